/*
 * Replaces the shared HomeActivity queue with every song in the song store, in store order, then
 * tells the owning fragment's callbacks to play all.
 */
package app.ui.library;

import android.view.View;

import app.models.QueueEntry;
import app.media.music.core.models.Song;

import music.folder.ets.player.activities.HomeActivity;

class PlayAllClickListener implements View.OnClickListener {
    final LibraryFragment owner;

    PlayAllClickListener(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
    }

    @Override
    public void onClick(View view) {
        // Clearing first leaves the queue holding only the store's songs once the loop ends.
        HomeActivity.queue.getEntries().clear();
        for (int i = 0; i < HomeActivity.songStore.getItems().size(); i++) {
            QueueEntry queueEntry = new QueueEntry(true, HomeActivity.songStore.getItems().get(i), null);
            HomeActivity.queue.getEntries().add(queueEntry);
        }

        owner.callbacks.onPlayAll();

    }
}
