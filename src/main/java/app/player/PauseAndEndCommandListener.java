/*
 * On click, pauses the static PlayerFragment.mediaPlayer, sets playbackStopped on the activity and
 * calls the controller's onComplete.
 */
package app.player;

import android.view.View;

class PauseAndEndCommandListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PauseAndEndCommandListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        PlayerFragment.mediaPlayer.pause();
        fragment.activity.playbackStopped = true;
        fragment.controller.onComplete();
    }
}
