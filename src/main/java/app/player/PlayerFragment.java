/*
 * Drives one shared static MediaPlayer from the queue entry at HomeActivity.currentIndex and shows
 * that entry in a full view or a mini bar. playSong resets the player, installs fresh listener
 * objects and starts asynchronous preparation; togglePlayback, skipToNext and handleAction route
 * either back into playSong or straight to start and pause. State is split between this class's
 * statics, which outlive any one fragment, and HomeActivity statics such as queue, currentIndex,
 * isPaused and the repeat and shuffle flags. The host must be a HomeActivity, which also serves as
 * Controller, PlaybackController and ColorCallback.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;
import java.util.Timer;

import app.image.ImageLoader;
import app.media.music.core.models.Song;
import app.models.LocalTrack;
import app.models.QueueEntry;
import app.player.queue.QueueAdapter;
import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

/**
 * The player: a full view and a mini bar over the shared MediaPlayer, which plays the queue's
 * current entry. Its controls report to the host through controller and playbackController.
 */
public class PlayerFragment extends Fragment {
    /**
     * Static so that it outlives any one fragment; onAttach releases it and playSong creates it
     * again when needed.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Cleared by onAttach and playSong; while it is false, togglePlayback reloads the entry
     * instead of calling start, and updateViews leaves the seek bar's range alone.
     */
    static boolean isPrepared;
    /**
     * When set, the play buttons show the replay icon and togglePlayback reloads the entry.
     */
    static boolean isCompleted;
    static boolean showReplay;
    static boolean isBuffered;
    static ColorCallback colorCallback;
    public static HomeActivity activity;
    /**
     * Whether the current entry is a Song; when false, updateViews takes the title from
     * currentItem and shows no artist and the default artwork.
     */
    public static boolean trackMode;
    public static Song currentTrack;
    public static LocalTrack currentItem;

    public Controller controller;
    PlaybackController playbackController;
    public PlaybackListener playbackListener;
    public boolean skipNextToggle;
    Pair<String, String> timeParts;
    boolean isSeeking;
    long seekStartTime;
    long seekEndTime;
    boolean isPlayRequested;
    boolean isLoading;
    boolean isFavorite;
    String backgroundColor = "#1a237e";
    /**
     * Bound to the main looper, so runnables posted from BackgroundColorTask's worker thread run
     * on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable delayedRefresh = new DelayedRefreshRunnable(this);
    /**
     * Created anew in onResume and cancelled in onPause, since a cancelled Timer cannot be
     * scheduled again.
     */
    Timer timer;

    View backgroundView, headerView, controlsView, playerControls, footerView, infoView, loadingView;
    View overflowAnchor, fullView, miniBar;
    public ImageView albumArtView;
    public TextView titleView;
    TextView artistView, miniTitleView, positionText;
    SeekBar seekBar;
    ImageView playButton, miniPlayButton, shuffleButton, repeatButton, favoriteButton;
    QueueCarouselView songListView;
    RecyclerView.Adapter playlistAdapter;

    public interface PlaybackListener {
        void onPlaybackStateChanged();
    }

    /**
     * What the player asks of its host.
     */
    public interface Controller {
        void playPrevious();

        void onComplete();

        void onRewind();

        void showMoreActions();

        void onShuffleEnabled();

        void onShuffleDisabled();

        void onFullScreenChanged();

        void showQueue();

        void openSettings();

        void addToPlaylist(QueueEntry entry);
    }

    public interface PlaybackController {
        void notifyPaused();

        void notifyPrepared();
    }

    public interface ColorCallback {
        void onColorChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
        controller = activity;
        playbackController = activity;
        colorCallback = activity;
        // Attaching starts from a clean player: any earlier instance is released and the static
        // flags are reset, so a new fragment does not inherit playback from an earlier one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = isCompleted = showReplay = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fullView = view.findViewById(R.id.player_full);
        miniBar = view.findViewById(R.id.player_mini);
        backgroundView = fullView;
        headerView = view.findViewById(R.id.player_header);
        infoView = view.findViewById(R.id.player_info);
        footerView = view.findViewById(R.id.player_footer);
        controlsView = playerControls = view.findViewById(R.id.player_controls);
        loadingView = view.findViewById(R.id.player_loading);
        overflowAnchor = view.findViewById(R.id.player_overflow);
        albumArtView = view.findViewById(R.id.player_album_art);
        titleView = view.findViewById(R.id.player_title);
        artistView = view.findViewById(R.id.player_artist);
        miniTitleView = view.findViewById(R.id.player_mini_title);
        positionText = view.findViewById(R.id.player_position);
        seekBar = view.findViewById(R.id.player_seek);
        playButton = view.findViewById(R.id.player_play);
        miniPlayButton = view.findViewById(R.id.player_mini_play);
        shuffleButton = view.findViewById(R.id.player_shuffle);
        repeatButton = view.findViewById(R.id.player_repeat);
        favoriteButton = view.findViewById(R.id.player_favorite);
        songListView = view.findViewById(R.id.player_song_list);

