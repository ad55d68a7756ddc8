/*
 * Volley string request for download_app that sends the app's package name as a URL-encoded form
 * body. Volley calls getParams and getBodyContentType while building the body, so the loader's
 * activity is read at that time.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AppDownloadRequest extends StringRequest
{
    final AdsLoader loader;

    AppDownloadRequest(AdsLoader loader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<String, String>();
        // Unlike display_ads, no country field is sent.
        params.put(AdsConstants.packageNameKey, loader.activity.getPackageName());

        return params;
    }

    @Override
    public String getBodyContentType()
    {
        return AdsConstants.formContentType;
    }
}
