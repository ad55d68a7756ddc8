/*
 * Seek bar listener that records drag start and end times on the fragment and sets isSeeking while
 * a finger is down, which pauses the position tasks. It keeps the position label in step with the
 * bar and seeks the player only once the drag is released.
 */
package app.player;

import android.widget.SeekBar;

class SeekTimingListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment owner;

    SeekTimingListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so the label also updates when the position tasks call
        // setProgress.
        owner.timeParts = owner.formatTime(progress);
        owner.getActivity().runOnUiThread(new SeekTitleRefresher(this));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.seekStartTime = System.currentTimeMillis();
        owner.isSeeking = true;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.seekEndTime = System.currentTimeMillis();
        // Seeking on release rather than on each progress change means a drag issues one seek.
        PlayerFragment.mediaPlayer.seekTo(seekBar.getProgress());
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.start();
        }
        owner.isSeeking = false;
    }

}
