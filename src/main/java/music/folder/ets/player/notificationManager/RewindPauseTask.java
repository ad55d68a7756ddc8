package music.folder.ets.player.notificationManager;

import music.folder.ets.player.R;

/**
 * Runs 100 ms after controller.onRewind(); redraws the notification with a Pause action
 * regardless of the real state.
 */
class RewindPauseTask implements Runnable {

    @Override
    public void run() {
        callback.service.showNotification(callback.service.buildAction(R.drawable.ic_pause_notif, "Pause", MediaActions.ACTION_PAUSE));
    }

    final MediaSessionCallback callback;

    RewindPauseTask(MediaSessionCallback callback) {
        this.callback = callback;
    }
}
