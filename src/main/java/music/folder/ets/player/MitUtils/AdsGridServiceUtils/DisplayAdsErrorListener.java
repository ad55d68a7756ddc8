/*
 * Error handler for the display_ads request that only logs the message. The loader's lists stay as
 * they were and onAdsLoaded is not called.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DisplayAdsErrorListener implements Response.ErrorListener
{

    final AdsLoader loader;

    DisplayAdsErrorListener(AdsLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
