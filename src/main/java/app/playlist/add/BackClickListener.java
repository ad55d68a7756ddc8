/*
 * Treats a click on the back button as a system back press on the hosting activity.
 */
package app.playlist.add;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AddToPlaylistFragment fragment;

    BackClickListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        fragment.getActivity().onBackPressed();

    }
}
