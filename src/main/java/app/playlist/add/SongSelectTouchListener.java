/*
 * Tapping a row toggles that song in HomeActivity.selectedSongs, adjusts the fragment's
 * selectedCount and its label, and refreshes the row; long presses do nothing.
 */
package app.playlist.add;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.media.music.core.listeners.GestureListenerBase;
import app.media.music.core.models.Song;
import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

class SongSelectTouchListener extends GestureListenerBase {
    final AddToPlaylistFragment fragment;

    SongSelectTouchListener(AddToPlaylistFragment fragment, RecyclerView listView) {
        super(listView);
        this.fragment = fragment ;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onItemClick(RecyclerView listView, View itemView, int itemPosition, long itemId) {


        // The position is looked up in the filtered list, not in allSongs, so the song matches the
        // row shown.
        Song song = fragment.songs.get(itemPosition);

        if(HomeActivity.selectedSongs.contains(song)) {
            HomeActivity.selectedSongs.remove(song);
            fragment. selectedCount--;
        }
        else{
            HomeActivity.selectedSongs.add(song);
            fragment. selectedCount++;
        }

        fragment.selectedCountView.setText(String.valueOf(fragment.selectedCount)+" selected");

        CheckBox checkBox = itemView.findViewById(R.id.is_selected_checkbox);

        boolean current = checkBox.isChecked();
        // The checkbox is flipped at once, and notifyItemChanged then rebinds it from
        // selectedSongs, so both end in the same state.
        checkBox.setChecked(!current);

        fragment.adapter.notifyItemChanged(itemPosition);

        // Returning false leaves the tap unconsumed.
        return false;

    }

    @Override
    public boolean onItemLongClick(RecyclerView listView, View itemView, int itemPosition, long itemId) {
        return false;
    }
}
