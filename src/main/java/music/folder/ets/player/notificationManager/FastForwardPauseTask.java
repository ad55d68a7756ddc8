package music.folder.ets.player.notificationManager;

import music.folder.ets.player.R;

/**
 * Runs 100 ms after controller.onComplete(); redraws the notification with a Pause action
 * regardless of the real state.
 */
class FastForwardPauseTask implements Runnable {
    @Override
    public void run() {
        callback.service.showNotification(callback.service.buildAction(R.drawable.ic_pause_notif, "Pause", MediaActions.ACTION_PAUSE));
    }

    final MediaSessionCallback callback;

    FastForwardPauseTask(MediaSessionCallback callback) {
        this.callback = callback;
    }
}
