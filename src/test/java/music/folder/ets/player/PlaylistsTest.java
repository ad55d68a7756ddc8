/*
 * Exercises the playlists screen: a playlist is built by ticking songs in a searchable list and
 * naming it, then played, renamed, queued or deleted from its row's popup menu. State is read
 * straight from static HomeActivity fields such as playlistStore, queue and selectedSongs.
 * Persistence is checked by building a fresh HomeActivity and reading the store again. The menu
 * helper finds the popup as the newest view in the window manager, so it must run right after the
 * long press that opens it.
 */
package music.folder.ets.player;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.model.Playlist;
import music.folder.ets.player.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaylistsTest extends AppTestBase {
    List<Playlist> playlists() {
        // Reads the list from the shared store, so it reflects changes made through any activity
        // instance.
        return HomeActivity.playlistStore.getPlaylists();
    }

    int rows(int listId) {
        // Counts adapter items, which in the add-to-playlist list follow the current search
        // filter.
        return ((RecyclerView) view(listId)).getAdapter().getItemCount();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void search(String text) {
        ((EditText) view(R.id.add_to_playlist_search)).setText(text);
        // Idling lets the filter started by the text change finish before the caller reads the
        // list.
        idle();
    }

    /**
     * Long-presses a playlist row and picks an item of its popup menu.
     */
    void menu(int row, int item) {
        longPress(R.id.all_playlists_recycler, row);
        // The popup is the last view the window manager holds; its ListView is found inside it and
        // clicked at the item position.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getSystemService(WindowManager.class))).getViews();
        ((ListView) find(windows.get(windows.size() - 1), ListView.class)).performItemClick(null, item, 0);
        idle();
    }

    /**
     * Opens the song picker, ticks the given rows in order, saves and enters the name; rows are
     * positions in the unfiltered list.
     */
    void newPlaylist(String name, int... rows) {
        click(R.id.new_playlist_fab);
        for (int row : rows) {
            tap(R.id.add_to_playlist_recycler, row);
        }
        click(R.id.save_playlist_fab);
        enterName(name);
    }

    @Test
    public void aPlaylistOfTickedSongsIsListedAndPlays() {
        start(SONGS);
        click(R.id.home_playlists);
        assertEquals(View.VISIBLE, view(R.id.noPlaylistContent).getVisibility());
        click(R.id.new_playlist_fab);
        // Searching "o" narrows the list; the first two rows left are ticked and counted as "2
        // selected".
        search("o");
        tap(R.id.add_to_playlist_recycler, 0);
        tap(R.id.add_to_playlist_recycler, 1);
        assertEquals("2 selected", text(R.id.number_selected_songs));
        click(R.id.save_playlist_fab);
        enterName("Mix");
        assertEquals(1, rows(R.id.all_playlists_recycler));
        assertEquals("Mix", text(R.id.playlist_name));
        // Item 0 of the first playlist's menu plays it, after which the queue holds its two songs
        // and playback has started.
        menu(0, 0);
        assertEquals(2, HomeActivity.queue.getEntries().size());
        assertTrue(app.player.PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void searchTicksAndAnEmptyName() {
        start(SONGS);
        click(R.id.home_playlists);
        click(R.id.new_playlist_fab);
        // "zzz" matches nothing and "thr" one title; clearing the search brings back all three
        // rows.
        search("zzz");
        assertEquals(0, rows(R.id.add_to_playlist_recycler));
        search("thr");
        assertEquals(1, rows(R.id.add_to_playlist_recycler));
        click(R.id.clear_search_btn);
        assertEquals(3, rows(R.id.add_to_playlist_recycler));
        // Tapping row 0 twice ticks and then unticks it, so only row 1 is counted.
        tap(R.id.add_to_playlist_recycler, 0);
        tap(R.id.add_to_playlist_recycler, 0);
        tap(R.id.add_to_playlist_recycler, 1);
        assertEquals("1 selected", text(R.id.number_selected_songs));
        // Clearing the selection also empties the shared selectedSongs collection.
        click(R.id.clear_selected_songs_text);
        assertEquals("0 selected", text(R.id.number_selected_songs));
        assertTrue(HomeActivity.selectedSongs.isEmpty());
        tap(R.id.add_to_playlist_recycler, 2);
        click(R.id.save_playlist_fab);
        // An empty name falls back to "Playlist 1" for the first playlist.
        enterName("");
        assertEquals("Playlist 1", playlists().get(0).getName());
        assertEquals(1, playlists().get(0).getEntries().size());
    }

    @Test
    public void renameAddToQueueAndDeleteAreSavedForTheNextStart() {
        start(SONGS);
        click(R.id.home_playlists);
        newPlaylist("Old", 0, 1);
        newPlaylist("Gone", 2);
        // Menu item 3 renames; entering an empty name keeps the old name "Old".
        menu(0, 3);
        enterName("");
        assertEquals("Old", playlists().get(0).getName());
        menu(0, 3);
        enterName("New");
        // Item 1 appends the playlist's songs to the queue; item 2 then deletes the second row,
        // "Gone".
        menu(0, 1);
        assertEquals(2, HomeActivity.queue.getEntries().size());
        menu(1, 2);
        assertEquals(1, playlists().size());

        // A new activity reloads the store, which must show both the rename and the delete.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, playlists().size());
        assertEquals("New", playlists().get(0).getName());
        assertEquals(2, playlists().get(0).getEntries().size());
        // Deleting the last playlist brings back the empty-content view.
        menu(0, 2);
        assertEquals(View.VISIBLE, view(R.id.noPlaylistContent).getVisibility());
    }

    @Test
    public void aRecycledRowShowsOnlyTheEntriesOfItsNewPlaylist() {
        start(SONGS);
        click(R.id.home_playlists);
        newPlaylist("Long", 0, 1, 2);
        newPlaylist("Short", 2);
        // A row is reused for the other playlist; it must show Short with an empty second name and
        // a hidden fifth one, so nothing of Long's three entries is left over.
        View row = rebind(R.id.all_playlists_recycler, 0, 1);
        assertEquals("Short", ((TextView) row.findViewById(R.id.playlist_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.name2)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.name5).getVisibility());
    }

    @Test
    public void thePlayersAddToPlaylistAppendsTheCurrentSong() {
        start(SONGS);
        playAll();
        click(R.id.player_overflow);
        PopupMenu overflow = ShadowPopupMenu.getLatestPopupMenu();
        // Overflow item 2 adds to a playlist; with no playlists it only shows a toast.
        shadowOf(overflow).getOnMenuItemClickListener().onMenuItemClick(overflow.getMenu().getItem(2));
        assertEquals("No playlists yet", ShadowToast.getTextOfLatestToast());

        click(R.id.home_playlists);
        newPlaylist("Mix", 2);
        // The same popup's listener is used again once a playlist exists; picking the dialog's
        // first entry appends the current song, One, after Mix's existing entry.
        shadowOf(overflow).getOnMenuItemClickListener().onMenuItemClick(overflow.getMenu().getItem(2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(2, playlists().get(0).getEntries().size());
        assertEquals("One", playlists().get(0).getEntries().get(1).getSong().getTitle());
    }
}
