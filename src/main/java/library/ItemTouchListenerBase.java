/*
 * Wraps a GestureListenerBase built on the same RecyclerView and forwards its tap and long-press
 * reports to this class's package-private abstract hooks, so subclasses implement them with
 * package access only. Interception is delegated to the wrapped listener, which always returns
 * false, so the RecyclerView never routes events to onTouchEvent here.
 */
package library;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.music.core.listeners.GestureListenerBase;

/**
 * GestureListenerBase for this package's rows, whose hooks are package-private: it hands the taps
 * and long presses that a GestureListenerBase reports on to them.
 */
abstract class ItemTouchListenerBase implements RecyclerView.OnItemTouchListener {
    private final GestureListenerBase gestures;

    ItemTouchListenerBase(RecyclerView recyclerView) {
        gestures = new GestureListenerBase(recyclerView) {
            @Override
            public boolean onItemClick(RecyclerView rv, View view, int position, long id) {
                return ItemTouchListenerBase.this.onItemClick(rv, view, position, id);
            }

            @Override
            public boolean onItemLongClick(RecyclerView rv, View view, int position, long id) {
                return ItemTouchListenerBase.this.onItemLongClick(rv, view, position, id);
            }

            // GestureListenerBase leaves this interface method unimplemented, so the anonymous
            // subclass must supply it; a request to stop intercepting is simply ignored.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return gestures.onInterceptTouchEvent(rv, e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    abstract boolean onItemClick(RecyclerView recyclerView, View view, int position, long id);

    abstract boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id);
}
