/*
 * Mirrors how much of the stream the MediaPlayer has buffered onto the owning fragment's seek bar
 * as secondary progress, in the millisecond scale the position tasks use for progress.
 */
package app.player;

import android.media.MediaPlayer;
import android.widget.SeekBar;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final PlayerFragment owner;

    BufferingListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnBufferingUpdateListener
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        double ratio = percent / 100.0d;    // Calculate the buffering size for display on the slider bar
        // Example: 40 percent of a 200000 ms track gives 0.4 * 200000 = 80000; the cast drops any
        // fraction.
        int bufferingLevel = (int) (mediaPlayer.getDuration() * ratio);
        SeekBar seekBar = owner.seekBar;
        if (seekBar != null) {
            seekBar.setSecondaryProgress(bufferingLevel);
        }
    }
}
