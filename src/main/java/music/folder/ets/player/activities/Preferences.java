package music.folder.ets.player.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Int settings kept in the app's preferences file. A missing key reads as the default theme colour.
 */
public class Preferences {
    public static void putInt(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        return getPreferences(context).getInt(key, Color.parseColor("#3f51b5"));
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
