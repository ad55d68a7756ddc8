/*
 * Cycles the static repeat flags on HomeActivity through off, repeat all and repeat one, showing
 * the matching icon for each.
 */
package app.player;

import android.view.View;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

class RepeatClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    RepeatClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        //Cycle repeat mode: off -> repeat all -> repeat one -> off
        if(HomeActivity.repeatOne){
            HomeActivity.repeatOne = false;
            fragment.repeatButton.setImageResource(R.drawable.ic_defultrepeat_player);
        }
        else if(HomeActivity.repeatAll){
            // repeatAll is cleared before repeatOne is set, so the two flags are not both true
            // after this step.
            HomeActivity.repeatAll = false;
            HomeActivity.repeatOne = true;
            fragment.repeatButton.setImageResource(R.drawable.ic_repeat1_player);
        }
        else{
            // From off, only repeatAll is set; repeatOne is already false because the first branch
            // was not taken.
            HomeActivity.repeatAll = true;
            fragment.repeatButton.setImageResource(R.drawable.ic_repeat_player);
        }
    }
}
