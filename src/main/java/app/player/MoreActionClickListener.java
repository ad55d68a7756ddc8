/*
 * Forwards a click to the fragment's controller, asking it to show more actions.
 */
package app.player;

import android.view.View;

class MoreActionClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    MoreActionClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.showMoreActions();
    }
}
