package music.folder.ets.player;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSession;

/**
 * The device's media session service under Robolectric, which has none: a controller's transport
 * controls reach the callback of the session last given one, as the system would route them.
 */
@Implements(MediaSession.class)
public class DeviceMediaSession extends ShadowMediaSession {
    static MediaSession.Callback callback;

    @Implementation
    protected void setCallback(MediaSession.Callback sessionCallback, Handler handler) {
        callback = sessionCallback;
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @Implementation
        protected void play() {
            callback.onPlay();
        }

        @Implementation
        protected void pause() {
            callback.onPause();
        }

        @Implementation
        protected void skipToNext() {
            callback.onSkipToNext();
        }

        @Implementation
        protected void skipToPrevious() {
            callback.onSkipToPrevious();
        }

        @Implementation
        protected void stop() {
            callback.onStop();
        }
    }
}
