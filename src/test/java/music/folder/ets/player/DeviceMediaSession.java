package music.folder.ets.player;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;

import java.util.HashSet;
import java.util.Set;

/**
 * The device's media session service under Robolectric, which has none: a controller's transport
 * controls reach the callback of the session last given one, as the system would route them.
 * It also keeps the sessions that hold a callback: release takes a session's callback away.
 */
@Implements(MediaSession.class)
public class DeviceMediaSession extends ShadowMediaSession {
    static MediaSession.Callback callback;
    static final Set<MediaSession> live = new HashSet<>();
    @RealObject
    MediaSession session;

    @Implementation
    protected void setCallback(MediaSession.Callback sessionCallback, Handler handler) {
        callback = sessionCallback;
        if (sessionCallback != null) {
            live.add(session);
        } else {
            live.remove(session);
        }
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
