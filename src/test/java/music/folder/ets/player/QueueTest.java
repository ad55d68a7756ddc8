/*
 * Checks the queue screen's adapter: moving and swiping entries must keep
 * HomeActivity.currentIndex on the song that is playing, tapping a row plays it, and the toolbar
 * saves or clears the whole queue. openQueueAt loads four songs A to D, plays from the chosen
 * index and opens the queue, returning its adapter so tests can call onItemMove and onItemDismiss
 * directly, as a drag or swipe would.
 */
package music.folder.ets.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.player.PlayerFragment;
import app.player.queue.QueueAdapter;
import music.folder.ets.player.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QueueTest extends AppTestBase {
    static final String[] FOUR = {"/music/Ann/Blue/A.mp3", "/music/Ann/Blue/B.mp3", "/music/Ann/Blue/C.mp3", "/music/Ann/Blue/D.mp3"};

    QueueAdapter openQueueAt(int index) {
        start(FOUR);
        playAll();
        // Idling after the selection lets the player settle on that index before the queue opens.
        home.onQueueItemSelected(index);
        idle();
        click(R.id.player_queue);
        return (QueueAdapter) ((RecyclerView) view(R.id.queueRecycler)).getAdapter();
    }

    @Test
    public void moveSwipeAndTapKeepTheCurrentSongRight() {
        QueueAdapter adapter = openQueueAt(1);
        // B, the current song, moves from 1 to 2 and the index moves with it; removing entry 0,
        // before it, shifts the index back to 1.
        adapter.onItemMove(1, 2);
        assertEquals(2, HomeActivity.currentIndex);
        adapter.onItemDismiss(0);
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("B", titleAt(1));
        // The queue is now C, B, D; tapping row 2 plays D and moves the playing indicator to that
        // row.
        tap(R.id.queueRecycler, 2);
        assertEquals(2, HomeActivity.currentIndex);
        assertEquals(View.VISIBLE, row(R.id.queueRecycler, 2).findViewById(R.id.currently_playing_indicator).getVisibility());
        assertEquals(View.INVISIBLE, row(R.id.queueRecycler, 1).findViewById(R.id.currently_playing_indicator).getVisibility());
        assertEquals("D", PlayerFragment.currentTrack.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void theCurrentIndexFollowsMovesAndRemovals() {
        QueueAdapter adapter = openQueueAt(2);
        // Worked trace with C current at 2: moving A from 0 to 3 gives B, C, D, A and index 1;
        // moving it back gives 2; moves onto or off the current slot shift it by one, while a move
        // wholly before it or a removal after it leave it alone.
        adapter.onItemMove(0, 3);
        assertEquals(1, HomeActivity.currentIndex);
        adapter.onItemMove(3, 0);
        assertEquals(2, HomeActivity.currentIndex);
        adapter.onItemMove(3, 2);
        assertEquals(3, HomeActivity.currentIndex);
        adapter.onItemMove(2, 3);
        assertEquals(2, HomeActivity.currentIndex);
        adapter.onItemMove(0, 1);
        assertEquals(2, HomeActivity.currentIndex);
        adapter.onItemDismiss(3);
        assertEquals(2, HomeActivity.currentIndex);
        adapter.onItemMove(2, 1);
        assertEquals(1, HomeActivity.currentIndex);
        // Removing the current entry C keeps the index at 1, now pointing at A; removing B before
        // it then brings the index to 0.
        adapter.onItemDismiss(1);
        assertEquals(1, HomeActivity.currentIndex);
        adapter.onItemDismiss(0);
        assertEquals(0, HomeActivity.currentIndex);
        assertEquals("A", titleAt(0));
    }

    @Test
    public void saveMakesAPlaylistAndClearEmptiesTheQueue() {
        openQueueAt(0);
        // Save turns all four queue entries into a playlist named through the dialog.
        click(R.id.save_queue);
        enterName("Mine");
        assertEquals("Mine", HomeActivity.playlistStore.getPlaylists().get(0).getName());
        assertEquals(4, HomeActivity.playlistStore.getPlaylists().get(0).getEntries().size());

        // Clearing empties the queue, stops playback and hides the player panel.
        click(R.id.queue_clear_text);
        assertTrue(HomeActivity.queue.getEntries().isEmpty());
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(View.GONE, home.panelView.getVisibility());
    }
}
