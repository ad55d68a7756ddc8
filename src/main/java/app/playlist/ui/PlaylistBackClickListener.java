/*
 * Makes the playlists screen's back button act like the system back key on the host activity.
 */
package app.playlist.ui;

import android.view.View;

class PlaylistBackClickListener implements View.OnClickListener {

    final AllPlaylistsFragment fragment;


    PlaylistBackClickListener(AllPlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.getActivity().onBackPressed();
    }
}
