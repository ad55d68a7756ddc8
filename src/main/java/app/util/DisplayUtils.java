/*
 * Scales dp by the display density and rounds: 65 dp at density 2.0 gives 130 px.
 */
package app.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DisplayUtils {
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
