package app.player;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import music.folder.ets.player.activities.HomeActivity;

/**
 * PositionTask posts this to the UI thread on each tick. It tints the seek bar with the theme
 * colour, then notifies the colour callback.
 */
class PlayerColorUpdater implements Runnable{
    final PositionTask owner;

    PlayerColorUpdater(PositionTask t) {
        this.owner = t;
    }

    @Override
    public void run() {
        float[] hsv = new float[3];
        hsv[0] = HomeActivity.themeHue;
        hsv[1] = 0.8f;
        hsv[2] = 0.5f;
        owner.owner.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        PlayerFragment.colorCallback.onColorChanged();
    }
}
