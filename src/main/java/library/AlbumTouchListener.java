/*
 * Handles gestures on album cards. A tap selects the album for the host through AlbumFragment's
 * listener; a long press is consumed and does nothing.
 */
package library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import music.folder.ets.player.activities.HomeActivity;

class AlbumTouchListener extends ItemTouchListenerBase {
    final AlbumFragment fragment;

    AlbumTouchListener(AlbumFragment albumFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = albumFragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // position indexes HomeActivity.albums, the list the adapter shows. The selection is stored
        // before the host is told.
        HomeActivity.selectedAlbum = HomeActivity.albums.get(position);
        this.fragment.listener.onAlbumSelected();
        return true;
    }

    /**
     * Returns true so the long press counts as handled even though nothing happens.
     */
    @Override
    boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        return true;
    }
}
