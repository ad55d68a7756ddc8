/*
 * Installs three files in two folders as the media store, launches HomeActivity and checks what it
 * loaded: three songs, two folders, two albums with Blue first, two songs for the first artist,
 * visible home content, and a header painted in the theme colour.
 */
package music.folder.ets.player;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import music.folder.ets.player.activities.HomeActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchLoadsTheMediaStoreAndShowsHome() {
        // The first two files share /music/Ann/Blue, which gives two folders and two albums for
        // three songs.
        DeviceMediaStore.install("/music/Ann/Blue/One.mp3", "/music/Ann/Blue/Two.mp3", "/music/Bob/Red/Three.mp3");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(3, HomeActivity.allSongs.size());
        assertEquals(2, HomeActivity.folderStore.getFolders().size());
        assertEquals("Blue", HomeActivity.albums.get(0).getName());
        assertEquals(2, HomeActivity.albums.size());
        assertEquals(2, HomeActivity.artists.get(0).getSongs().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_content).getVisibility());
        assertEquals(HomeActivity.themeColor, ((android.graphics.drawable.ColorDrawable) home.headerView.getBackground()).getColor());
    }
}
