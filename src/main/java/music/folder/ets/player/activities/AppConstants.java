/*
 * Holds two fixed strings: a store developer-page address and the app's package name.
 */
package music.folder.ets.player.activities;

/**
 * The app's store addresses.
 */
public class AppConstants {
    public static final String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static final String PACKAGE_NAME = "music.folder.ets.player";
}