        // The carousel is built over the queue's entry list, and playSong and onQueueChanged call
        // notifyDataSetChanged so it redraws after the queue changes.
        playlistAdapter = new QueueAdapter(HomeActivity.queue.getEntries(), getContext(), holder -> { });
        songListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        songListView.setAdapter(playlistAdapter);
        songListView.addOnItemTouchListener(new FullScreenTouchListener(this, songListView));

        view.findViewById(R.id.player_minimize).setOnClickListener(new SidePanelClickListener(this));
        miniBar.setOnClickListener(v -> activity.expandPlayer());
        overflowAnchor.setOnClickListener(new OverflowMenuClickListener(this));
        view.findViewById(R.id.player_queue).setOnClickListener(new ShowQueueClickListener(this));
        view.findViewById(R.id.player_more).setOnClickListener(new MoreActionClickListener(this));
        view.findViewById(R.id.player_stop).setOnClickListener(new PauseAndEndClickListener(this));
        view.findViewById(R.id.player_mini_stop).setOnClickListener(new PauseAndEndCommandListener(this));
        view.findViewById(R.id.player_previous).setOnClickListener(new PreviousClickListener(this));
        view.findViewById(R.id.player_next).setOnClickListener(new PrimarySkipClickListener(this));
        view.findViewById(R.id.player_mini_next).setOnClickListener(new SecondarySkipClickListener(this));
        playButton.setOnClickListener(v -> togglePlayback());
        miniPlayButton.setOnClickListener(v -> togglePlayback());
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        repeatButton.setOnClickListener(new RepeatClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        activity.themeController = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts delayedRefresh at once and runs PositionTask every 1000 ms with no initial delay;
        // onPause undoes both.
        handler.post(delayedRefresh);
        timer = new Timer();
        timer.scheduleAtFixedRate(new PositionTask(this), 0, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(delayedRefresh);
        timer.cancel();
    }

    /**
     * Loads the queue's current entry into the shared player; PreparedListener takes it from there.
     */
    public void playSong() {
        List<QueueEntry> entries = HomeActivity.queue.getEntries();
        // An index past the end, as with an empty queue, makes this a no-op and leaves the current
        // player untouched.
        if (HomeActivity.currentIndex >= entries.size()) {
            return;
        }
        QueueEntry entry = entries.get(HomeActivity.currentIndex);
        // Mirrors the entry into both this class's statics and HomeActivity's, so both sides see
        // the same current track.
        trackMode = HomeActivity.isSongCurrent = entry.isSong();
        currentTrack = HomeActivity.currentSong = entry.getSong();
        currentItem = HomeActivity.currentLocalTrack = entry.getLocalTrack();
        // Once this is cleared, later LibraryFragment screens reserve their 65 dp bottom gap.
        HomeActivity.isFirstPlay = false;
        isPrepared = false;
        isCompleted = false;
        isLoading = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns a reused player to the idle state, the only state in which setDataSource
        // is allowed.
        mediaPlayer.reset();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        CompletionListener completionListener = new CompletionListener(this);
        // The wrapper runs CompletionListener first and only then the controller's onComplete, so
        // whatever that listener does happens before the host reacts.
        mediaPlayer.setOnCompletionListener(mp -> {
            completionListener.onCompletion(mp);
            controller.onComplete();
        });
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnInfoListener(new MediaInfoListener(this));
        loadingView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        try {
            // The source is currentTrack's path; prepareAsync returns at once, so the player is
            // shown and the views refreshed while preparation is still under way.
            mediaPlayer.setDataSource(currentTrack.getUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("MEDIA", e.getMessage() + ":");
        }
        activity.showPlayer();
        updateViews();
        playlistAdapter.notifyDataSetChanged();
    }

    /**
     * Pauses through PlayClickListener while playing; otherwise resumes, or replays a track that
     * has ended.
     */
    public void togglePlayback() {
        // Does nothing before the first playSong has created the player.
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            new PlayClickListener(this).onClick(playButton);
        } else if (isCompleted || !isPrepared) {
            HomeActivity.isPaused = false;
            playSong();
        } else {
            mediaPlayer.start();
            HomeActivity.isPaused = false;
            updateViews();
        }
        // Listeners hear of the change in every branch except the early return on a missing
        // player.
        notifyPlaybackChanged();
    }

    public void skipToNext() {
        // Advances within the queue; at the last entry it wraps to 0 only when repeatAll is on,
        // and otherwise nothing changes. With 3 entries at index 2, repeatAll gives index 0.
        if (HomeActivity.currentIndex < HomeActivity.queue.getEntries().size() - 1) {
            HomeActivity.currentIndex++;
        } else if (HomeActivity.repeatAll) {
            HomeActivity.currentIndex = 0;
        } else {
            return;
        }
        HomeActivity.isPaused = false;
        playSong();
    }

    /**
     * 2 is next, 3 previous and 6 the play/pause refresh, the codes of PlayerControl.sendAction.
     */
    public void handleAction(int action) {
        // Any other code is ignored.
        if (action == 2) {
            skipToNext();
        } else if (action == 3) {
            controller.playPrevious();
        } else if (action == 6) {
            updateViews();
            notifyPlaybackChanged();
        }
    }

    /**
     * The queue changed: the carousel shows it again around the current entry.
     */
    public void onQueueChanged() {
        playlistAdapter.notifyDataSetChanged();
        songListView.setCurrentPosition(HomeActivity.currentIndex);
    }

    public void notifyPlaybackChanged() {
        if (playbackListener != null) {
            playbackListener.onPlaybackStateChanged();
        }
    }

    /**
     * Splits milliseconds into whole minutes and zero-padded seconds: 125000 ms gives ("2", "05");
     * minutes are not capped at 60, so 3725000 ms gives ("62", "05").
     */
    Pair<String, String> formatTime(int ms) {
        return new Pair<>(String.valueOf(ms / 60000), String.format("%02d", (ms / 1000) % 60));
    }

    public void updateViews() {
        // With trackMode off and no local track, the title is empty rather than null.
        String title = trackMode ? currentTrack.getTitle() : currentItem == null ? "" : currentItem.getTitle();
        titleView.setText(title);
        miniTitleView.setText(title);
        artistView.setText(trackMode ? currentTrack.getArtist() : "");
        // A non-song entry passes a null path, which makes ImageLoader fall back to the default
        // music icon.
        new ImageLoader(getContext()).load(trackMode ? currentTrack.getArtwork() : null, albumArtView);
        // && binds tighter than ||, so a loading entry counts as playing unless the user paused,
        // and the pause icon shows during preparation.
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying() || isLoading && !HomeActivity.isPaused;
        // Replay takes precedence over play and pause whenever the track has ended.
        playButton.setImageResource(isCompleted ? R.drawable.ic_replay_player : playing ? R.drawable.ic_pause_player : R.drawable.ic_play_player);
        miniPlayButton.setImageResource(isCompleted ? R.drawable.ic_replay_splayer : playing ? R.drawable.ic_pause_splayer : R.drawable.ic_play_splayer);
        // favoriteIndex returning 0 or more means the track is among the favourites.
        isFavorite = HomeActivity.favoriteIndex(currentTrack) >= 0;
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_fillfavorite_player : R.drawable.ic_borderfavorite_player);
        shuffleButton.setImageResource(HomeActivity.shuffleEnabled ? R.drawable.ic_shuffle_player : R.drawable.ic_defultshuffle_player);
        repeatButton.setImageResource(HomeActivity.repeatOne ? R.drawable.ic_repeat1_player
                : HomeActivity.repeatAll ? R.drawable.ic_repeat_player : R.drawable.ic_defultrepeat_player);
        // getDuration is only meaningful once prepared, so the seek bar's range is set only then.
        if (isPrepared) {
            seekBar.setMax(mediaPlayer.getDuration());
        }
    }

