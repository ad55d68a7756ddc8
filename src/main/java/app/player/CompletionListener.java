package app.player;

import android.media.MediaPlayer;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

/**
 * Called when playback reaches the end of the track.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerFragment owner;

    CompletionListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mp) {
        PlayerFragment.isCompleted = true;    // Set that we have played to the end of the song and now the play button needs to say replay the current track
        // Both branches end in the same state: replay icons on both buttons and showReplay set.
        // Only the order of the calls differs.
        if (HomeActivity.isPaused) {
            owner.playButton.setImageResource(R.drawable.ic_replay_player);
            owner.miniPlayButton.setImageResource(R.drawable.ic_replay_splayer);
            PlayerFragment.showReplay = true;
            return;
        }
        owner.miniPlayButton.setImageResource(R.drawable.ic_replay_splayer);
        owner.playButton.setImageResource(R.drawable.ic_replay_player);
        PlayerFragment.showReplay = true;
    }
}
