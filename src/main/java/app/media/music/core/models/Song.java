package app.media.music.core.models;

/**
 * An audio file of the device's media store: its tags and its path.
 */
public class Song {
    private final String title;
    private final String artist;
    private final String album;
    private final String path;

    public Song(String title, String artist, String album, String path) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    /**
     * The audio file's path.
     */
    public String getUrl() {
        return path;
    }

    /**
     * The artwork is read from the audio file itself, so this is its path too.
     */
    public String getArtwork() {
        return path;
    }
}
