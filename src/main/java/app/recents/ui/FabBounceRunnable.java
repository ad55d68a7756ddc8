/*
 * Runnable that animates the play-all button to full scale in 300 ms, and the overshoot
 * interpolator passes full size and settles back, giving a bounce.
 */
package app.recents.ui;

import android.view.animation.OvershootInterpolator;

class FabBounceRunnable implements Runnable {

    final RecentsFragment fragment;

    FabBounceRunnable(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playAllFab.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator());
    }
}
