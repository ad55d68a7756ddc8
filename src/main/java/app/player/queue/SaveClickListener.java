/*
 * Click handler for the floating save button that asks the host's QueueCallbacks to save the
 * queue.
 */
package app.player.queue;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final QueueFragment owner;

    SaveClickListener(QueueFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.callbacks.onSaveQueue();
    }
}
