/*
 * Minimises the player on click unless the activity is locked, and only once backgroundView
 * exists; it then clears the static isPlayerExpanded flag.
 */
package app.player;

import android.view.View;

import music.folder.ets.player.activities.HomeActivity;

class SidePanelClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    SidePanelClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if(!fragment.activity.isLocked){
            if(fragment.backgroundView != null){

                fragment.activity.minimizePlayer();
                HomeActivity.isPlayerExpanded = false;


            }
        }
    }
}
