/*
 * Toggles the static shuffle flag, swaps the shuffle icon and tells the controller, then scrolls
 * the song list to the current index and reapplies the list's transparency 400 ms later.
 */
package app.player;

import android.os.Handler;
import android.view.View;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

class ShuffleClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ShuffleClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if(HomeActivity.shuffleEnabled) {
            HomeActivity.shuffleEnabled = false;
            fragment.shuffleButton.setImageResource(R.drawable.ic_defultshuffle_player);
            fragment.controller.onShuffleDisabled();
        }
        else {
            HomeActivity.shuffleEnabled = true;

            fragment.shuffleButton.setImageResource(R.drawable.ic_shuffle_player);

            fragment.controller.onShuffleEnabled();

        }


        // Runs after the controller callback, so the list is repositioned on whatever currentIndex
        // the shuffle change leaves.
        fragment.songListView.scrollToPosition(HomeActivity.currentIndex);
        fragment.songListView.setCurrentPosition(HomeActivity.currentIndex);
        fragment.playlistAdapter.notifyDataSetChanged();
        // A new Handler is made on the click thread's looper for this single delayed post.
        final Handler handler = new Handler();
        handler.postDelayed(new TransparencyRunnable(this), 400);
    }
}