    void addToFavorites() {
        // Favourites are stored as song entries built from currentTrack.
        HomeActivity.favorites.add(new QueueEntry(true, currentTrack, null));
    }

    void removeFromFavorites() {
        // favoriteIndex returns an int, so this calls List.remove(int) and removes by position,
        // using the same lookup as updateViews.
        HomeActivity.favorites.getEntries().remove(HomeActivity.favoriteIndex(currentTrack));
    }

    /**
     * Shows the full view, or only the mini bar.
     */
    public void showFull(boolean full) {
        fullView.setVisibility(full ? View.VISIBLE : View.GONE);
        miniBar.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    /**
     * Carries a new theme colour to the player's background.
     */
    public void applyThemeColor(int color) {
        // Starts a BackgroundColorTask on AsyncTask's default executor.
        new BackgroundColorTask().execute();
    }

    /**
     * Finds the theme colour's shade off the main thread's queue and posts it to the background.
     */
    class BackgroundColorTask extends AsyncTask<Void, Void, Void> {
        /**
         * Keeps the outer fragment reachable for ColorMatchRunnable, which is given this task.
         */
        final PlayerFragment fragment = PlayerFragment.this;

        @Override
        protected Void doInBackground(Void... params) {
            // The worker thread only posts ColorMatchRunnable to the main-thread handler, where it
            // then runs.
            handler.post(new ColorMatchRunnable(this));
            return null;
        }
    }
}
