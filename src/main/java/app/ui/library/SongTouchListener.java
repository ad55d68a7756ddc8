/*
 * Maps taps and long presses on song rows onto the shared static playback state in HomeActivity,
 * looking each song up in the song store by row position. A tap puts the song into the queue,
 * points currentIndex at it and marks it current and playing, then notifies the fragment's
 * callbacks. A long press opens an options sheet for that song, and both handlers return true to
 * consume the gesture.
 */
package app.ui.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.models.QueueEntry;
import app.media.music.core.models.Song;
import app.media.player.core.sheet.SongOptionsSheet;
import app.media.music.core.listeners.GestureListenerBase;

import music.folder.ets.player.activities.HomeActivity;

class SongTouchListener extends GestureListenerBase {
    final LibraryFragment owner;

    SongTouchListener(LibraryFragment libraryFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.owner = libraryFragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        Song song = HomeActivity.songStore.getItems().get(position);
        // Insert the tapped song right after the current one and make it current
        if (HomeActivity.queue.getEntries().size() == 0) {
            // Empty queue: the song becomes the sole entry, at index 0.
            HomeActivity.currentIndex = 0;
            HomeActivity.queue.getEntries().add(new QueueEntry(true, song, null));
        } else if (HomeActivity.currentIndex == HomeActivity.queue.getEntries().size() - 1) {
            // At the last entry, append and advance: a queue of size 3 at index 2 ends at index 3.
            HomeActivity.currentIndex++;
            HomeActivity.queue.getEntries().add(new QueueEntry(true, song, null));
        } else if (HomeActivity.isFirstPlay) {
            HomeActivity.isFirstPlay = false;
            // Before the first play, the song is appended and the index jumps to it, so a queue of
            // 5 entries gives index 5.
            HomeActivity.currentIndex = HomeActivity.queue.getEntries().size();
            HomeActivity.queue.getEntries().add(new QueueEntry(true, song, null));
        } else {
            List<QueueEntry> queue = HomeActivity.queue.getEntries();
            int newIndex = HomeActivity.currentIndex + 1;
            HomeActivity.currentIndex = newIndex;
            // Insertion shifts later entries right: index 1 in a queue of 4 places the song at 2.
            queue.add(newIndex, new QueueEntry(true, song, null));
        }

        HomeActivity.currentSong = song;
        HomeActivity.isSongCurrent = true;
        HomeActivity.isPaused = false;
        HomeActivity.isFirstPlay = false;
        owner.callbacks.onSongSelected();

        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        SongOptionsSheet songOptionsSheet = new SongOptionsSheet();

        songOptionsSheet.setPosition(position);

        songOptionsSheet.setSong(HomeActivity.songStore.getItems().get(position));
        songOptionsSheet.setSource("Album");
        songOptionsSheet.show(owner.homeActivity.getSupportFragmentManager(), "local_song_bottom_sheet");

        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean enabled) {

    }
}
