/*
 * Success handler for display_ads. It passes the raw reply to parseAds, which fills the place
 * lists and notifies the callback.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class DisplayAdsListener implements Response.Listener<String>
{
    final AdsLoader loader;

    DisplayAdsListener(AdsLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response)
    {
        loader.parseAds(response);
    }
}
