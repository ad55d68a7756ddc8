/*
 * install resets the static path list, gives the shadow player media info for each path, registers
 * this provider under the media store authority and grants storage read permission. query answers
 * every URI with one row per path in list order and ignores the selection, its arguments and the
 * sort order. The write methods change nothing and report that nothing changed.
 */
package music.folder.ets.player;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part under Robolectric: the media store's audio files, answered from a list of
 * paths (title from the file name, album from its folder, artist from the folder above), with
 * the decoder's media info (a duration) for each file.
 */
public class DeviceMediaStore extends ContentProvider {
    static final List<String> paths = new ArrayList<>();

    /**
     * Registers the store for these files and grants READ_EXTERNAL_STORAGE as the user would.
     */
    public static void install(String... files) {
        // The list is static, so clearing it first makes each start see only its own files.
        paths.clear();
        for (String path : files) {
            paths.add(path);
            // Each file gets a 180000 ms (three-minute) duration, so the shadow player can prepare
            // any of these paths.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : paths) {
            File file = new File(path);
            // Strips only the last extension: One.mp3 gives One and a.b.mp3 gives a.b.
            String title = file.getName().replaceFirst("\\.[^.]*$", "");
            File album = file.getParentFile();
            // For /music/Ann/Blue/One.mp3 the album is Blue and the artist Ann; the artist is
            // empty only when the album folder has no parent, as for /One.mp3.
            String artist = album.getParentFile() == null ? "" : album.getParentFile().getName();
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Every requested column other than title, artist and album receives the full
                // path.
                row[i] = projection[i].equals(MediaStore.Audio.Media.TITLE) ? title
                        : projection[i].equals(MediaStore.Audio.Media.ARTIST) ? artist
                        : projection[i].equals(MediaStore.Audio.Media.ALBUM) ? album.getName() : path;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
