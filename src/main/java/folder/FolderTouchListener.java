/*
 * Turns row gestures in the folder song list into queue changes or an options sheet. A tap edits
 * the shared static queue, index and playback flags on HomeActivity, then notifies the host. A
 * long press only wraps the song in a new queue entry and opens SongOptionsDialog for it.
 */
package folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.music.core.listeners.GestureListenerBase;
import app.models.QueueEntry;
import app.media.music.core.models.Song;

import app.core.media.player.dialog.SongOptionsDialog;

import music.folder.ets.player.activities.HomeActivity;

class FolderTouchListener extends GestureListenerBase {
    final FolderContentFragment fragment;

    FolderTouchListener(FolderContentFragment folderContentFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = folderContentFragment;
    }

    // Tap: put the song into the queue right after the current position and play it
    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // The adapter position indexes currentFolder's songs, so both lists must hold
        // the same songs in the same order.
        Song song = HomeActivity.currentFolder.getSongs().get(position);
        // There are four cases. An empty queue makes the song entry 0. If the index is on the last
        // entry, the song is appended and the index advances. While first play is pending, the
        // song is appended and the index jumps to it. Otherwise the song is inserted after the
        // current entry. For example, with 5 entries and currentIndex 1, the song goes in at 2;
        // with currentIndex 4 it is appended at 5.
        if (HomeActivity.queue.getEntries().size() == 0) {
            HomeActivity.currentIndex = 0;
            HomeActivity.queue.getEntries().add(new QueueEntry(true, song, null));
        } else {
            if (HomeActivity.currentIndex == HomeActivity.queue.getEntries().size() - 1) {
                HomeActivity.currentIndex++;
                HomeActivity.queue.getEntries().add(new QueueEntry(true, song, null));
            } else if (HomeActivity.isFirstPlay) {
                HomeActivity.isFirstPlay = false;
                HomeActivity.currentIndex = HomeActivity.queue.getEntries().size();
                HomeActivity.queue.getEntries().add(new QueueEntry(true, song, null));
            } else {
                // The pre-increment moves currentIndex first, so the insert lands just after the
                // old current entry and the index then points at the new song.
                HomeActivity.queue.getEntries().add(++HomeActivity.currentIndex, new QueueEntry(true, song, null));
            }
        }
        // The playback flags are set before the host is told, so onTrackSelected sees the new song
        // as current and unpaused.
        HomeActivity.currentSong = song;
        HomeActivity.isSongCurrent = true;
        HomeActivity.isPaused = false;
        HomeActivity.isFirstPlay = false;
        this.fragment.listener.onTrackSelected(position);
        return true;
    }

    // Long press: open the options sheet for the song
    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        // This entry is built fresh and not added to the queue; the dialog gets it with the row
        // position and the source "Folder".
        QueueEntry queueEntry = new QueueEntry(true, HomeActivity.currentFolder.getSongs().get(position), null);
        SongOptionsDialog songOptionsDialog = new SongOptionsDialog();
        songOptionsDialog.setPosition(position);
        songOptionsDialog.setQueueEntry(queueEntry);
        songOptionsDialog.setSource("Folder");
        songOptionsDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "general_bottom_sheet_dialog");
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
