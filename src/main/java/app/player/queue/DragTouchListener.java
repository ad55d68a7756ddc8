package app.player.queue;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

/**
 * Starts a drag only on ACTION_DOWN. It returns false either way, so the touch is not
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
        if (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_DOWN) {
            return false;
        }
        adapter.listener.startDrag(holder);
        return false;
    }
}
