/*
 * Holds a directory's name and a mutable list of its songs, which starts empty and is filled
 * through the list getSongs returns.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import app.media.music.core.models.Song;

/**
 * The songs of one directory, named after it.
 */
public class Folder {
    private final String name;
    private final List<Song> songs = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Song> getSongs() {
        return songs;
    }
}
