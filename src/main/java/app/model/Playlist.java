package app.model;

import java.util.ArrayList;
import java.util.List;

import app.models.QueueEntry;

/**
 * A named list of entries. The queue and the recents are kept in one too.
 */
public class Playlist {
    private String name;
    private final List<QueueEntry> entries = new ArrayList<>();

    public Playlist(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QueueEntry> getEntries() {
        return entries;
    }

    public void add(QueueEntry entry) {
        entries.add(entry);
    }
}
