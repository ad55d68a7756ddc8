/*
 * Hosts the home screen, the player panel and every content fragment, and keeps the music state in
 * static fields that the fragments and save tasks read directly. onCreate resets that state, wires
 * the home views and adds the PlayerFragment. It then loads the media store's songs once read
 * permission is granted, registers the headset and player-action receivers, and starts and binds
 * the media service. Queue, recents, favourites and playlists are stored as song paths in
 * SharedPreferences: loadLibrary resolves them against the scanned songs, and the SaveTask
 * subclasses build each edit on the calling thread and apply it in the background. Playback
 * follows currentIndex through the queue, and the completion, prepare and control callbacks move
 * that index and refresh whichever fragment is shown.
 */
package music.folder.ets.player.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.media.player.dialog.SongOptionsDialog;
import app.core.media.player.model.Album;
import app.core.media.player.model.Artist;
import app.folder.ui.FolderFragment;
import app.media.music.core.listeners.GestureListenerBase;
import app.media.music.core.models.Song;
import app.media.player.common.host.PlaybackHost;
import app.model.Folder;
import app.model.FolderStore;
import app.model.Playlist;
import app.model.PlaylistStore;
import app.model.SongStore;
import app.models.LocalTrack;
import app.models.QueueEntry;
import app.player.PlayerFragment;
import app.player.queue.QueueFragment;
import app.util.DisplayUtils;
import app.playlist.add.AddToPlaylistFragment;
import app.playlist.ui.AllPlaylistsFragment;
import app.playlist.ui.PlaylistAdapter;
import app.recents.ui.RecentsFragment;
import app.ui.library.LibraryFragment;
import app.ui.settings.SettingsFragment;
import folder.FolderContentFragment;
import library.AlbumFragment;
import library.ArtistFragment;
import music.folder.ets.player.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import music.folder.ets.player.R;
import music.folder.ets.player.headsetHandler.HeadSetReceiver;
import music.folder.ets.player.notificationManager.AudioPlayerBroadcastReceiver;
import music.folder.ets.player.notificationManager.MediaPlayerService;

/**
 * The launcher and the host of every screen: it loads the media store's songs, keeps the queue,
 * playlists, recents and favourites (saved to SharedPreferences), and answers the screens' and the
 * player's callbacks.
 */
