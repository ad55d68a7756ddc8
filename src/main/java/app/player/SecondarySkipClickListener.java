/*
 * Skips the same way as the primary skip button: it runs completion handling when
 * PlayerFragment.isCompleted is set, otherwise it marks a play request and calls skipToNext.
 */
package app.player;

import android.view.View;

class SecondarySkipClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    SecondarySkipClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if(PlayerFragment.isCompleted){
            fragment.activity.skipRequested = true;
            fragment.controller.onComplete();
        }
        else{
            if (!fragment.isPlayRequested) {
                fragment.isPlayRequested = true;
            }

            fragment.skipToNext();
        }

    }
}
