/*
 * Handles a click by sending a back press to the Activity that hosts the owning LibraryFragment.
 */
package app.ui.library;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LibraryFragment owner;

    BackClickListener(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().onBackPressed();

    }
}
