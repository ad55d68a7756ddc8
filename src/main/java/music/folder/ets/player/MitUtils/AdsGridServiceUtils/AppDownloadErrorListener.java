/*
 * Error handler for the download_app request. It ignores every failure, so a failed request leaves
 * downloadResponse unchanged.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppDownloadErrorListener implements Response.ErrorListener
{
    final AdsLoader loader;

    AppDownloadErrorListener(AdsLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {

    }
}
