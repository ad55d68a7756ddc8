/*
 * Runnable posted 100 ms after a skip to previous; it redraws the notification with a Pause action
 * through the callback's service.
 */
package music.folder.ets.player.notificationManager;

import music.folder.ets.player.R;

class SkipToPreviousPauseTask implements Runnable {
    @Override
    public void run() {
        callback.service.showNotification(callback.service.buildAction(R.drawable.ic_pause_notif, "Pause", MediaActions.ACTION_PAUSE));

    }

    final MediaSessionCallback callback;

    SkipToPreviousPauseTask(MediaSessionCallback callback) {
        this.callback = callback;
    }
}
