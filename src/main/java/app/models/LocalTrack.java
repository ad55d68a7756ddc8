package app.models;

/**
 * A track known only by its title and the path of its artwork image.
 */
public class LocalTrack {
    private final String title;
    private final String artPath;

    public LocalTrack(String title, String artPath) {
        this.title = title;
        this.artPath = artPath;
    }

    public String getTitle() {
        return title;
    }

    public String getArtPath() {
        return artPath;
    }
}
