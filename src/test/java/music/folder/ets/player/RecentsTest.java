/*
 * Checks the recents list, which records played songs newest first in HomeActivity.recents and
 * feeds topRecents and the queue. playThree loads the shared SONGS set and plays three songs by
 * pressing next twice; playThreeAgain does only the playing, for a test that has already started
 * the app. Persistence is checked by building a new HomeActivity and reading the static lists
 * again.
 */
package music.folder.ets.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.player.PlayerFragment;
import app.recents.ui.RecentsAdapter;
import music.folder.ets.player.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecentsTest extends AppTestBase {
    void playThree() {
        start(SONGS);
        playThreeAgain();
    }

    void playThreeAgain() {
        playAll();
        // Each next plays a new song, so three distinct songs reach the recents.
        click(R.id.player_next);
        click(R.id.player_next);
    }

    static String recentAt(int index) {
        return HomeActivity.recents.getEntries().get(index).getSong().getTitle();
    }

    @Test
    public void playedSongsAreListedNewestFirstAndPlayAgainFromTheQueue() {
        playThree();
        click(R.id.home_recents_title);
        assertEquals(3, ((RecyclerView) view(R.id.view_recent_recycler)).getAdapter().getItemCount());
        // Newest first: Three, played last, sits at 0 and One at 2.
        assertEquals("Three", recentAt(0));
        assertEquals("One", recentAt(2));
        // One is already queued at 0, so tapping it plays it there without growing the queue, and
        // moves it to the top of the recents without a duplicate.
        tap(R.id.view_recent_recycler, 2);
        assertEquals(0, HomeActivity.currentIndex);
        assertEquals("One", PlayerFragment.currentTrack.getTitle());
        assertEquals(3, HomeActivity.queue.getEntries().size());
        assertEquals("One", recentAt(0));
        assertEquals(3, HomeActivity.recents.getEntries().size());
        assertEquals("One", ((TextView) row(R.id.view_recent_recycler, 0).findViewById(R.id.title_2)).getText().toString());
        assertEquals("Three", ((TextView) row(R.id.view_recent_recycler, 1).findViewById(R.id.title_2)).getText().toString());

        // After a long press and one second of looper time, the row's background is white.
        longPress(R.id.view_recent_recycler, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.WHITE, ((ColorDrawable) row(R.id.view_recent_recycler, 1).getBackground()).getColor());
    }

    @Test
    public void aRecentSongNotQueuedIsInsertedAfterTheCurrentOne() {
        playThree();
        click(R.id.home_recents_title);
        // With the queue emptied, tapping the oldest recent (One) plays it at index 0; the recents
        // become One, Three, Two, so the next tap on row 2 picks Two, which is not queued and is
        // inserted right after the current song, at index 1.
        HomeActivity.queue.getEntries().clear();
        tap(R.id.view_recent_recycler, 2);
        assertEquals(0, HomeActivity.currentIndex);
        tap(R.id.view_recent_recycler, 2);
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("Two", titleAt(1));
        // Forcing the index back to 0 shows the insert goes after the current index, not at the
        // end: Three lands at 1, ahead of Two.
        HomeActivity.currentIndex = 0;
        tap(R.id.view_recent_recycler, 2);
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("Three", titleAt(1));
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void swipeRebuildsTheTopTenAndIsSavedForTheNextStart() {
        playThree();
        click(R.id.home_recents_title);
        RecentsAdapter adapter = (RecentsAdapter) ((RecyclerView) view(R.id.view_recent_recycler)).getAdapter();
        // Recents Three, Two, One become Two, Three, One after the move; swiping Two leaves
        // topRecents as Three, One.
        adapter.onItemMove(0, 1);
        adapter.onItemDismiss(0);
        assertEquals(2, HomeActivity.topRecents.size());
        assertEquals("Three", HomeActivity.topRecents.get(0).getSong().getTitle());
        // The new activity reads the saved list back, so the swipe and the order survive a
        // restart.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(2, HomeActivity.recents.getEntries().size());
        assertEquals("Three", recentAt(0));
        assertEquals("One", recentAt(1));
    }

    @Test
    public void playAllAndAddToQueueTakeEveryRecentSong() {
        start(SONGS);
        click(R.id.home_recents_title);
        // With nothing played, the play-all button is invisible and a click on it queues nothing.
        assertEquals(View.INVISIBLE, view(R.id.play_all_fab_recent).getVisibility());
        click(R.id.play_all_fab_recent);
        assertTrue(HomeActivity.queue.getEntries().isEmpty());
        // Going back first means the recents screen is opened afresh once the three songs have
        // been played.
        home.onBackPressed();
        playThreeAgain();
        click(R.id.home_recents_title);
        click(R.id.play_all_fab_recent);
        assertEquals(3, HomeActivity.queue.getEntries().size());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        // Add-to-queue appends all three recents to the three already queued, giving six.
        click(R.id.add_recents_to_queue_icon);
        assertEquals(6, HomeActivity.queue.getEntries().size());
    }
}
