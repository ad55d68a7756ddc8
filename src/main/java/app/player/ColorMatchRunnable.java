package app.player;

import android.graphics.Color;

import app.media.music.core.colors.ColorNameTable;
import music.folder.ets.player.activities.HomeActivity;

/**
 * Finds the theme color's shade in ColorNameTable and paints the player background with it.
 */
class ColorMatchRunnable implements Runnable {
    final PlayerFragment.BackgroundColorTask task;

    ColorMatchRunnable(PlayerFragment.BackgroundColorTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        int x;

        int themeColor = HomeActivity.themeColor;
        int r = Color.red(themeColor);
        int g = Color.green(themeColor);
        int b = Color.blue(themeColor);

        // Lowercase #rrggbb. For example r=255, g=136, b=0 gives "#ff8800".
        String hex = String.format("#%02x%02x%02x", r, g, b);

        // The colour and shade lists are matched by index, so they must stay in the same order. The
        // loop does not stop at a match, so the last match wins.
        for(x =0; x < ColorNameTable.getColors().size(); x++){

            if(ColorNameTable.getColors().get(x).contains(hex)){
                //We found a match;
                //Get its shade
                task.fragment.backgroundColor = ColorNameTable.getShades().get(x);
                System.out.println(x);
            }

        }

        // With no match, backgroundColor keeps its earlier value, and that value is what gets
        // parsed.
        task.fragment.backgroundView.setBackgroundColor(Color.parseColor(task.fragment.backgroundColor));
    }
}
