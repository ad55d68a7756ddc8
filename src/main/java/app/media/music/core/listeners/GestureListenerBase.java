/*
 * Maps single taps and long presses on a RecyclerView to the row under the finger and passes the
 * row view, its adapter position and its item id to the subclass's onItemClick or onItemLongClick.
 * A GestureDetector built in the constructor does the recognising and is fed from
 * onInterceptTouchEvent.
 */
package app.media.music.core.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView.
 */
public abstract class GestureListenerBase implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;

    public GestureListenerBase(final RecyclerView recyclerView) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemClick(recyclerView, child, recyclerView.getChildAdapterPosition(child), recyclerView.getChildItemId(child));
                }
                // The return value only goes back to the detector, and onInterceptTouchEvent drops
                // it.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemLongClick(recyclerView, child, recyclerView.getChildAdapterPosition(child), recyclerView.getChildItemId(child));
                } else {
                    // A long press over empty space still reaches onItemLongClick, with a null
                    // view and -1 for both the position and the id.
                    onItemLongClick(recyclerView, null, -1, -1);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees every event the RecyclerView offers, but false is returned, so taps
        // are reported without taking the gesture away from scrolling or the rows themselves.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    public abstract boolean onItemClick(RecyclerView recyclerView, View view, int position, long id);

    public abstract boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id);
}
