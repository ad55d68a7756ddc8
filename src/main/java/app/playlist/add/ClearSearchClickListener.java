/*
 * Empties the search box, hides the keyboard and refills the shared songs list with every song
 * from HomeActivity.allSongs, then redraws the list.
 */
package app.playlist.add;

import android.view.View;

import app.media.music.core.models.Song;
import music.folder.ets.player.activities.HomeActivity;

//Clear Search Click Listener
class ClearSearchClickListener implements View.OnClickListener {
    final AddToPlaylistFragment fragment;

    ClearSearchClickListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.hideKeyboard();
        fragment.searchInput.setText("");

        // The list is cleared and refilled in place because the adapter holds this same object.
        fragment.songs.clear();

        for (int i = 0; i < HomeActivity.allSongs.size(); i++) {

            Song song = HomeActivity.allSongs.get(i);
            fragment.songs.add(song);

        }

        //Update the list
        fragment.adapter.notifyDataSetChanged();
    }

}
