/*
 * Asks the fragment's controller to show the play queue when the bound view is clicked.
 */
package app.player;

import android.view.View;

class ShowQueueClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ShowQueueClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.showQueue();
    }
}
