/*
 * Scales the fragment's play-all button to full size over 300 ms with an overshoot animation when
 * the fragment posts this as a delayed task.
 */
package folder;

import android.view.animation.OvershootInterpolator;

class FabAnimationRunnable implements Runnable {
    final FolderContentFragment fragment;

    FabAnimationRunnable(FolderContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.playAllButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new OvershootInterpolator());
    }
}