public class HomeActivity extends AppCompatActivity implements PlaybackHost,
        FolderFragment.FolderListener, FolderContentFragment.FolderContentListener,
        AlbumFragment.AlbumListener, ArtistFragment.ArtistListener, LibraryFragment.Callbacks,
        AllPlaylistsFragment.AllPlaylistsListener, AddToPlaylistFragment.Callbacks,
        RecentsFragment.RecentsCallbacks, QueueFragment.QueueCallbacks,
        SettingsFragment.ColorSelectListener, PlayerFragment.Controller,
        PlayerFragment.PlaybackController, PlayerFragment.ColorCallback,
        HeadSetReceiver.HeadSetListener, AudioPlayerBroadcastReceiver.PlayerControl {
    public static int themeColor;
    /**
     * Index of the playing entry in queue's entries. loadLibrary clamps the saved value into
     * range, and playPrevious, onComplete, onPlayPosition and onQueueItemSelected move it.
     */
    public static int currentIndex;
    public static Playlist queue;
    public static Playlist recents;
    public static Playlist favorites;
    /**
     * Holds up to the first ten entries of recents and backs the home recents list. It must be
     * refilled in place, because TitleAdapter holds this exact list.
     */
    public static List<QueueEntry> topRecents;
    public static List<QueueEntry> songRepository;
    public static List<Song> allSongs;
    public static List<Song> selectedSongs;
    public static List<Album> albums;
    public static List<Artist> artists;
    public static Album selectedAlbum;
    public static Artist selectedArtist;
    public static PlaylistStore playlistStore;
    public static Playlist currentPlaylist;
    public static int renameIndex;
    public static SongStore songStore;
    public static Song currentSong;
    public static LocalTrack currentLocalTrack;
    public static boolean isSongCurrent;
    public static boolean isPaused;
    public static boolean isFirstPlay;
    public static Folder currentFolder;
    public static List<Song> folderSongs;
    public static FolderStore folderStore;
    /**
     * These are player modes that onComplete reads: repeatOne replays the same entry, and
     * repeatAll wraps from the last entry back to the first.
     */
    public static boolean shuffleEnabled, repeatOne, repeatAll, isPlayerExpanded, indicatorDisabled;
    /**
     * Set in onCreate. Every save task calls prefs.edit() in its constructor, so no task may be
     * built before onCreate has run.
     */
    static SharedPreferences prefs;

    /**
     * onComplete reads and clears these flags. skipRequested makes the next completion pass repeat
     * one by, and playbackStopped makes it only mark playback paused.
     */
    public boolean skipRequested, playbackStopped, isFullScreen, isLocked;
    public RecyclerView.Adapter topRecentsAdapter;
    public PlaylistAdapter playlistAdapter;
    public PlayerFragment themeController;
    public View headerView, panelView;
    public ImageView firstTintedIcon, secondTintedIcon, thirdTintedIcon, fourthTintedIcon;
    PlayerFragment playerFragment;
    /**
     * A copy of the queue order taken when shuffle is enabled and restored when it is disabled. It
     * stays null until shuffle has been enabled once.
     */
    List<QueueEntry> unshuffled;
    final HeadSetReceiver headSetReceiver = new HeadSetReceiver();
    final AudioPlayerBroadcastReceiver playerReceiver = new AudioPlayerBroadcastReceiver();
    /**
     * Once the service is bound, this activity is handed to the service as its host, but only when
     * the binder is the service's LocalBinder. Disconnects are ignored.
     */
    final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof MediaPlayerService.LocalBinder) {
                ((MediaPlayerService.LocalBinder) binder).getService().attachHost(HomeActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Receives the trimmed text from askName's dialog, which may be empty.
     */
    interface NameListener {
        void onName(String name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The preferences file is named after the package. It has to be open before loadLibrary or
        // any save task runs.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        queue = new Playlist("Queue");
        recents = new Playlist("Recents");
        favorites = new Playlist("Favorites");
        topRecents = new ArrayList<>();
        allSongs = new ArrayList<>();
        selectedSongs = new ArrayList<>();
        albums = new ArrayList<>();
        artists = new ArrayList<>();
        playlistStore = new PlaylistStore();
        folderStore = new FolderStore();
        songStore = new SongStore();
        // Each onCreate starts from empty static state and replaces whatever an earlier instance
        // left in these fields.
        currentIndex = 0;
        isFirstPlay = true;
        isPaused = shuffleEnabled = repeatOne = repeatAll = isPlayerExpanded = false;

        headerView = findViewById(R.id.home_header);
        panelView = findViewById(R.id.player_panel);
        firstTintedIcon = findViewById(R.id.home_folders);
        secondTintedIcon = findViewById(R.id.home_albums);
        thirdTintedIcon = findViewById(R.id.home_artists);
        fourthTintedIcon = findViewById(R.id.home_playlists);
        firstTintedIcon.setOnClickListener(v -> open(new FolderFragment()));
        secondTintedIcon.setOnClickListener(v -> open(new AlbumFragment()));
        thirdTintedIcon.setOnClickListener(v -> open(new ArtistFragment()));
        fourthTintedIcon.setOnClickListener(v -> open(new AllPlaylistsFragment()));
        findViewById(R.id.home_recents_title).setOnClickListener(v -> open(new RecentsFragment()));
        findViewById(R.id.home_settings).setOnClickListener(v -> openSettings());
        findViewById(R.id.home_trending).setOnClickListener(v -> startActivity(new Intent(this, TrendingAppActivity.class)));

        // The adapter wraps topRecents itself, so refreshTopRecents has to change that list rather
        // than replace it.
        topRecentsAdapter = new TitleAdapter(topRecents);
        RecyclerView recentsList = findViewById(R.id.home_recents);
        recentsList.setLayoutManager(new LinearLayoutManager(this));
        recentsList.setAdapter(topRecentsAdapter);
        // Tapping any recent row opens the full recents screen; it does not play that row.
        recentsList.addOnItemTouchListener(new RowTapListener(recentsList, position -> open(new RecentsFragment())));
        playlistAdapter = new PlaylistAdapter(playlistStore.getPlaylists(), this);
        RecyclerView playlistList = findViewById(R.id.home_playlist_list);
        playlistList.setLayoutManager(new LinearLayoutManager(this));
        playlistList.setAdapter(playlistAdapter);
        playlistList.addOnItemTouchListener(new RowTapListener(playlistList, this::onPlaylistSelected));
        // The home content is visible only while the back stack is empty. Every screen opened
        // through open goes on the back stack, so any open screen hides it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> findViewById(R.id.home_content)
                .setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));

        playerFragment = new PlayerFragment();
        // commitNow attaches the player fragment synchronously, before onCreate goes on.
        getSupportFragmentManager().beginTransaction().add(R.id.player_panel, playerFragment).commitNow();
        applyTheme();

        // Without read permission, the library loads later in onRequestPermissionsResult, after
        // the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadLibrary();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // One receiver takes both headset plug events and media button events.
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(headSetReceiver, headsetFilter);
        // Listens for the play/pause, next and previous action broadcasts.
        IntentFilter playerFilter = new IntentFilter("folder.ets.ets.photo.ACTION_PLAY_PAUSE");
        playerFilter.addAction("folder.ets.ets.photo.ACTION_NEXT");
        playerFilter.addAction("folder.ets.ets.photo.ACTION_PREV");
        registerReceiver(playerReceiver, playerFilter);
        Intent service = new Intent(this, MediaPlayerService.class);
        // The service is started as well as bound, so it keeps running after onDestroy unbinds it.
        startService(service);
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Undoes the two registrations and the binding made in onCreate.
        unregisterReceiver(headSetReceiver);
        unregisterReceiver(playerReceiver);
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only when the first result is a grant. An empty result, as when the request is
        // interrupted, loads nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadLibrary();
        }
    }

    /**
     * Reads the media store's songs into all songs, folders, albums and artists, then restores
     * the saved queue, recents, favourites and playlists.
     */
    void loadLibrary() {
        // Linked maps keep first-seen order. Since the cursor is sorted by title, folders, albums
        // and artists come out ordered by their first song's title.
        Map<String, Folder> folders = new LinkedHashMap<>();
        Map<String, Album> albumMap = new LinkedHashMap<>();
        Map<String, Artist> artistMap = new LinkedHashMap<>();
        // Maps a file path to its Song, so saved paths resolve to the same Song objects that
        // allSongs holds.
        Map<String, Song> byPath = new HashMap<>();
        // Columns are read by position: 0 is title, 1 artist, 2 album and 3 the file path. Only
        // rows flagged as music are returned.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        // A null cursor skips the loop and leaves every list empty.
        while (cursor != null && cursor.moveToNext()) {
            Song song = new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            allSongs.add(song);
            // If two rows share a path, the later one replaces the earlier one in byPath, though
            // both stay in allSongs.
            byPath.put(song.getUrl(), song);
            // Songs are grouped by the full path of their parent directory, so /a/Music and
            // /b/Music stay separate even though both Folders carry the name Music.
            File dir = new File(song.getUrl()).getParentFile();
            if (!folders.containsKey(dir.getPath())) {
                folders.put(dir.getPath(), new Folder(dir.getName()));
            }
            folders.get(dir.getPath()).getSongs().add(song);
            // Albums and artists are keyed by name alone, so same-named albums by different
            // artists merge into one Album.
            if (!albumMap.containsKey(song.getAlbum())) {
                albumMap.put(song.getAlbum(), new Album(song.getAlbum()));
            }
            albumMap.get(song.getAlbum()).getSongs().add(song);
            if (!artistMap.containsKey(song.getArtist())) {
                artistMap.put(song.getArtist(), new Artist(song.getArtist()));
            }
            artistMap.get(song.getArtist()).getSongs().add(song);
        }
        if (cursor != null) {
            cursor.close();
        }
        folderStore.getFolders().addAll(folders.values());
        albums.addAll(albumMap.values());
        artists.addAll(artistMap.values());
        // Each saved list is a JSON array of paths. A malformed value stops the restore there, and
        // whatever was restored before it is kept.
        try {
            fill(queue.getEntries(), new JSONArray(prefs.getString("queue", "[]")), 0, byPath);
            // Clamps the saved index into the restored queue. A saved 7 with 3 entries becomes 2,
            // and with an empty queue min gives -1, which max raises to 0.
            currentIndex = Math.max(0, Math.min(prefs.getInt("queue_index", 0), queue.getEntries().size() - 1));
            fill(recents.getEntries(), new JSONArray(prefs.getString("recents", "[]")), 0, byPath);
            fill(favorites.getEntries(), new JSONArray(prefs.getString("favorites", "[]")), 0, byPath);
            JSONArray lists = new JSONArray(prefs.getString("playlists", "[]"));
            for (int i = 0; i < lists.length(); i++) {
                // Element 0 of each saved playlist is its name and the rest are paths, which is
                // why fill starts at 1.
                Playlist playlist = new Playlist(lists.getJSONArray(i).getString(0));
                fill(playlist.getEntries(), lists.getJSONArray(i), 1, byPath);
                playlistStore.getPlaylists().add(playlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshTopRecents();
        playlistAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a song entry for each path from index from onward that resolves in byPath. Paths no
     * longer in the media store are skipped silently.
     */
    private static void fill(List<QueueEntry> entries, JSONArray paths, int from, Map<String, Song> byPath) throws JSONException {
        for (int i = from; i < paths.length(); i++) {
            Song song = byPath.get(paths.getString(i));
            if (song != null) {
                entries.add(new QueueEntry(true, song, null));
            }
        }
    }

    /**
     * Serialises only song entries, by path, so local-track entries are never written and never
     * restored.
     */
    private static String paths(List<QueueEntry> entries) {
        JSONArray array = new JSONArray();
        for (QueueEntry entry : entries) {
            if (entry.isSong()) {
                array.put(entry.getSong().getUrl());
            }
        }
        return array.toString();
    }

    /**
     * Compares by identity. This works for restored entries because fill takes their Song objects
     * from byPath. Returns -1 when the song is not a favourite.
     */
    public static int favoriteIndex(Song song) {
        for (int i = 0; i < favorites.getEntries().size(); i++) {
            if (favorites.getEntries().get(i).getSong() == song) {
                return i;
            }
        }
        return -1;
    }

    void refreshTopRecents() {
        topRecents.clear();
        // Copies at most the first ten recents. A recents list of 4 gives 4.
        topRecents.addAll(recents.getEntries().subList(0, Math.min(10, recents.getEntries().size())));
        topRecentsAdapter.notifyDataSetChanged();
    }

    /**
     * Colours the header and panel, and tints the four home icons with SRC_ATOP over their
     * drawables. themeColor is 0 until onColorPicked sets it.
     */
    void applyTheme() {
        headerView.setBackgroundColor(themeColor);
        panelView.setBackgroundColor(themeColor);
        for (ImageView icon : new ImageView[]{firstTintedIcon, secondTintedIcon, thirdTintedIcon, fourthTintedIcon}) {
            icon.getDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Replaces the content container and pushes the change onto the back stack, which hides the
     * home content through the listener set in onCreate.
     */
    void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * Shows a text field prefilled with name and passes its trimmed text to listener when Save is
     * pressed. Cancel calls nothing.
     */
    void askName(String title, String name, NameListener listener) {
        EditText input = new EditText(this);
        input.setText(name);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton("Save", (dialog, which) -> listener.onName(input.getText().toString().trim()))
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * Adds a playlist of these entries; an empty name falls back to a numbered default.
     */
    void addPlaylist(String name, List<QueueEntry> entries) {
        // An empty name becomes Playlist N, where N is one more than the current count: with two
        // playlists it is Playlist 3.
        Playlist playlist = new Playlist(name.isEmpty() ? "Playlist " + (playlistStore.getPlaylists().size() + 1) : name);
        // The entries are added to the playlist's own list, so later changes to the source list,
        // such as the queue, do not reach it.
        playlist.getEntries().addAll(entries);
        playlistStore.getPlaylists().add(playlist);
        savePlaylists();
    }

    /**
     * Refreshes the home playlist list, then writes all playlists. The JSON is built when the task
     * is constructed on this thread, and only apply runs in the background.
     */
    void savePlaylists() {
        playlistAdapter.notifyDataSetChanged();
        new BackgroundSaveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void playCurrent() {
        // Clearing the pause flag lets notifyPrepared start the track once it is ready.
        isPaused = false;
        playerFragment.playSong();
    }

    /**
     * Tells the player the queue changed, then stores the queue's paths together with
     * currentIndex.
     */
    void saveQueue() {
        onQueueChanged();
        new QueueSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void appendToQueue(List<Song> songs) {
        for (Song song : songs) {
            queue.add(new QueueEntry(true, song, null));
        }
        saveQueue();
    }

    /**
     * Empties the queue and resets the index before appending, so playback starts at the first of
     * songs.
     */
    void replaceQueue(List<Song> songs) {
        queue.getEntries().clear();
        currentIndex = 0;
        appendToQueue(songs);
        playCurrent();
    }

    /**
     * The library screen reads its title and songs from the shared songStore, so both are set
     * before the fragment opens.
     */
    void openLibrary(String title, List<Song> songs) {
        songStore.title = title;
        songStore.getItems().clear();
        songStore.getItems().addAll(songs);
        open(new LibraryFragment());
    }

    public void showPlayer() {
        panelView.setVisibility(View.VISIBLE);
        // Reserves 65 dp at the bottom for the mini player, converted to pixels for this display.
        findViewById(R.id.home_bottom_margin).getLayoutParams().height = DisplayUtils.dpToPx(65, this);
        if (!isPlayerExpanded) {
            playerFragment.showFull(false);
        }
    }

    public void expandPlayer() {
        isPlayerExpanded = true;
        // Full height takes the player panel over the screen, and requestLayout makes the new
        // height take effect.
        panelView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        panelView.requestLayout();
        playerFragment.showFull(true);
    }

    public void minimizePlayer() {
        panelView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        panelView.requestLayout();
        playerFragment.showFull(false);
    }

    @Override
    public PlayerFragment getPlayerFragment() {
        return playerFragment;
    }

    public void onQueueChanged() {
        playerFragment.onQueueChanged();
    }

    // Folders, albums, artists and the library screen

    @Override
    public void onFolderSelected(int position) {
        // Stores the folder and its song list statically for FolderContentFragment and for the
        // play-all and add-to-queue callbacks that follow.
        currentFolder = folderStore.getFolders().get(position);
        folderSongs = currentFolder.getSongs();
        open(new FolderContentFragment());
    }

    @Override
    public void onPlayAllClicked() {
        replaceQueue(folderSongs);
    }

    @Override
    public void onAddToQueueClicked() {
        appendToQueue(folderSongs);
    }

    @Override
    public void onTrackSelected(int position) {
        playCurrent();
    }

    @Override
    public void onAlbumSelected() {
        openLibrary(selectedAlbum.getName(), selectedAlbum.getSongs());
    }

    @Override
    public void onArtistSelected() {
        openLibrary(selectedArtist.getName(), selectedArtist.getSongs());
    }

    @Override
    public void onActionClicked() {
        appendToQueue(songStore.getItems());
    }

    @Override
    public void onPlayAll() {
        // Restarts from the first queue entry and saves that index before playing.
        currentIndex = 0;
        saveQueue();
        playCurrent();
    }

    @Override
    public void onSongSelected() {
        playCurrent();
    }

    // Playlists

    @Override
    public void onPlaylistSelected(int position) {
        // Lists only song entries; local tracks in the playlist are left out of the library
        // screen.
        List<Song> songs = new ArrayList<>();
        for (QueueEntry entry : playlistStore.getPlaylists().get(position).getEntries()) {
            if (entry.isSong()) {
                songs.add(entry.getSong());
            }
        }
        openLibrary(playlistStore.getPlaylists().get(position).getName(), songs);
    }

    @Override
    public void onRename() {
        // Uses renameIndex, which must be set before this call. An empty name keeps the old name,
        // but the playlists are still saved and the screen refreshed.
        Playlist playlist = playlistStore.getPlaylists().get(renameIndex);
        askName("Rename playlist", playlist.getName(), name -> {
            if (!name.isEmpty()) {
                playlist.setName(name);
            }
            savePlaylists();
            refreshPlaylistScreen();
        });
    }

    void refreshPlaylistScreen() {
        // Refreshes only when the playlists screen is the one shown.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof AllPlaylistsFragment) {
            ((AllPlaylistsFragment) shown).refresh();
        }
    }

    @Override
    public void onPlay() {
        saveQueue();
        playCurrent();
    }

    @Override
    public void onAddPlaylist() {
        open(new AddToPlaylistFragment());
    }

    @Override
    public void onSave() {
        askName("New playlist", "", name -> {
            // Builds new entries from selectedSongs, stores them as a playlist, then leaves the
            // add-to-playlist screen.
            List<QueueEntry> entries = new ArrayList<>();
            for (Song song : selectedSongs) {
                entries.add(new QueueEntry(true, song, null));
            }
            addPlaylist(name, entries);
            getSupportFragmentManager().popBackStack();
        });
    }

    @Override
    public void onCancel() {
        selectedSongs.clear();
    }

    @Override
    public void addToPlaylist(QueueEntry entry) {
        List<Playlist> playlists = playlistStore.getPlaylists();
        // With no playlists, the user only sees a toast.
        if (playlists.isEmpty()) {
            Toast.makeText(this, "No playlists yet", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[playlists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playlists.get(i).getName();
        }
        // The dialog index maps straight onto playlists because names was built in the same order.
        new AlertDialog.Builder(this).setTitle("Add to playlist").setItems(names, (dialog, which) -> {
            playlists.get(which).add(entry);
            savePlaylists();
        }).show();
    }

    // Recents and queue

    @Override
    public void onAddToQueue() {
        // Appends every recent entry to the end of the queue, sharing the same entry objects.
        queue.getEntries().addAll(recents.getEntries());
        saveQueue();
    }

    @Override
    public void onPlayingTypeChanged(boolean type) {
        saveQueue();
        playCurrent();
    }

    @Override
    public void onPlayPosition(int position) {
        currentIndex = position;
        saveQueue();
        playCurrent();
    }

    @Override
    public void onQueueItemSelected(int position) {
        // Unlike onPlayPosition this does not save, so the stored queue_index changes only at the
        // next saveQueue.
        currentIndex = position;
        playCurrent();
    }

    @Override
    public void onSaveQueue() {
        askName("Save queue as playlist", "", name -> addPlaylist(name, queue.getEntries()));
    }

    @Override
    public void onClearQueue() {
        // Returns playback to its first-play state, hides the panel, removes the bottom space that
        // showPlayer reserved, saves the empty queue and leaves the queue screen.
        queue.getEntries().clear();
        currentIndex = 0;
        if (PlayerFragment.mediaPlayer != null) {
            PlayerFragment.mediaPlayer.reset();
        }
        isFirstPlay = true;
        minimizePlayer();
        panelView.setVisibility(View.GONE);
        findViewById(R.id.home_bottom_margin).getLayoutParams().height = 0;
        saveQueue();
        getSupportFragmentManager().popBackStack();
    }

    // Settings

    @Override
    public void onColorPicked(int color) {
        // Only stores the colour; the views change when applyTheme or onColorChanged runs.
        themeColor = color;
    }

    @Override
    public void onThemeApplied() {
        playlistAdapter.notifyDataSetChanged();
    }

    // The player's host

    @Override
    public void playPrevious() {
        // At the first entry the index stays at 0 and that entry plays again.
        if (currentIndex > 0) {
            currentIndex--;
        }
        playCurrent();
    }

    /**
     * The end of a track: repeat one replays it, the next entry follows, repeat all wraps to the
     * first; after the last one the player stays on the replay icon. A skip after the end passes
     * repeat one by, and pause-and-end only stops.
     */
    @Override
    public void onComplete() {
        // The skip flag is read and cleared first, so it affects only this one completion.
        boolean skip = skipRequested;
        skipRequested = false;
        if (playbackStopped) {
            playbackStopped = false;
            isPaused = true;
            playerFragment.notifyPlaybackChanged();
        } else if (repeatOne && !skip) {
            playCurrent();
        } else if (currentIndex < queue.getEntries().size() - 1) {
            currentIndex++;
            playCurrent();
        } else if (repeatAll) {
            currentIndex = 0;
            playCurrent();
        }
    }

    @Override
    public void onRewind() {
        // Seeks the shared player back to the start without changing the entry.
        PlayerFragment.mediaPlayer.seekTo(0);
    }

    @Override
    public void showMoreActions() {
        SongOptionsDialog dialog = new SongOptionsDialog();
        dialog.setPosition(currentIndex);
        // The queue must not be empty here, because get would throw at currentIndex.
        dialog.setQueueEntry(queue.getEntries().get(currentIndex));
        dialog.setSource("Player");
        dialog.show(getSupportFragmentManager(), "general_bottom_sheet_dialog");
    }

    /**
     * Shuffles the entries after the current one; the order before is kept to be restored.
     */
    @Override
    public void onShuffleEnabled() {
        List<QueueEntry> entries = queue.getEntries();
        // Saves the full current order before shuffling, so onShuffleDisabled can bring it back.
        unshuffled = new ArrayList<>(entries);
        // Only the entries after the current one are shuffled, so the playing entry keeps its
        // index: at index 2 of 6, positions 3 to 5 move. min keeps the start within size when the
        // current entry is the last or the queue is empty.
        Collections.shuffle(entries.subList(Math.min(currentIndex + 1, entries.size()), entries.size()));
        saveQueue();
    }

    @Override
    public void onShuffleDisabled() {
        // Restores the saved order and finds the playing entry in it with indexOf, so currentIndex
        // follows that entry back to its old place.
        if (unshuffled != null) {
            QueueEntry current = queue.getEntries().get(currentIndex);
            queue.getEntries().clear();
            queue.getEntries().addAll(unshuffled);
            currentIndex = queue.getEntries().indexOf(current);
        }
        saveQueue();
    }

    @Override
    public void onFullScreenChanged() {
        // isFullScreen is set elsewhere before this call, and this only applies it to the window.
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void showQueue() {
        minimizePlayer();
        open(new QueueFragment());
    }

    @Override
    public void openSettings() {
        minimizePlayer();
        open(new SettingsFragment());
    }

    @Override
    public void notifyPaused() {
        isPaused = true;
        playerFragment.updateViews();
    }

    /**
     * A track is ready: it starts unless paused, and goes to the top of recents.
     */
    @Override
    public void notifyPrepared() {
        // While paused the track stays prepared and does not start.
        if (!isPaused) {
            PlayerFragment.mediaPlayer.start();
        }
        QueueEntry entry = queue.getEntries().get(currentIndex);
        // Removes every earlier recents entry for the same song, scanning backwards so that
        // removals do not shift indices still to be visited. The entry then goes first: with
        // recents A, B, C, playing B gives B, A, C.
        for (int i = recents.getEntries().size() - 1; i >= 0; i--) {
            if (recents.getEntries().get(i).getSong() == entry.getSong()) {
                recents.getEntries().remove(i);
            }
        }
        recents.getEntries().add(0, entry);
        refreshTopRecents();
        // Refreshes whichever of the queue or recents screens is shown, so the new order appears
        // there.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof QueueFragment) {
            ((QueueFragment) shown).refreshAdapter();
        } else if (shown instanceof RecentsFragment) {
            ((RecentsFragment) shown).adapter.notifyDataSetChanged();
        }
        playerFragment.notifyPlaybackChanged();
    }

    @Override
    public void onColorChanged() {
        panelView.setBackgroundColor(themeColor);
    }

    // Headset and broadcast controls

    @Override
    public void onHeadsetUnplugged() {
        // Pauses only when playing, so unplugging while paused does not start playback.
        if (isPlaying()) {
            playerFragment.togglePlayback();
        }
    }

    @Override
    public void onPlayPause() {
        playerFragment.togglePlayback();
    }

    @Override
    public void onNext() {
        playerFragment.handleAction(2);
    }

    @Override
    public void onPrevious() {
        playerFragment.handleAction(3);
    }

    @Override
    public boolean isPlaying() {
        // Returns false when no player exists yet.
        return PlayerFragment.mediaPlayer != null && PlayerFragment.mediaPlayer.isPlaying();
    }

    @Override
    public void start() {
        PlayerFragment.mediaPlayer.start();
    }

    @Override
    public void setPlaying(boolean playing) {
        // Keeps isPaused the inverse of the reported playing state.
        isPaused = !playing;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return PlayerFragment.mediaPlayer;
    }

    @Override
    public void sendAction(int action) {
        playerFragment.handleAction(action);
    }

    /**
     * Calls back with the position of a tapped row.
     */
    static class RowTapListener extends GestureListenerBase {
        /**
         * Reports each single tap with its row position and consumes it; long presses are left
         * unconsumed.
         */
        final TapListener listener;

        interface TapListener {
            void onTap(int position);
        }

        RowTapListener(RecyclerView recyclerView, TapListener listener) {
            super(recyclerView);
            this.listener = listener;
        }

        @Override
        public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
            listener.onTap(position);
            return true;
        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * The titles of a list of entries, one row each.
     */
    static class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list is held by reference, so callers must notify the adapter after changing it.
         */
        final List<QueueEntry> entries;

        TitleAdapter(List<QueueEntry> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the anonymous subclass. The platform's
            // simple_list_item_1 row is a single TextView, which the bind casts to.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A song entry shows its song's title, and any other entry shows its local track's
            // title.
            QueueEntry entry = entries.get(position);
            ((TextView) holder.itemView).setText(entry.isSong() ? entry.getSong().getTitle() : entry.getLocalTrack().getTitle());
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    /**
     * Writes, off the main thread, an edit that was made on it.
     */
    static class SaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * The editor arrives already filled with its value. apply updates memory at once and
         * writes to disk asynchronously.
         */
        final SharedPreferences.Editor editor;

        SaveTask(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        protected Void doInBackground(Void... params) {
            editor.apply();
            return null;
        }
    }

    /**
     * Saves the playlists, each as its name followed by its songs' paths.
     */
    public static class BackgroundSaveTask extends SaveTask {
        public BackgroundSaveTask() {
            // The playlists are serialised when the task is built, so changes made afterwards are
            // not part of this write.
            super(prefs.edit().putString("playlists", playlistsJson()));
        }

        /**
         * Uses the format that loadLibrary reads back: a playlist Mix with two songs becomes an
         * array of Mix followed by both paths. Local-track entries are left out.
         */
        static String playlistsJson() {
            JSONArray lists = new JSONArray();
            for (Playlist playlist : playlistStore.getPlaylists()) {
                JSONArray list = new JSONArray();
                list.put(playlist.getName());
                for (QueueEntry entry : playlist.getEntries()) {
                    if (entry.isSong()) {
                        list.put(entry.getSong().getUrl());
                    }
                }
                lists.put(list);
            }
            return lists.toString();
        }
    }

    public static class RefreshTask extends SaveTask {
        public RefreshTask() {
            // Saves the paths of recents' song entries.
            super(prefs.edit().putString("recents", paths(recents.getEntries())));
        }
    }

    public static class QueueSyncTask extends SaveTask {
        public QueueSyncTask() {
            // Stores the queue paths and currentIndex in one edit, so both are applied together.
            super(prefs.edit().putString("queue", paths(queue.getEntries())).putInt("queue_index", currentIndex));
        }
    }

    public static class FavoriteToggleTask extends SaveTask {
        public FavoriteToggleTask() {
            // Saves the paths of the favourites' song entries.
            super(prefs.edit().putString("favorites", paths(favorites.getEntries())));
        }
    }
}
