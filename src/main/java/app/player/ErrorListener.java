/*
 * Marks every MediaPlayer error as handled by returning true, so under the platform contract the
 * completion listener is not called for it.
 */
package app.player;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final PlayerFragment owner;

    ErrorListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
