package app.model;

import java.util.ArrayList;
import java.util.List;

import app.media.music.core.models.Song;

/**
 * The songs that the library screen lists, under the title it shows.
 */
public class SongStore {
    public String title = "";
    private final List<Song> items = new ArrayList<>();

    public List<Song> getItems() {
        return items;
    }
}
