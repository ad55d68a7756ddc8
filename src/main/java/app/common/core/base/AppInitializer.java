package app.common.core.base;

import android.app.Application;
import android.graphics.Color;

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
        float[] hsv = new float[3];
        Color.colorToHSV(HomeActivity.themeColor, hsv);
        HomeActivity.themeHue = hsv[0];
    }
}
