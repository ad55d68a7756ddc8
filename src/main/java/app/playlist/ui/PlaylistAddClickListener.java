/*
 * Hands a tap on the add-playlist button to the host activity's onAddPlaylist callback.
 */
package app.playlist.ui;

import android.view.View;

class PlaylistAddClickListener implements View.OnClickListener {

    final AllPlaylistsFragment fragment;


    PlaylistAddClickListener(AllPlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.listener.onAddPlaylist();
    }
}
