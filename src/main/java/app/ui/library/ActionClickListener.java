/*
 * Forwards a click on its view to the owning LibraryFragment's callbacks as an action-click event.
 */
package app.ui.library;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LibraryFragment owner;

    ActionClickListener(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }

    @Override
    public void onClick(View view) {
        owner.callbacks.onActionClicked();

    }
}
