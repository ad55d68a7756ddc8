/*
 * Click handler for the privacy text on the trending apps screen. It calls
 * StoreUtils.openPrivacyPolicy with the screen's activity.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.view.View;

import music.folder.ets.player.MitUtils.StoreUtils;

class PrivacyClickListener implements View.OnClickListener
{
    final TrendingAppActivity activity;

    PrivacyClickListener(TrendingAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        StoreUtils.openPrivacyPolicy(activity.activity);
    }
}
