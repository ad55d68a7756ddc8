/*
 * Click handler for the clear text that asks the host's QueueCallbacks to clear the queue.
 */
package app.player.queue;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final QueueFragment owner;

    ClearClickListener(QueueFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.callbacks.onClearQueue();
    }
}
