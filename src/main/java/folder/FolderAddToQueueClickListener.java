/*
 * Forwards a tap on the folder's add-to-queue icon to the host activity through the fragment's
 * listener, which onAttach sets.
 */
package folder;

import android.view.View;

class FolderAddToQueueClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;

    FolderAddToQueueClickListener(FolderContentFragment folderContentFragment) {
        this.fragment = folderContentFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.listener.onAddToQueueClicked();
    }
}
