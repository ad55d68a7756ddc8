package music.folder.ets.player.notificationManager;

import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import app.player.PlayerFragment;
import music.folder.ets.player.R;

/**
 * Session callbacks that drive PlayerFragment. Most handlers swallow exceptions, so a failure
 * leaves playback and the notification unchanged.
 */
class MediaSessionCallback extends MediaSessionCompat.Callback {
    final MediaPlayerService service;

    MediaSessionCallback(MediaPlayerService mediaPlayerService) {
        service = mediaPlayerService;
    }

    @Override
    public void onFastForward() { // For Fast Forward
        super.onFastForward();
        Log.d(MediaActions.LOG_TAG, "onFastForward");
        if (service.player != null) {
            service.player.controller.onComplete();
        }
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // Looper thread. The Pause notification follows 100 ms later.
        new Handler().postDelayed(new FastForwardPauseTask(this), 100);

    }

    @Override
    public void onPause() { // For Pause Action
        super.onPause();
        try {
            // Pause the mediaPlayer
            if (service.player != null) {
                // Pauses playback if it is playing, then shows the Play action.
                if (PlayerFragment.activity.isPlaying())
                    service.player.togglePlayback();
                service.showNotification(service.buildAction(R.drawable.ic_play_notif, "Play", MediaActions.ACTION_PLAY));

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onPlay() { // For Play Action
        super.onPlay();
        try {
            Log.d(MediaActions.LOG_TAG, "onPlay");
            if (service.player != null) {
                // A set skipNextToggle suppresses one toggle, and so does playback that is already
                // playing; the flag is cleared on every play either way.
                if (!service.player.skipNextToggle && !PlayerFragment.activity.isPlaying())
                    service.player.togglePlayback();
                service.player.skipNextToggle = false;
                service.showNotification(service.buildAction(R.drawable.ic_pause_notif, "Pause", MediaActions.ACTION_PAUSE));

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onRewind() { // For rewind
        super.onRewind();
        Log.d(MediaActions.LOG_TAG, "onRewind");
        if (service.player != null) {
            service.player.controller.onRewind();
        }
        new Handler().postDelayed(new RewindPauseTask(this), 100);


    }

    @Override
    public void onSkipToNext() { // For Next
        super.onSkipToNext();
        try {
            if (service.player != null) {
                service.player.handleAction(2);
                // The notification is redrawn with Pause 100 ms after the skip.
                new Handler().postDelayed(new SkipToNextPauseTask(this), 100);
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void onSkipToPrevious() {  // For Previous
        super.onSkipToPrevious();
        try {
            if (service.player != null) {
                service.player.handleAction(3);
                new Handler().postDelayed(new SkipToPreviousPauseTask(this), 100);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onStop() { // For Stop Action
        super.onStop();
        // Sent when the notification is dismissed: playback stops, and the notification stays gone.
        if (PlayerFragment.mediaPlayer != null && PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.pause();
            PlayerFragment.activity.notifyPaused();
        }
    }

    @Override
    public void onSeekTo(long value) {
        super.onSeekTo(value);
    }
}
