/*
 * Passes a click on the save button to the host activity's onSave callback.
 */
package app.playlist.add;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AddToPlaylistFragment fragment;

    SaveClickListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.callbacks.onSave();
    }
}
