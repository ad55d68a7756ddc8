/*
 * Handles gestures on artist rows. A tap selects the artist for the host through ArtistFragment's
 * listener; a long press is consumed and does nothing.
 */
package library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import music.folder.ets.player.activities.HomeActivity;

class ArtistTouchListener extends ItemTouchListenerBase {
    final ArtistFragment fragment;

    ArtistTouchListener(ArtistFragment artistFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = artistFragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // position indexes HomeActivity.artists, the list the adapter shows. The selection is stored
        // before the host is told.
        HomeActivity.selectedArtist = HomeActivity.artists.get(position);
        this.fragment.listener.onArtistSelected();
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
