/*
 * Skips ahead: once PlayerFragment.isCompleted is set, it sets skipRequested and reruns completion
 * handling through the controller; otherwise it marks a play request and calls skipToNext.
 */
package app.player;

import android.view.View;

class PrimarySkipClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PrimarySkipClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (PlayerFragment.isCompleted) {
            fragment.activity.skipRequested = true;
            fragment.controller.onComplete();
        } else {
            if (!fragment.isPlayRequested) {
                fragment.isPlayRequested = true;
            }

            fragment.skipToNext();
        }
    }
}
