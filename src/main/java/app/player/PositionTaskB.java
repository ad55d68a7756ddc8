/*
 * Timer task that acts only while a track is prepared, the user is not dragging the seek bar and
 * the fragment has an activity. It posts a seek bar tint refresh, formats the player position into
 * the fragment's timeParts for TimerTitleRefresher, and moves the seek bar to that position.
 */
package app.player;

import android.util.Log;

import java.util.TimerTask;

class PositionTaskB extends TimerTask {// Updates the position and colour

    final PlayerFragment owner;

    PositionTaskB(PlayerFragment fragment) {
        this.owner = fragment;
    }

    @Override // java.util.TimerTask#run()
    public void run() {
        if (PlayerFragment.isPrepared && !owner.isSeeking && owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new PlayerColorUpdaterB(this));
            try {
                // timeParts lives on the fragment and is read later on the UI thread, so a
                // following tick or seek drag can replace it first.
                owner.timeParts = owner.formatTime(PlayerFragment.mediaPlayer.getCurrentPosition());
                owner.getActivity().runOnUiThread(new TimerTitleRefresher(this));
                owner.seekBar.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
            } catch (Exception e) {
                Log.e("MEDIA", e.getMessage() + ":");
            }
        }
    }
}
