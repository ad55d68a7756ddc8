package app.core.media.player.model;

import app.model.Folder;

/**
 * The songs that share an artist tag, named after it.
 */
public class Artist extends Folder {
    public Artist(String name) {
        super(name);
    }
}
