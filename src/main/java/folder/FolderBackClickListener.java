/*
 * Handles the folder screen's back icon by sending a back press to the hosting activity, just as
 * the system back key would.
 */
package folder;

import android.view.View;

class FolderBackClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;

    FolderBackClickListener(FolderContentFragment folderContentFragment) {
        this.fragment = folderContentFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
