/*
 * Turns touches on playlist rows into actions: a tap passes the row position to the host's
 * onPlaylistSelected, and a long press opens a popup menu anchored on the pressed row. Requests to
 * stop intercepting touches are ignored.
 */
package app.playlist.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.media.music.core.listeners.GestureListenerBase;

import music.folder.ets.player.R;

class PlaylistTouchListener extends GestureListenerBase {

    final AllPlaylistsFragment fragment;


    PlaylistTouchListener(AllPlaylistsFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean enabled) {

    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {

        fragment.listener.onPlaylistSelected(position);

        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {

        PopupMenu popupMenu = new PopupMenu(fragment.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.playlist_popup, popupMenu.getMenu());
        // The menu listener keeps both this listener, through which it reaches the fragment, and
        // the pressed position.
        popupMenu.setOnMenuItemClickListener(new PlaylistMenuClickListener(this, position));
        popupMenu.show();

        return true;
    }
}
