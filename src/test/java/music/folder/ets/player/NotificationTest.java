/*
 * Checks the media notification and the broadcasts HomeActivity listens to. The DeviceMediaSession
 * shadows route transport controls to the session callback. play creates MediaPlayerService, makes
 * bindService return its binder, starts the app and plays all songs, and every test calls it
 * first. fire replays a notification action's saved intent through onStartCommand, and broadcast
 * calls the activity's matching receivers directly. Both idle the looper, so delayed redraws run
 * before the assertions.
 */
package music.folder.ets.player;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import app.player.PlayerFragment;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.notificationManager.MediaPlayerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = {DeviceMediaSession.class, DeviceMediaSession.Controls.class})
public class NotificationTest extends AppTestBase {
    MediaPlayerService service;

    /**
     * Starts the app with the service bound, as the system would bind it, and plays all songs.
     */
    void play() {
        Application app = RuntimeEnvironment.getApplication();
        // live is static, so clearing it makes the session count reflect only this test.
        DeviceMediaSession.live.clear();
        service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // The binder is registered before start, so a bind made during the activity's setup
        // receives this service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(new Intent()));
        start(SONGS);
        playAll();
    }

    Notification notification() {
        // Reads the notification posted with id 1.
        return shadowOf(home.getSystemService(NotificationManager.class)).getNotification(1);
    }

    void fire(PendingIntent intent) {
        service.onStartCommand(shadowOf(intent).getSavedIntent(), 0, 1);
        idle();
        // The extra 200 ms covers the tasks that redraw the notification 100 ms after a skip.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    static boolean playing() {
        return PlayerFragment.mediaPlayer.isPlaying();
    }

    /**
     * Delivers a broadcast to the activity's receivers whose filters match. A device hands them
     * the activity that registered them; Robolectric would hand them its base context.
     */
    void broadcast(Intent intent) {
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Matching checks only the action; extras and categories are not compared.
            if (receiver.context == home.getBaseContext() && receiver.intentFilter.matchAction(intent.getAction())) {
                receiver.broadcastReceiver.onReceive(home, intent);
            }
        }
        idle();
    }

    void key(int code) {
        // Sends only an ACTION_DOWN key event, with no matching up.
        broadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
    }

    @Test
    public void theNotificationShowsTheSongAndItsPauseActionPauses() {
        play();
        assertEquals("One", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Actions are indexed 0 previous, 1 play/pause and 2 next, as nextPreviousAndDismiss
        // shows.
        assertEquals("Pause", notification().actions[1].title.toString());
        PendingIntent pause = notification().actions[1].actionIntent;
        fire(pause);
        assertFalse(playing());
        // Firing the same pause twice must leave playback paused, so the action does not toggle.
        fire(pause);
        assertFalse(playing());
        assertEquals("Play", notification().actions[1].title.toString());
        PendingIntent play = notification().actions[1].actionIntent;
        fire(play);
        assertTrue(playing());
        fire(play);
        assertTrue(playing());
        // After four fired actions, exactly one session still holds a callback.
        assertEquals(1, DeviceMediaSession.live.size());
    }

    @Test
    public void nextPreviousAndDismiss() {
        play();
        fire(notification().actions[2].actionIntent);
        assertEquals(1, HomeActivity.currentIndex);
        assertEquals("Two", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        fire(notification().actions[0].actionIntent);
        assertEquals(0, HomeActivity.currentIndex);
        // Firing deleteIntent, as dismissing the notification would, stops playback.
        fire(notification().deleteIntent);
        assertFalse(playing());
    }

    @Test
    public void headsetUnplugAndMediaKeys() {
        play();
        // Headset state 1 (plugged in) keeps playing, and state 0 (unplugged) pauses.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue(playing());
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertFalse(playing());
        // HEADSETHOOK and MEDIA_PLAY_PAUSE each toggle playback.
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(playing());
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(playing());
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, HomeActivity.currentIndex);
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(0, HomeActivity.currentIndex);
    }

    @Test
    public void theAppsBroadcastsPlaySkipAndGoBack() {
        play();
        // The click pauses playback, so the first play/pause broadcast resumes it.
        click(R.id.player_play);
        broadcast(new Intent("folder.ets.ets.photo.ACTION_PLAY_PAUSE"));
        assertTrue(playing());
        broadcast(new Intent("folder.ets.ets.photo.ACTION_PLAY_PAUSE"));
        assertFalse(playing());
        broadcast(new Intent("folder.ets.ets.photo.ACTION_NEXT"));
        assertEquals(1, HomeActivity.currentIndex);
        broadcast(new Intent("folder.ets.ets.photo.ACTION_PREV"));
        assertEquals(0, HomeActivity.currentIndex);
    }
}
