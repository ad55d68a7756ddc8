/*
 * Asks the fragment's controller to play the previous track when the bound view is clicked.
 */
package app.player;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PreviousClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.playPrevious();
    }
}
