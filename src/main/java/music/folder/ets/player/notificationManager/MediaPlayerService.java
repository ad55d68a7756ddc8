/*
 * Mirrors the shared player, held in static fields of PlayerFragment, into a MediaSessionCompat
 * and a media-style notification, and turns notification button intents into session transport
 * commands. onStartCommand or attachHost find the player fragment, register this service as its
 * playback listener, rebuild the session and then dispatch the intent's action. The session's
 * MediaSessionCallback carries out that action and redraws the notification. State changes
 * reported by the fragment come back through onPlaybackStateChanged, which redraws the
 * notification; showNotification then refreshes the session's metadata and state. showNotification
 * needs a session, so a player fragment must have been found first.
 */
package music.folder.ets.player.notificationManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import app.media.player.common.host.PlaybackHost;
import app.player.PlayerFragment;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.Preferences;

public class MediaPlayerService extends Service implements PlayerFragment.PlaybackListener {
    /**
     * The intent from the latest onBind, replayed as an action by attachHost.
     */
    Intent bindIntent;

    /**
     * Copied from PlayerFragment.mediaPlayer at session setup; the other methods here read the
     * static field directly.
     */
    private MediaPlayer mediaPlayer;
    private MediaSessionCompat mediaSession;
    /**
     * Null until a session is built; while null, handleMediaAction ignores every action.
     */
    private MediaControllerCompat mediaController;
    private PlaybackHost playerHost;
    /**
     * Fetched again in showNotification and onTaskRemoved; createNotificationChannel relies on
     * showNotification having set it.
     */
    private NotificationManager notificationManager;

    /**
     * Package-visible so MediaSessionCallback can reach the fragment; null until onStartCommand or
     * attachHost finds one.
     */
    PlayerFragment player;
    private boolean started = false;

