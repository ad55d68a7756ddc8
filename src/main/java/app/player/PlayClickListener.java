/*
 * Click handler that pauses the shared static MediaPlayer and notifies the fragment's playback
 * controller; when nothing is playing the click does nothing.
 */
package app.player;

import android.view.View;

class PlayClickListener implements View.OnClickListener{
    final PlayerFragment owner;

    PlayClickListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.pause();
            owner.playbackController.notifyPaused();
        }
    }
}
