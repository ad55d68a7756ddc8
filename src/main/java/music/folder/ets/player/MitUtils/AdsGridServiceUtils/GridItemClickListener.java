/*
 * Opens the store page of the tapped grid cell's app through StoreUtils. It indexes place7Ads by
 * the clicked position, which lines up because the grid's adapter is built over that same list.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import music.folder.ets.player.MitUtils.StoreUtils;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final TrendingAppActivity activity;

    GridItemClickListener(TrendingAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        String packageName = activity.adsLoader.place7Ads.get(position).getPackageName();

        StoreUtils.openAppStore(activity.activity, packageName);
    }
}