    /**
     * Builds a new session on each call, releasing the one before. It does nothing while no player
     * fragment is known, leaving the earlier session fields as they were.
     */
    private void setupMediaSession() {

        if (player != null) {
            // Registered again here, so state changes reach onPlaybackStateChanged even when setup
            // runs on its own.
            player.playbackListener = this;

            // Passed to the session as its media button receiver component.
            ComponentName mediaButtonReceiver = new ComponentName(getPackageName(),
                    MediaButtonReceiver.class.getName());
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(mediaButtonReceiver);
            mediaPlayer = PlayerFragment.mediaPlayer;


            // Releasing the old session first keeps only one session from this service live at a
            // time.
            if (mediaSession != null) {
                mediaSession.release();
            }
            mediaSession = new MediaSessionCompat(getApplication(), "sample session", mediaButtonReceiver, null);
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

                // trackMode picks the source: currentTrack gives title and artist, currentItem
                // gives a title with an empty artist. When the chosen source is null, the metadata
                // has no title.
                if (PlayerFragment.trackMode) {
                    if (PlayerFragment.currentTrack != null) {
                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentTrack.getTitle());
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerFragment.currentTrack.getArtist());

                    }
                } else {
                    if (PlayerFragment.currentItem != null) {

                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentItem.getTitle());
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");

                    }
                }



            // Album art is added only when the view holds a BitmapDrawable.
            if (player.albumArtView != null && player.albumArtView.getDrawable() instanceof BitmapDrawable) {
                // A BitmapDrawable without a bitmap adds no art.
                if (((BitmapDrawable) player.albumArtView.getDrawable()).getBitmap() != null) {
                    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, ((BitmapDrawable) player.albumArtView.getDrawable()).getBitmap());
                }
            }

            mediaSession.setMetadata(builder.build());

            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
            // Controllers see these five actions as supported.
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    | PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
            try {
                // With no player the state is left unset. The position is unknown, at normal speed
                // 1f.
                if (PlayerFragment.mediaPlayer != null) {
                    // For example, a playing player gives STATE_PLAYING and a paused one
                    // STATE_PAUSED.
                    stateBuilder.setState(!PlayerFragment.mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } // paused or playing, following the player

            mediaSession.setPlaybackState(stateBuilder.build());
            // Only an active session receives media buttons and transport commands.
            mediaSession.setActive(true);

            // The controller belongs to this new session, so the transport calls in
            // handleMediaAction land in the callback set next.
            mediaController = mediaSession.getController();
            // A fresh callback, bound to this service, on every rebuild.
            mediaSession.setCallback(new MediaSessionCallback(this));

        }

    }


    // Attaches the playback host and refreshes the media session
    public void attachHost(PlaybackHost host) {
        playerHost = host;
        // The host supplies the fragment, which may be null; setup then does nothing.
        player = playerHost.getPlayerFragment();

        if (player != null)
            player.playbackListener = this;
        // The session must exist before the action is handled, because handling needs its
        // controller. A null bindIntent, before any onBind, handles nothing.
        setupMediaSession();
        handleMediaAction(bindIntent);
    }

    /**
     * Maps MediaActions strings, case-insensitively, onto transport controls. A null intent, a
     * null action, a missing controller or an unknown string does nothing. For example,
     * ACTION_STOP from a dismissed notification calls stop(), which reaches the callback's onStop.
     */
    private void handleMediaAction(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (mediaController != null && action.equalsIgnoreCase(MediaActions.ACTION_PLAY)) {
                mediaController.getTransportControls().play();
            } else if (mediaController != null && action.equalsIgnoreCase(MediaActions.ACTION_PAUSE)) {
                mediaController.getTransportControls().pause();
            } else if (mediaController != null && action.equalsIgnoreCase(MediaActions.ACTION_FAST_FORWARD)) {
                mediaController.getTransportControls().fastForward();
            } else if (mediaController != null && action.equalsIgnoreCase(MediaActions.ACTION_REWIND)) {
                mediaController.getTransportControls().rewind();
            } else if (mediaController != null && action.equalsIgnoreCase(MediaActions.ACTION_PREVIOUS)) {
                mediaController.getTransportControls().skipToPrevious();
            } else if (mediaController != null && action.equalsIgnoreCase(MediaActions.ACTION_NEXT)) {
                mediaController.getTransportControls().skipToNext();
            } else if (mediaController != null && action.equalsIgnoreCase(MediaActions.ACTION_STOP)) {
                mediaController.getTransportControls().stop();

            }
        }
    }


    /**
     * Notification channel name, id and description
     */
    String channelName = "my_package_channel"; // The user-visible name of the channel.
    /**
     * Shared by the channel and the builder on Android O and later.
     */
    String channelId = "my_package_channel_1"; // The id of the channel.
    String channelDescription = "my_package_first_channel";

    /**
     * Creates the notification channel used by the player notification
     */
    private void createNotificationChannel() {
        // Create a notification and set the notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // Runs on every showNotification; creating a channel with an id that already exists
            // adds no second channel.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Shows the player notification with the given play/pause action.
     */
    void showNotification(final NotificationCompat.Action playPauseAction) {
        // Fetched here before createNotificationChannel, which uses it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        // Media style; the compact view shows the play/pause action
        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        // Index 1 is play/pause, because actions are added in the order previous (0), play/pause
        // (1), next (2).
        style.setShowActionsInCompactView(1);
        // Needs mediaSession to be set; it links the notification's controls to the session.
        style.setMediaSession(mediaSession.getSessionToken());
        // Dismissing the notification sends the stop action to this service
        Intent deleteIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
        deleteIntent.setAction(MediaActions.ACTION_STOP);
        // Request code 1 is shared with buildAction, but PendingIntents with different intent
        // actions still stay distinct.
        PendingIntent pDelete = PendingIntent.getService(getApplicationContext(), 1, deleteIntent, 0);
        // Empty outside track mode or with no current track.
        String artist = player != null && PlayerFragment.trackMode && PlayerFragment.currentTrack != null ? PlayerFragment.currentTrack.getArtist() : "";

        Intent activityIntent = new Intent(this, HomeActivity.class);
        // Tapping the notification opens HomeActivity.
        PendingIntent intent = PendingIntent.getActivity(this, 0, activityIntent, 0);

        Bitmap largeIcon = null;
        try {
            // A null fragment, a null view or a drawable that is not a BitmapDrawable throws here;
            // the exception is caught, and the default icon is used.
            largeIcon = ((BitmapDrawable) player.albumArtView.getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (largeIcon == null)
            largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_defaultmusic);

        // The notification's accent color, read from preferences.
        int color = Preferences.getInt("pref_theme_color", getApplicationContext());
        // Sets up the notification with artwork, title, artist and the previous, play/pause and next actions.
        NotificationCompat.Builder builder;
        // On Android O and later the builder gets the channel id; the branches differ only in
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, channelId)
                    .setStyle(style)
                    .setSmallIcon(R.drawable.ic_music_notify)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDeleteIntent(pDelete)
                    .addAction(buildAction(R.drawable.ic_skip_previous_notif, "Previous", MediaActions.ACTION_PREVIOUS))
                    .addAction(playPauseAction)
                    .addAction(buildAction(R.drawable.ic_skip_next_notif, "Next", MediaActions.ACTION_NEXT))
                    .setContentTitle(player.titleView.getText())
                    .setContentText(artist)
                    .setLargeIcon(largeIcon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setColor(color)
                    .setOngoing(true)
                    .setContentIntent(intent);
        } else {
            builder = new NotificationCompat.Builder(this)
                    .setStyle(style)
                    .setSmallIcon(R.drawable.ic_music_notify)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDeleteIntent(pDelete)
                    .addAction(buildAction(R.drawable.ic_skip_previous_notif, "Previous", MediaActions.ACTION_PREVIOUS))
                    .addAction(playPauseAction)
                    .addAction(buildAction(R.drawable.ic_skip_next_notif, "Next", MediaActions.ACTION_NEXT))
                    .setContentTitle(player.titleView.getText())
                    .setContentText(artist)
                    .setLargeIcon(largeIcon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setColor(color)
                    .setOngoing(true)
                    .setContentIntent(intent);
        }

        builder.build();
        try {
            // Posting under id 1 each time replaces the notification before it; onTaskRemoved
            // cancels the same id.
            notificationManager.notify(1, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after posting, so the session follows the state the notification shows.
        updateMediaSessionState();
    }

    /**
     * Builds a notification action that sends the given intent action to this service.
     *
     * @param icon         icon of the action
     * @param title        title of the action
     * @param intentAction action sent to this service
     * @return the notification action
     */
    final NotificationCompat.Action buildAction(int icon, String title, String intentAction) {
        // Each action starts this service with its action string, which onStartCommand passes on
        // to handleMediaAction.
        Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
        intent.setAction(intentAction);
        PendingIntent pIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(icon, title, pIntent);
        return actionBuilder.build();
    }


	@Override
    public IBinder onBind(Intent intent) {
        // Kept for attachHost, which replays its action once a host is attached.
        bindIntent = intent;
        // Clients in the same process reach this service through getService.
        return new LocalBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // An exception, for example while PlayerFragment.activity is null, is caught, and
            // player keeps its earlier value.
            player = PlayerFragment.activity.getPlayerFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every start re-runs setup, so each notification button press also rebuilds the session
        // before dispatching the action.
        if (player != null) {
            player.playbackListener = MediaPlayerService.this;
        }
        setupMediaSession();
        handleMediaAction(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            // Cancel the persistent notifications.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes the ongoing notification posted under id 1 when the app's task is removed.
            notificationManager.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onUnbind(Intent intent) {
        // No session exists when setupMediaSession never found a player fragment.
        if (mediaSession != null) {
            mediaSession.release();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onPlaybackStateChanged() {
            // The button offers the opposite of the state: a playing player shows Pause, and a
            // paused or missing one shows Play.
            if (PlayerFragment.mediaPlayer != null && PlayerFragment.mediaPlayer.isPlaying()) {
                showNotification(buildAction(R.drawable.ic_pause_notif, "Pause", MediaActions.ACTION_PAUSE));
            } else {
                showNotification(buildAction(R.drawable.ic_play_notif, "Play", MediaActions.ACTION_PLAY));
            }
    }

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    /**
     * Updates the media session metadata and playback state shown with the notification
     */
    void updateMediaSessionState() {
        // Like setupMediaSession, but updates the existing session instead of replacing it, so
        // mediaSession must already be set whenever player is not null.
        if (player != null) {
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                if (PlayerFragment.trackMode) {
                    if (PlayerFragment.currentTrack != null) {
                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentTrack.getTitle());
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerFragment.currentTrack.getArtist());

                    }
                } else {
                    if (PlayerFragment.currentItem != null) {

                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentItem.getTitle());
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");

                    }
                }


            // Album art is added only when the view holds a BitmapDrawable.
            if (player.albumArtView.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) player.albumArtView.getDrawable()).getBitmap() != null) {
                try {
                    builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, ((BitmapDrawable) player.albumArtView.getDrawable()).getBitmap());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Replaces the earlier metadata with the current title, artist and art.
            mediaSession.setMetadata(builder.build());

            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    | PlaybackStateCompat.ACTION_SKIP_TO_NEXT);

            try {
                if (PlayerFragment.mediaPlayer != null) {
                    // Following the player: playing gives STATE_PLAYING, otherwise STATE_PAUSED.
                    stateBuilder.setState(!PlayerFragment.mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);

                }
            } catch (Exception e) {
                e.printStackTrace();
            } // paused or playing, following the player

            mediaSession.setPlaybackState(stateBuilder.build());
            mediaSession.setActive(true);

        }

    }
}
