/*
 * Passes a tap on a folder row to the fragment's FolderListener along with that row's position.
 * Long presses are consumed without any action, and requests to stop intercepting touches are
 * ignored.
 */
package app.folder.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.music.core.listeners.GestureListenerBase;

class FolderTouchListener extends GestureListenerBase {

    final FolderFragment fragment;


    FolderTouchListener(FolderFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean enabled) {
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {

        // The listener is read at tap time, so this calls whatever onAttach stored.
        fragment.listener.onFolderSelected(position);

        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        return true;
    }
}
