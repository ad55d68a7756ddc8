/*
 * Scales the owner's animated view back to full size over 300 ms, overshooting slightly before
 * settling.
 */
package app.ui.library;

import android.view.animation.OvershootInterpolator;

class AnimateRunnable implements Runnable {
    final LibraryFragment owner;

    AnimateRunnable(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }

    @Override
    public void run() {
        owner.animatedView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300).setInterpolator(new OvershootInterpolator());
    }

}
