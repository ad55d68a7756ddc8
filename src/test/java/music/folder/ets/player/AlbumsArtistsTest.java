/*
 * Drives the albums and artists screens on the three-song library and checks the static queue,
 * currentIndex and player in HomeActivity. A tapped album or artist opens a LibraryFragment whose
 * rows, play-all button and add-to-queue icon feed that queue. Between taps the tests set
 * currentIndex and isFirstPlay directly to choose where the next tapped song is placed.
 */
package music.folder.ets.player;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import app.player.PlayerFragment;
import app.ui.library.LibraryFragment;
import music.folder.ets.player.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AlbumsArtistsTest extends AppTestBase {
    @Test
    public void anAlbumsSongAndAnArtistsPlayAllPlay() {
        start(SONGS);
        click(R.id.home_albums);
        // Position 1 opens the album Red, as the title assertion shows, and its only song is
        // Three.
        tap(R.id.albums_recycler, 1);
        assertTrue(shown() instanceof LibraryFragment);
        assertEquals("Red", ((TextView) view(R.id.library_title)).getText().toString());
        tap(R.id.library_recycler, 0);
        assertEquals("Three", titleAt(HomeActivity.currentIndex));
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // Two back presses are needed to get from the album's songs back to where home_artists can
        // be clicked.
        home.onBackPressed();
        home.onBackPressed();
        idle();
        click(R.id.home_artists);
        tap(R.id.artists_recycler, 0);
        click(R.id.library_play_all_fab);
        // The artist at position 0 has One and Two, so play all leaves exactly those two entries,
        // whatever was queued before.
        assertEquals(2, HomeActivity.queue.getEntries().size());
        assertEquals("One", titleAt(HomeActivity.currentIndex));
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void aTapInsertsAfterTheCurrentEntryOrAtTheEndAndTheIconAppends() {
        start(SONGS);
        click(R.id.home_artists);
        tap(R.id.artists_recycler, 0);
        tap(R.id.library_recycler, 0);
        tap(R.id.library_recycler, 1);
        // The first tap plays One at index 0, and the second puts Two right after it, making it
        // current at index 1.
        assertEquals(1, HomeActivity.currentIndex);

        HomeActivity.currentIndex = 0;
        tap(R.id.library_recycler, 1);
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("Two", titleAt(1));

        // With isFirstPlay set, the tap appends instead: the queue already holds three entries, so
        // One lands at index 3.
        HomeActivity.isFirstPlay = true;
        tap(R.id.library_recycler, 0);
        assertEquals(3, HomeActivity.currentIndex);

        click(R.id.library_add_to_queue_icon);
        // The icon appends both of the artist's songs: 4 + 2 = 6 entries, with Two last at index
        // 5.
        assertEquals(6, HomeActivity.queue.getEntries().size());
        assertEquals("Two", titleAt(5));
    }

    @Test
    public void withNoSongsBothScreensShowTheirEmptyText() {
        start();
        click(R.id.home_albums);
        assertEquals(View.VISIBLE, view(R.id.txt_nofound_album_fragment).getVisibility());
        home.onBackPressed();
        idle();
        click(R.id.home_artists);
        assertEquals(View.VISIBLE, view(R.id.txt_nofound_artist_fragment).getVisibility());
        assertEquals(View.GONE, view(R.id.artists_recycler).getVisibility());
    }
}
