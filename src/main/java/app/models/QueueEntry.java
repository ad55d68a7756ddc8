package app.models;

import app.media.music.core.models.Song;

/**
 * One entry of the queue, recents or a playlist: a Song, or else a LocalTrack.
 */
public class QueueEntry {
    private final boolean isSong;
    private final Song song;
    private final LocalTrack localTrack;

    public QueueEntry(boolean isSong, Song song, LocalTrack localTrack) {
        this.isSong = isSong;
        this.song = song;
        this.localTrack = localTrack;
    }

    public boolean isSong() {
        return isSong;
    }

    public Song getSong() {
        return song;
    }

    public LocalTrack getLocalTrack() {
        return localTrack;
    }
}
