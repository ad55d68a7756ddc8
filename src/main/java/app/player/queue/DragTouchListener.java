package app.player.queue;

import android.view.MotionEvent;
import android.view.View;

import b.h.n.r;

/**
 * Starts a drag only when r.b(event) is 0. It returns false either way, so the touch is not
 * consumed.
 */
class DragTouchListener implements View.OnTouchListener {
    final QueueAdapter adapter;
    final QueueAdapter.ItemViewHolder holder;

    DragTouchListener(QueueAdapter queueAdapter, QueueAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = queueAdapter;
        this.holder = itemViewHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (r.b(event) != 0) {
            return false;
        }
        adapter.listener.startDrag(holder);
        return false;
    }
}
