/*
 * Runs the app off-device: main stores the folder argument as a system property and runs this
 * class through JUnit. Its one test walks that folder for audio files, installs them as the media
 * store, builds HomeActivity, and prints the visible home screen with the counts of songs,
 * folders, albums and artists. The exit code is 0 only when the test passed.
 */
package music.folder.ets.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import music.folder.ets.player.activities.HomeActivity;

/**
 * The start: launches HomeActivity under Robolectric with the audio files below the folder given
 * as the first argument standing for the device's media store, and prints the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // The folder goes through a system property because JUnit creates the test instance itself
        // and hands it no arguments.
        System.setProperty("music.dir", args[0]);
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        try (Stream<Path> files = Files.walk(new File(System.getProperty("music.dir")).getAbsoluteFile().toPath())) {
            // The extension match ignores case, and the paths are sorted so the store gets the
            // files in a fixed order.
            DeviceMediaStore.install(files.filter(p -> p.toString().matches("(?i).*\\.(mp3|ogg|flac|wav|m4a|aac|opus)"))
                    .map(Path::toString).sorted().toArray(String[]::new));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Masking off the alpha byte leaves the six hex digits of RGB.
        System.out.printf("Home screen (theme colour #%06x):%n", HomeActivity.themeColor & 0xffffff);
        print(home.findViewById(R.id.home_content), "  ");
        System.out.printf("Loaded %d songs, %d folders, %d albums, %d artists%n", HomeActivity.allSongs.size(),
                HomeActivity.folderStore.getFolders().size(), HomeActivity.albums.size(), HomeActivity.artists.size());
    }

    static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views print their text; other views print their content description in brackets if
        // they have one, and each level of children is indented two more spaces.
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
