/*
 * Makes the folder screen's back button act like the system back key by calling onBackPressed on
 * the host activity.
 */
package app.folder.ui;

import android.view.View;

class FolderBackClickListener implements View.OnClickListener {

    final FolderFragment fragment;


    FolderBackClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.getActivity().onBackPressed();

    }
}
