/*
 * Drives the player screen of HomeActivity under Robolectric by clicking its buttons, then checks
 * the static playback state that HomeActivity and PlayerFragment keep: the current queue index,
 * the repeat and shuffle flags, whether the media player is playing, and the icons and texts on
 * screen. Each test first calls playAll, which installs the three-song album and then starts
 * playback through the inherited playAll, so every check works on songs One, Two and Three in that
 * order. Time moves by idling the main looper rather than by waiting, so a track's end is reached
 * in one fixed step.
 */
package music.folder.ets.player;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import app.player.PlayerFragment;
import music.folder.ets.player.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTestBase {
    /**
     * File names give the titles One, Two and Three that the tests check, and the queue follows
     * this order.
     */
    static final String[] ALBUM = {"/music/Ann/Blue/One.mp3", "/music/Ann/Blue/Two.mp3", "/music/Ann/Blue/Three.mp3"};

    @Override
    protected void playAll() {
        // The album must be installed before the inherited playAll starts playback, or there would
        // be nothing to queue.
        start(ALBUM);
        super.playAll();
    }

    static boolean playing() {
        return PlayerFragment.mediaPlayer.isPlaying();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int icon(int id) {
        // Returns the resource id the ImageView's drawable was built from, so a test can tell
        // which play, pause, replay or favourite icon is shown.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    static void playToTheEnd() {
        // Advances the main looper by 181 seconds, which the tests count on to pass the end of the
        // current track so its completion handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
    }

    @Test
    public void playPauseResumeNextAndPrevious() {
        playAll();
        assertTrue(playing());
        assertEquals("One", text(R.id.player_mini_title));
        // Pausing from the full player and resuming from the mini player checks that both sets of
        // controls drive the same media player.
        click(R.id.player_play);
        assertFalse(playing());
        assertEquals(R.drawable.ic_play_player, icon(R.id.player_play));
        click(R.id.player_mini_play);
        assertTrue(playing());
        assertEquals(R.drawable.ic_pause_splayer, icon(R.id.player_mini_play));
        click(R.id.player_next);
        assertEquals("Two", text(R.id.player_title));
        assertTrue(playing());
        click(R.id.player_previous);
        assertEquals(0, HomeActivity.currentIndex);
        assertEquals("One", text(R.id.player_title));
        assertTrue(playing());
    }

    @Test
    public void aTracksEndFollowsTheRepeatModes() {
        playAll();
        // With no repeat mode, a finished track moves on to the next one and keeps playing.
        playToTheEnd();
        assertEquals(1, HomeActivity.currentIndex);
        assertTrue(playing());

        // The repeat button needs two clicks per mode here; the pairs step through repeat-one,
        // then repeat-all, then off, as the following asserts show.
        click(R.id.player_repeat);
        click(R.id.player_repeat);
        assertTrue(HomeActivity.repeatOne);
        playToTheEnd();
        assertEquals(1, HomeActivity.currentIndex);

        click(R.id.player_repeat);
        click(R.id.player_repeat);
        assertTrue(HomeActivity.repeatAll);
        // Selecting the last song makes the track's end test the wrap from index 2 back to 0 under
        // repeat-all.
        home.onQueueItemSelected(2);
        playToTheEnd();
        assertEquals(0, HomeActivity.currentIndex);

        click(R.id.player_repeat);
        click(R.id.player_repeat);
        assertFalse(HomeActivity.repeatAll || HomeActivity.repeatOne);
        home.onQueueItemSelected(2);
        // With repeat off, the end of the last song stops playback and shows the replay icon, and
        // next then stays on index 2.
        playToTheEnd();
        assertEquals(2, HomeActivity.currentIndex);
        assertFalse(playing());
        assertEquals(R.drawable.ic_replay_player, icon(R.id.player_play));
        click(R.id.player_next);
        assertEquals(2, HomeActivity.currentIndex);
    }

    @Test
    public void shuffleKeepsTheCurrentSongAndRestoresTheOrder() {
        playAll();
        click(R.id.player_next);
        // Shuffle is turned on while the second song plays; currentIndex must still point at Two,
        // and One stays first.
        click(R.id.player_shuffle);
        assertTrue(HomeActivity.shuffleEnabled);
        assertEquals("Two", titleAt(HomeActivity.currentIndex));
        assertEquals("One", titleAt(0));
        // Turning shuffle off restores the original order, with the current song back at index 1
        // and Three last.
        click(R.id.player_shuffle);
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("Three", titleAt(2));
    }

    @Test
    public void seekMovesThePlayerAndTheTimeText() {
        playAll();
        SeekBar seekBar = view(R.id.player_seek);
        // The listener is driven by hand in the order a drag gives (start, change with fromUser
        // true, stop).
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(65000);
        listener.onProgressChanged(seekBar, 65000, true);
        listener.onStopTrackingTouch(seekBar);
        idle();
        // 65000 milliseconds is 65 seconds, shown as 1:05; the player's position may be off by up
        // to 100 ms.
        assertEquals("1:05", text(R.id.player_position));
        assertEquals(65000, PlayerFragment.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void aFavouriteIsSavedAndShownAfterARestart() {
        playAll();
        click(R.id.player_favorite);
        assertEquals(R.drawable.ic_fillfavorite_player, icon(R.id.player_favorite));
        // A fresh HomeActivity replayed through the inherited playAll, without reinstalling the
        // album, shows that the favourite was saved and read back.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        super.playAll();
        assertEquals(R.drawable.ic_fillfavorite_player, icon(R.id.player_favorite));
        click(R.id.player_favorite);
        // Clicking again removes the favourite, so favoriteIndex gives -1 for the current song.
        assertEquals(-1, HomeActivity.favoriteIndex(HomeActivity.currentSong));
    }

    @Test
    public void fullScreenTogglesFromTheCarouselAndTheOverflowMenu() {
        playAll();
        home.expandPlayer();
        idle();
        // A long press on the first carousel item enters full screen: the header is gone and
        // FLAG_FULLSCREEN is set on the window.
        longPress(R.id.player_song_list, 0);
        assertEquals(View.GONE, view(R.id.player_header).getVisibility());
        assertNotEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        click(R.id.player_overflow);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 of the overflow popup leaves full screen, bringing back the header and clearing
        // the flag.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(View.VISIBLE, view(R.id.player_header).getVisibility());
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
