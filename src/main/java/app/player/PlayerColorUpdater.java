/*
 * Runnable that PositionTask posts to the UI thread on each tick: it tints the fragment's seek bar
 * progress drawable with the current theme colour, then fires the shared colour-changed callback.
 */
package app.player;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import music.folder.ets.player.activities.HomeActivity;

class PlayerColorUpdater implements Runnable{
    final PositionTask owner;

    PlayerColorUpdater(PositionTask t) {
        this.owner = t;
    }

    @Override
    public void run() {
        owner.owner.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        PlayerFragment.colorCallback.onColorChanged();
    }
}
