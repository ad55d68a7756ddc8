/*
 * Lazily creates one shared instance whose init copies the saved theme colour stored under
 * pref_theme_color into HomeActivity.themeColor, where screens such as LibraryFragment read it.
 */
package app.common.core.base;

import android.app.Application;

import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.Preferences;

/**
 * Restores the saved theme colour when the app starts.
 */
public class AppInitializer {
    private static AppInitializer instance;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Application app) {
        HomeActivity.themeColor = Preferences.getInt("pref_theme_color", app);
    }
}
