package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders that hold the media store's songs.
 */
public class FolderStore {
    private final List<Folder> folders = new ArrayList<>();

    public List<Folder> getFolders() {
        return folders;
    }
}
