/*
 * Exercises the folder screens. The folder list shows one row per album folder, and a tapped
 * folder opens a FolderContentFragment. Its song taps, long-press options, play all and
 * add-to-queue actions all feed HomeActivity.queue, and back presses unwind to home. The insertion
 * test sets currentIndex and isFirstPlay directly between taps. One test rebinds a recycled row to
 * check that no names from its previous folder remain.
 */
package music.folder.ets.player;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import app.core.media.player.dialog.SongOptionsDialog;
import app.folder.ui.FolderFragment;
import app.player.PlayerFragment;
import folder.FolderContentFragment;
import music.folder.ets.player.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FoldersTest extends AppTestBase {
    @Test
    public void tappingAFoldersSongQueuesAndPlaysIt() {
        start(SONGS);
        click(R.id.home_folders);
        // SONGS makes two folders: Blue (One, Two) and Red (Three).
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) view(R.id.all_folders_recycler)).getAdapter().getItemCount());
        tap(R.id.all_folders_recycler, 0);
        assertTrue(shown() instanceof FolderContentFragment);
        assertEquals("Blue", ((TextView) view(R.id.folder_title)).getText().toString());
        assertEquals("2 Songs", ((TextView) view(R.id.folder_tracks_text)).getText().toString());

        // On a fresh start, tapping Two leaves a one-entry queue, starts playback and shows the
        // bottom panel.
        tap(R.id.folder_content_recycler, 1);
        assertEquals("Two", titleAt(HomeActivity.currentIndex));
        assertEquals(1, HomeActivity.queue.getEntries().size());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, home.panelView.getVisibility());

        // The long press opens the options sheet for One, found by its fragment tag; its
        // add-to-queue puts One at index 1, after Two.
        longPress(R.id.folder_content_recycler, 0);
        SongOptionsDialog options = (SongOptionsDialog) home.getSupportFragmentManager().findFragmentByTag("general_bottom_sheet_dialog");
        assertEquals("One", ((TextView) options.getView().findViewById(R.id.sheet_title)).getText().toString());
        options.getView().findViewById(R.id.sheet_add_to_queue).performClick();
        assertEquals("One", titleAt(1));
        // The first back press returns from the folder's songs to the folder list, and the second
        // returns to home.
        home.onBackPressed();
        idle();
        assertTrue(shown() instanceof FolderFragment);
        home.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, view(R.id.home_content).getVisibility());
    }

    @Test
    public void aTapInsertsAfterTheCurrentEntryOrAtTheEnd() {
        start(SONGS);
        click(R.id.home_folders);
        tap(R.id.all_folders_recycler, 0);
        tap(R.id.folder_content_recycler, 0);
        tap(R.id.folder_content_recycler, 1);
        // One plays at index 0, and the second tap puts Two right after it, making index 1
        // current.
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("Two", titleAt(1));

        HomeActivity.currentIndex = 0;
        // With currentIndex forced back to 0, Two again lands at index 1, and the queue grows from
        // two entries to three.
        tap(R.id.folder_content_recycler, 1);
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("Two", titleAt(1));
        assertEquals(3, HomeActivity.queue.getEntries().size());

        HomeActivity.currentIndex = 0;
        HomeActivity.isFirstPlay = true;
        // isFirstPlay makes the tap append: One lands at index 3, the end of a three-entry queue,
        // and plays.
        tap(R.id.folder_content_recycler, 0);
        assertEquals(3, HomeActivity.currentIndex);
        assertEquals("One", titleAt(3));
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void playAllAndAddToQueueTakeTheWholeFolder() {
        start(SONGS);
        click(R.id.home_folders);
        tap(R.id.all_folders_recycler, 0);
        // Play all on Blue queues just its two songs, starting at One.
        click(R.id.folder_play_all_fab);
        assertEquals(2, HomeActivity.queue.getEntries().size());
        assertEquals("One", titleAt(HomeActivity.currentIndex));
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // Add-to-queue appends the folder again: 2 + 2 = 4 entries, with Blue's last song, Two, at
        // index 3.
        click(R.id.add_folder_to_queue_icon);
        assertEquals(4, HomeActivity.queue.getEntries().size());
        assertEquals("Two", titleAt(3));
    }

    @Test
    public void aRecycledRowShowsOnlyTheSongsOfItsNewFolder() {
        start("/music/Ann/Blue/A.mp3", "/music/Ann/Blue/B.mp3", "/music/Ann/Blue/C.mp3", "/music/Bob/Red/D.mp3");
        click(R.id.home_folders);
        // Reusing row 0's holder (Blue: A, B, C) for position 1 (Red: D) must overwrite name1,
        // clear name2 and hide name5.
        View row = rebind(R.id.all_folders_recycler, 0, 1);
        assertEquals("D", ((TextView) row.findViewById(R.id.name1)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.name2)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.name5).getVisibility());
    }

    @Test
    public void withNoSongsTheFolderListShowsItsEmptyText() {
        // Calling start with no files installs an empty store.
        start();
        click(R.id.home_folders);
        assertEquals(View.VISIBLE, view(R.id.txt_nofound_folder_fragment).getVisibility());
        assertEquals(View.GONE, view(R.id.all_folders_recycler).getVisibility());
    }
}
