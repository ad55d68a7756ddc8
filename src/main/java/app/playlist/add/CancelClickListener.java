/*
 * Lets the host cancel the selection through onCancel, then redraws the list and resets the count
 * and its label to 0 selected.
 */
package app.playlist.add;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AddToPlaylistFragment fragment;

    CancelClickListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.callbacks.onCancel();
        fragment.adapter.notifyDataSetChanged();
        fragment.selectedCount = 0;
        fragment.selectedCountView.setText(String.valueOf(fragment.selectedCount) + " selected");
    }
}
