/*
 * Turns headset broadcasts into calls on a HeadSetListener: an unplug event, and media-button
 * presses for play/pause, next and previous. The listener is the Context that delivers each
 * broadcast, cast afresh in every onReceive, so the receiver works only when that context
 * implements the interface. Only key-down events act, so a press and its release give one call.
 */
package music.folder.ets.player.headsetHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/*
 * This class is a broadcast receiver, which is used to listen to headset events inside the
 * application and take action
 */
public class HeadSetReceiver extends BroadcastReceiver {

    HeadSetListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context must implement HeadSetListener, or this cast throws ClassCastException.
        listener = (HeadSetListener) context;

        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            // A missing extra reads as -1, and 1 (plugged in) is ignored, so only 0 reaches the
            // listener.
            int state = intent.getIntExtra("state", -1);
            if (state == 0) {
                listener.onHeadsetUnplugged();
            }
        }

        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            int keyCode = event.getKeyCode();
            int action = event.getAction();

            // The headset hook key counts as play/pause too.
            if ((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
                    && action == KeyEvent.ACTION_DOWN) {
                listener.onPlayPause();
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT  && action == KeyEvent.ACTION_DOWN) {
                listener.onNext();
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS  && action == KeyEvent.ACTION_DOWN) {
                listener.onPrevious();
            }

        }
    }

    // Received events from the headset connections
    public interface HeadSetListener {
        void onHeadsetUnplugged();

        void onPlayPause();

        void onNext();

        void onPrevious();
    }
}
