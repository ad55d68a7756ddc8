/*
 * Carries out notification button broadcasts on a PlayerControl, which is the delivering Context,
 * cast on every broadcast. Play/pause flips the player and then, like next and previous, reports
 * the step through sendAction with a code: 6 for play/pause, 2 for next, 3 for previous.
 */
package music.folder.ets.player.notificationManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

    PlayerControl listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        listener = (PlayerControl) context;

        String action = intent.getAction();

        // Actions match case-insensitively, and unknown actions are ignored. Exceptions from the
        // listener are printed, and the step goes no further.
        if (action.equalsIgnoreCase("folder.ets.ets.photo.ACTION_PLAY_PAUSE")) {
            try {
                // Play/pause starts a paused player and pauses a playing one.
                if (!listener.isPlaying()) {
                    // isPlaying reads this flag, so it must change together with start and pause,
                    // or the next broadcast would toggle the wrong way.
                    listener.setPlaying(true);
                    listener.start();
                } else {
                    listener.getMediaPlayer().pause();
                    listener.setPlaying(false);
                }
                // Sent after either branch, once the player has already changed state.
                listener.sendAction(6);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("folder.ets.ets.photo.ACTION_NEXT")) {
            try {
                listener.sendAction(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("folder.ets.ets.photo.ACTION_PREV")) {
            try {
                listener.sendAction(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface PlayerControl {
        boolean isPlaying();
        void start();
        void setPlaying(boolean isPlaying);
        MediaPlayer getMediaPlayer();
        void sendAction(int action);
    }
}
