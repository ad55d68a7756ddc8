/*
 * Forwards a tap on the play-all button to the host activity's onPlayAllClicked through the
 * fragment's listener.
 */
package folder;

import android.view.View;

class FolderPlayAllClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;

    FolderPlayAllClickListener(FolderContentFragment folderContentFragment) {
        this.fragment = folderContentFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.onPlayAllClicked();
    }
}
