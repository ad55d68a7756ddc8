package app.player;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

/**
 * Runs when a track finishes preparing. It clears the completion flag, marks the player prepared,
 * and swaps the loading view for the player controls.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener{
    final PlayerFragment owner;

    PreparedListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mp) {
        PlayerFragment.isCompleted = false;
        owner.isLoading = false;
        PlayerFragment.isPrepared = true;
        owner.playbackController.notifyPrepared();
        // The mini button shows the next action: play while paused, pause while playing. 0 is
        // View.VISIBLE and 8 is View.GONE.
        if (HomeActivity.isPaused) {
            owner.miniPlayButton.setVisibility(0);
            owner.miniPlayButton.setImageResource(R.drawable.ic_play_splayer);
        } else {
            owner.miniPlayButton.setVisibility(0);
            owner.miniPlayButton.setImageResource(R.drawable.ic_pause_splayer);
        }
        owner.updateViews();

        owner.updateViews();

        owner.updateViews();

        owner.loadingView.setVisibility(8);
        owner.playButton.setVisibility(0);
        owner.playerControls.setVisibility(0);
        owner.songListView.setCurrentPosition(HomeActivity.currentIndex);
        owner.songListView.setTransparency();
        new HomeActivity.QueueSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        new HomeActivity.RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

}
