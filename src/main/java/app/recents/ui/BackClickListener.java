/*
 * Click handler that makes a tap behave like pressing Back in the fragment's host activity.
 */
package app.recents.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RecentsFragment fragment;

    BackClickListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
