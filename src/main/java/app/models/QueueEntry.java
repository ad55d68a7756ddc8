package app.models;

import app.media.music.core.models.Song;

/**
 * One entry of the queue, recents or a playlist: a Song, or else a LocalTrack.
 */
public class QueueEntry {
    private final boolean song;
    private final Song songItem;
    private final LocalTrack localTrack;

    public QueueEntry(boolean isSong, Song song, LocalTrack localTrack) {
        this.song = isSong;
        this.songItem = song;
        this.localTrack = localTrack;
    }

    public boolean isSong() {
        return song;
    }

    public Song getSong() {
        return songItem;
    }

    public LocalTrack getLocalTrack() {
        return localTrack;
    }
}
