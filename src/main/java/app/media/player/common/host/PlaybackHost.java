package app.media.player.common.host;

import app.player.PlayerFragment;

/**
 * The host that owns the player screen.
 */
public interface PlaybackHost {
    PlayerFragment getPlayerFragment();
}
