/*
 * Click handler for the add-to-queue icon that only hands the tap to the host's onAddToQueue
 * callback.
 */
package app.recents.ui;

import android.view.View;

class QueueClickListener implements View.OnClickListener {

    final RecentsFragment fragment;

    QueueClickListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onAddToQueue();
    }
}
