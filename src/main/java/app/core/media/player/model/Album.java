package app.core.media.player.model;

import app.model.Folder;

/**
 * The songs that share an album tag, named after it.
 */
public class Album extends Folder {
    public Album(String name) {
        super(name);
    }
}
