/*
 * On every text change, filters the shared songs list by a case-insensitive substring match on
 * song titles, then redraws the adapter.
 */
package app.playlist.add;

import android.text.Editable;
import android.text.TextWatcher;

import app.media.music.core.models.Song;
import music.folder.ets.player.activities.HomeActivity;

class SearchTextWatcher implements TextWatcher {
    final AddToPlaylistFragment fragment;

    SearchTextWatcher(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Search algorithm
        if(s.toString().equals("")){

            fragment.songs.clear();

            for (int i = 0; i < HomeActivity.allSongs.size(); i++) {

                Song song = HomeActivity.allSongs.get(i);
                fragment.songs.add(song);

            }

        }
        else{
            fragment.songs.clear();


            for (int i = 0; i < HomeActivity.allSongs.size(); i++) {
                Song song = HomeActivity.allSongs.get(i);
                String title = song.getTitle().toLowerCase();
                // The query is trimmed but the title is not. A query of only spaces trims to
                // empty, which every title contains, so all songs show. Typing "Love" matches both
                // "lovely day" and "Glove".
                if (title.contains(s.toString().trim().toLowerCase())) {
                    fragment.songs.add(song);
                }

            }
        }
        //Update the list
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {


    }


}
