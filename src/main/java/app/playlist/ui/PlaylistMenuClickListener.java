/*
 * Carries out the long-press menu action for the playlist at a fixed position, choosing the action
 * by the menu item's title text; a title that matches none of the four does nothing. The position
 * is captured when the menu is built.
 */
package app.playlist.ui;

import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.models.QueueEntry;

import java.util.List;

import music.folder.ets.player.activities.HomeActivity;

class PlaylistMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final PlaylistTouchListener touchListener;
    final int position;


    PlaylistMenuClickListener(PlaylistTouchListener touchListener, int position) {
        this.touchListener = touchListener;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Play replaces the queue: its entries are cleared, each playlist entry is appended in
        // order, the index returns to 0 and the activity is told to start playing.
        if (item.getTitle().equals("Play")) {
            HomeActivity.currentPlaylist = HomeActivity.playlistStore.getPlaylists().get(position);
            int total = HomeActivity.currentPlaylist.getEntries().size();
            HomeActivity.queue.getEntries().clear();
            for (int j = 0; j < total; j++) {

                HomeActivity.queue.add(HomeActivity.currentPlaylist.getEntries().get(j));
            }
            HomeActivity.currentIndex = 0;
            touchListener.fragment.listener.onPlay();
        } else if (item.getTitle().equals("Add to Queue")) {
            List<QueueEntry> entries = HomeActivity.playlistStore.getPlaylists().get(position).getEntries();

            for (QueueEntry q : entries)
                HomeActivity.queue.add(q);
        } else if (item.getTitle().equals("Delete")) {
            // Delete removes the playlist from the store, updates this screen's adapter and shows
            // the empty panel once none remain. It then saves in the background and notifies the
            // home activity's own playlist adapter at the same position.
            HomeActivity.playlistStore.getPlaylists().remove(position);

            if (touchListener.fragment.adapter != null) {
                touchListener.fragment.adapter.notifyItemRemoved(position);
            }

            if (HomeActivity.playlistStore.getPlaylists().size() == 0) {
                touchListener.fragment.emptyContent.setVisibility(View.VISIBLE);
            }
            new HomeActivity.BackgroundSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            touchListener.fragment.homeActivity.playlistAdapter.notifyItemRemoved(position);
        } else if (item.getTitle().equals("Rename")) {
            HomeActivity.renameIndex = position;
            touchListener.fragment.listener.onRename();
        }

        return true;
    }
}
