/*
 * Volley string request for display_ads that posts the package name and network country as a
 * URL-encoded form. Volley calls getParams while building the body, so the loader's activity and
 * countryIso are read at send time, not at construction.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DisplayAdsRequest extends StringRequest
{
    final AdsLoader loader;

    DisplayAdsRequest(AdsLoader loader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.loader = loader;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsConstants.packageNameKey, loader.activity.getPackageName());
        params.put(AdsConstants.countryKey, loader.countryIso);

        return params;
    }

    @Override
    public String getBodyContentType()
    {
        return AdsConstants.formContentType;
    }
}
