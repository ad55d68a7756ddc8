package app.player;

import android.widget.SeekBar;

/**
 * Keeps the position text in step with the thumb, and seeks the player only when the drag ends.
 */
class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment owner;

    SeekListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.timeParts = owner.formatTime(progress);
        owner.getActivity().runOnUiThread(new SeekTitleUpdater(this));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {// This method will start tracking drag touch feature of user device into the seek bar.
        // While this is set, PositionTask leaves the seek bar and text alone, so the thumb is not
        // pulled back mid-drag.
        owner.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {// This method will stop tracking drag touch feature of user finger after stops.
        PlayerFragment.mediaPlayer.seekTo(seekBar.getProgress());
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.start();
        }
        owner.isSeeking = false;
    }
}
