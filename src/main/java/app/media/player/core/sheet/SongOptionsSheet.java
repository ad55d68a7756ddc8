package app.media.player.core.sheet;

import app.core.media.player.dialog.SongOptionsDialog;
import app.media.music.core.models.Song;
import app.models.QueueEntry;

/**
 * The options sheet of a library song: the same actions as SongOptionsDialog, given a Song.
 */
public class SongOptionsSheet extends SongOptionsDialog {
    public void setSong(Song song) {
        setQueueEntry(new QueueEntry(true, song, null));
    }
}
