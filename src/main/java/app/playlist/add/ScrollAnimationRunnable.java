/*
 * Animates the save button's scale to 1 on both axes over 300 ms with an overshoot, so it bounces
 * slightly past full size.
 */
package app.playlist.add;

import android.view.animation.OvershootInterpolator;

class ScrollAnimationRunnable implements Runnable {
    final AddToPlaylistFragment fragment;

    ScrollAnimationRunnable(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {

        // Scale up the FAB
        fragment.saveFab.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator());
    }
}
