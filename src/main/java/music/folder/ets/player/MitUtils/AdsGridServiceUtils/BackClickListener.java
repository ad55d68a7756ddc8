/*
 * Click handler for the back button of the trending apps screen; it finishes that activity.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final TrendingAppActivity activity;

    BackClickListener(TrendingAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
