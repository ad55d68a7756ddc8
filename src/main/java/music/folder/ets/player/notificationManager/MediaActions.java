package music.folder.ets.player.notificationManager;

/**
 * Actions are matched by these string values, case-insensitively. They must stay distinct, because
 * all service PendingIntents share request code 1.
 */
public class MediaActions {
    public static final String LOG_TAG = "MediaService"; // For log
    public static final String ACTION_PLAY = "action_play"; // Play action from the notification
    public static final String ACTION_PAUSE = "action_pause"; // Pause action from the notification
    public static final String ACTION_REWIND = "action_rewind"; // Rewind action
    public static final String ACTION_FAST_FORWARD = "action_fast_foward"; // Fast forward action
    public static final String ACTION_NEXT = "action_next";  // Next track action from the notification
    public static final String ACTION_PREVIOUS = "action_previous"; // Previous track action from the notification
    public static final String ACTION_STOP = "action_stop"; // Stop action, sent when the notification is dismissed
}
