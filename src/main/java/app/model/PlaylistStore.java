/*
 * Holds the user's playlists in one mutable list that callers edit directly.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's playlists.
 */
public class PlaylistStore {
    private final List<Playlist> playlists = new ArrayList<>();

    public List<Playlist> getPlaylists() {
        return playlists;
    }
}
