/*
 * Touch handler for recents rows that works on HomeActivity's shared queue and playback state. A
 * tap either plays the entry where it already sits in the queue, or inserts it and makes it
 * current, updating the current item and flags and telling the host whether a song or a local
 * track now plays. A long press opens an options dialog for the entry.
 */
package app.recents.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.media.player.dialog.SongOptionsDialog;
import app.media.music.core.listeners.GestureListenerBase;
import app.models.LocalTrack;
import app.models.QueueEntry;
import app.media.music.core.models.Song;

import music.folder.ets.player.activities.HomeActivity;

class RecentsItemTouchListener extends GestureListenerBase {

    final RecentsFragment fragment;

    RecentsItemTouchListener(RecentsFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {

        boolean alreadyInQueue = false;
        int positionInQueue = 0;

        // The tapped row index is used directly as an index into the recents entries, which the
        // adapter shows in the same order.
        QueueEntry recentEntry = HomeActivity.recents.getEntries().get(position);

        // Entries match only when both are songs or both are local tracks with equal titles, and
        // the first match wins, so two different items sharing a title count as one.
        for (int i = 0; i < HomeActivity.queue.getEntries().size(); i++) {

            QueueEntry queuedEntry = HomeActivity.queue.getEntries().get(i);

            if (queuedEntry.isSong() && recentEntry.isSong()) {
                if (queuedEntry.getSong().getTitle().equals(recentEntry.getSong().getTitle())) {
                    alreadyInQueue = true;
                    positionInQueue = i;
                    break;
                }
            } else if (!queuedEntry.isSong() && !recentEntry.isSong()) {
                if (queuedEntry.getLocalTrack().getTitle().equals(recentEntry.getLocalTrack().getTitle())) {
                    alreadyInQueue = true;
                    positionInQueue = i;
                    break;
                }
            }
        }

        if (!alreadyInQueue) {
                /*Insert the song into the queue*/
            if (recentEntry.isSong()) {

                Song newSong = recentEntry.getSong();

                // Placement depends on the queue: an empty queue gives index 0, a current entry in
                // the last slot appends, isFirstPlay appends at the end, and otherwise the entry
                // goes right after the current one. For example, with size 5 and current 2 it is
                // inserted at 3 and later entries move to 4 and 5, while with isFirstPlay and
                // current 1 it is appended at 5.
                if (HomeActivity.queue.getEntries().size() == 0) {
                    HomeActivity.currentIndex = 0;
                    HomeActivity.queue.getEntries().add(new QueueEntry(true, newSong, null));

                } else if (HomeActivity.currentIndex == HomeActivity.queue.getEntries().size() - 1) {
                    HomeActivity.currentIndex++;
                    HomeActivity.queue.getEntries().add(new QueueEntry(true, newSong, null));

                } else if (HomeActivity.isFirstPlay) {
                    HomeActivity.isFirstPlay = false;
                    HomeActivity.currentIndex = HomeActivity.queue.getEntries().size();
                    HomeActivity.queue.getEntries().add(new QueueEntry(true, newSong, null));
                } else {
                    HomeActivity.currentIndex++;
                    HomeActivity.queue.getEntries().add(HomeActivity.currentIndex, new QueueEntry(true, newSong, null));
                }

                // Every branch above leaves currentIndex on the new entry, so the current song and
                // flags are updated to match it.
                HomeActivity.currentSong = newSong;
                HomeActivity.isSongCurrent = true;
                // isFirstPlay is cleared after every placement case, not only the append-at-end
                // one.
                HomeActivity.isPaused = false;
                HomeActivity.isFirstPlay = false;
                // Passing true tells the host the current item is a song rather than a local
                // track.
                fragment.listener.onPlayingTypeChanged(true);

            } else {

                // Local tracks follow the same four placements, building entries with the track in
                // the third slot and no song.
                LocalTrack newLocalTrack = recentEntry.getLocalTrack();

                if (HomeActivity.queue.getEntries().size() == 0) {
                    HomeActivity.currentIndex = 0;
                    HomeActivity.queue.getEntries().add(new QueueEntry(false, null, newLocalTrack));

                } else if (HomeActivity.currentIndex == HomeActivity.queue.getEntries().size() - 1) {
                    HomeActivity.currentIndex++;
                    HomeActivity.queue.getEntries().add(new QueueEntry(false, null, newLocalTrack));

                } else if (HomeActivity.isFirstPlay) {
                    //insert at the end of the queue
                    HomeActivity.isFirstPlay = false;
                    HomeActivity.currentIndex = HomeActivity.queue.getEntries().size();
                    HomeActivity.queue.getEntries().add(new QueueEntry(false, null, newLocalTrack));

                } else {
                    HomeActivity.currentIndex++;
                    HomeActivity.queue.getEntries().add(HomeActivity.currentIndex, new QueueEntry(false, null, newLocalTrack));
                }

                HomeActivity.currentLocalTrack = newLocalTrack;
                HomeActivity.isSongCurrent = false;
                HomeActivity.isPaused = false;
                HomeActivity.isFirstPlay = false;
                fragment.listener.onPlayingTypeChanged(false);
            }
        } else {
                /*Already queued: play it from its position*/
            fragment.listener.onPlayPosition(positionInQueue);
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        // No row was under the touch: nothing is shown then.
        if (position != RecyclerView.NO_POSITION) {
            QueueEntry item = HomeActivity.recents.getEntries().get(position);
            // The dialog is given the row index, the entry and the Recents source label before it
            // is shown through the activity's support fragment manager.
            SongOptionsDialog dialog = new SongOptionsDialog();
            dialog.setPosition(position);
            dialog.setQueueEntry(item);
            dialog.setSource("Recents");
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "general_bottom_sheet_dialog");
        }
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean onOff) {
    }
}
