/*
 * Success handler for the download_app request. It stores the raw reply text in the loader's
 * downloadResponse, replacing any earlier value.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AppDownloadListener implements Response.Listener<String>
{
    final AdsLoader loader;

    AppDownloadListener(AdsLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response)
    {
        loader.downloadResponse = response;
    }
}
