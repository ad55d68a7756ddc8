/*
 * Runs when the MediaPlayer has finished preparing a track. It clears the completed and loading
 * flags and sets isPrepared, which lets the position tasks start ticking, then informs the
 * playback controller. Next it shows the mini button and main controls in place of the loading
 * view and highlights the current queue entry in the song list. Last, it starts the queue sync and
 * refresh tasks.
 */
package app.player;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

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
        // The mini button shows the next action: play while paused, pause while playing.
        if (HomeActivity.isPaused) {
            owner.miniPlayButton.setVisibility(View.VISIBLE);
            owner.miniPlayButton.setImageResource(R.drawable.ic_play_splayer);
        } else {
            owner.miniPlayButton.setVisibility(View.VISIBLE);
            owner.miniPlayButton.setImageResource(R.drawable.ic_pause_splayer);
        }
        owner.updateViews();

        owner.updateViews();

        owner.updateViews();

        owner.loadingView.setVisibility(View.GONE);
        owner.playButton.setVisibility(View.VISIBLE);
        owner.playerControls.setVisibility(View.VISIBLE);
        // Highlights the row at HomeActivity.currentIndex, the track that has just been prepared.
        owner.songListView.setCurrentPosition(HomeActivity.currentIndex);
        owner.songListView.setTransparency();
        // Running both tasks on the thread pool executor lets them run in parallel instead of
        // queuing on the serial default executor.
        new HomeActivity.QueueSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new HomeActivity.RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
