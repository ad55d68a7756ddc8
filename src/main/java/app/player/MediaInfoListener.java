/*
 * Swaps the play button for a loading view while the MediaPlayer buffers, and records the
 * buffering state in the static PlayerFragment.isBuffered.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

class MediaInfoListener implements MediaPlayer.OnInfoListener {
    final PlayerFragment fragment;

    MediaInfoListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        fragment.loadingView.setVisibility(View.VISIBLE);
                        fragment.playButton.setVisibility(View.GONE);
                        PlayerFragment.isBuffered = false;
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.playButton.setVisibility(View.VISIBLE);
                        PlayerFragment.isBuffered = true;
                        break;
                }
                // Returns true for every info code, including codes other than the two buffering
                // events, which change nothing.
                return true;
            }
        }
