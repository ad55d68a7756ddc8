/*
 * Pauses the shared static MediaPlayer, marks playback as stopped on the activity, then lets the
 * controller run its completion handling.
 */
package app.player;

import android.view.View;

class PauseAndEndClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PauseAndEndClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlayerFragment.mediaPlayer.pause();
        fragment.activity.playbackStopped = true;
        fragment.controller.onComplete();
    }
}
