/*
 * Gesture listener on the queue list that forwards a tap on a row to the host's
 * onQueueItemSelected with that row's position. Long presses return true without any action, and
 * disallow-intercept requests are ignored.
 */
package app.player.queue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.music.core.listeners.GestureListenerBase;

class QueueTouchListener extends GestureListenerBase {
    final QueueFragment owner;

    QueueTouchListener(QueueFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.owner = fragment;
    }

    @Override // app.media.music.core.listeners.GestureListenerBase
    public boolean onItemLongClick(RecyclerView rv, View childView, int pos, long id) {
        return true;
    }

    @Override // app.media.music.core.listeners.GestureListenerBase
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override // app.media.music.core.listeners.GestureListenerBase
    public boolean onItemClick(RecyclerView rv, View childView, int pos, long id) {
        owner.callbacks.onQueueItemSelected(pos);
        return true;
    }
}
