/*
 * Click handler for the queue's back button that passes the click on as a back press of the
 * hosting activity.
 */
package app.player.queue;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final QueueFragment owner;

    BackClickListener(QueueFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().onBackPressed();
    }

}
