/*
 * Fetches ad lists from a remote service with Volley and sorts them into per-place lists. A screen
 * is then told through AdsCallback. The constructor reads the network country, gets the service
 * base URL from the native loader and, when connected, calls loadAds at once. loadAds sends
 * download_app on the first run and display_ads on every run. DisplayAdsListener hands the reply
 * to parseAds, which fills place7Ads and place4Ads and calls onAdsLoaded after each place it
 * reads. The request and listener classes read and write this loader's package-private fields
 * directly.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.android.volley.Request;

import java.util.ArrayList;

import music.folder.ets.player.MitUtils.LoadMakSekure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsLoader
{
    Activity activity;

    /**
     * ISO country code of the current network from TelephonyManager, sent as the country form
     * field.
     */
    String countryIso;
    private String baseUrl = "";
    /**
     * Set by AppDownloadListener to the raw body of the download_app reply.
     */
    String downloadResponse = "";

    //Ads storage
    public ArrayList<AdsItem> pendingAds1;
    /**
     * Filled by parseAds from the places entry with id 4, while place7Ads takes id 7. parseAds
     * appends to these lists and never clears them, so each parsed reply adds its entries again.
     */
    public ArrayList<AdsItem> place4Ads;
    public ArrayList<AdsItem> pendingAds2;
    public ArrayList<AdsItem> pendingAds3;
    public ArrayList<AdsItem> place7Ads;
    public ArrayList<AdsItem> pendingAds4;
    public ArrayList<AdsItem> pendingAds5;

    /**
     * Preference key under which isFirstLaunch records that loadAds has run. It is stored in the
     * preferences file named after the package.
     */
    private static String installPrefName = "install_pref";

    public AdsCallback callback;
    private LoadMakSekure secureLoader;

    public AdsLoader(Activity activity)
    {
        this.activity = activity;

        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        countryIso = telephonyManager.getNetworkCountryIso();

        secureLoader = new LoadMakSekure(activity);
        // The base URL is joined to path segments such as display_ads with nothing in between.
        baseUrl = secureLoader.MitAdsService();

        pendingAds1 = new ArrayList<>();
        place4Ads = new ArrayList<>();
        pendingAds2 = new ArrayList<>();
        pendingAds3 = new ArrayList<>();
        place7Ads = new ArrayList<>();
        pendingAds4 = new ArrayList<>();
        pendingAds5 = new ArrayList<>();

        setCallback(callback);

        // Activities that implement AdsCallback, such as TrendingAppActivity, become the callback.
        if(activity instanceof AdsCallback)
        {
            callback = (AdsCallback) activity;
        }

        // Loading starts inside the constructor, so requests are queued as soon as the loader
        // exists.
        if (ConnectivityReceiver.isConnected())
        {
            loadAds();
        }
    }

    /**
     * Posts the package name and country as a form on the shared Volley queue. The reply reaches
     * parseAds through DisplayAdsListener, and failures only reach the log.
     */
    private void fetchDisplayAds()
    {
        try
        {
            String url = baseUrl + AdsConstants.displayAds;
            DisplayAdsRequest request = new DisplayAdsRequest(this, Request.Method.POST, url,
                                                                              new DisplayAdsListener(AdsLoader.this),
                                                                              new DisplayAdsErrorListener(AdsLoader.this));
            AppController.getInstance().addToRequestQueue(request);
        }
        catch (Exception e)
        {
            // Errors while building or queuing are printed and dropped, so no callback fires in
            // that case.
            e.printStackTrace();
        }
    }

    /**
     * Calls the callback directly, so one must be set before a reply naming place 4 is parsed.
     */
    private void notifyPlace4Ads()
    {
        if (place4Ads != null)
        {
            callback.onAdsLoaded();
        }
    }

    /**
     * Same rule as notifyPlace4Ads, for place 7.
     */
    private void notifyPlace7Ads()
    {
        if (place7Ads != null)
        {
            callback.onAdsLoaded();
        }
    }

    /**
     * Posts only the package name to download_app. AppDownloadListener stores the reply in
     * downloadResponse, and errors are ignored.
     */
    private void fetchDownloadApp()
    {
        try
        {
            String url = baseUrl + "download_app";
            AppDownloadRequest request = new AppDownloadRequest(this, Request.Method.POST, url,
                                                                                new AppDownloadListener(AdsLoader.this),
                                                                                new AppDownloadErrorListener(AdsLoader.this));
            AppController.getInstance().addToRequestQueue(request);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored flag before setting it. On a fresh install, the first call reads false
     * and writes true, so loadAds sends download_app. The next call reads true and skips it.
     * Clearing app data removes the flag.
     */
    private boolean isFirstLaunch()
    {
        SharedPreferences installPref = activity.getSharedPreferences(activity.getPackageName(),
                                                                                  Context.MODE_PRIVATE);
        boolean firstLaunch = installPref.getBoolean(installPrefName, false);
        if (!firstLaunch)
        {
            installPref.edit().putBoolean(installPrefName, true).apply();
        }

        return firstLaunch;
    }

    public void setCallback(AdsCallback callback)
    {
        this.callback = callback;
    }

    public void loadAds()
    {
        if (!isFirstLaunch())
        {
            //means first launch
            fetchDownloadApp();
        }
        // display_ads is requested on every call, after any download_app request has been queued.
        fetchDisplayAds();
    }

    /**
     * Expects an object with a places array. Each place has an id and an ads array of objects with
     * name, package_name and icon. A missing key throws JSONException, which ends the whole parse:
     * items already added stay, and later places and their callbacks are skipped.
     */
    void parseAds(String response)
    {
        try
        {
            JSONObject object = new JSONObject(response);
            JSONArray places = object.getJSONArray("places");

            for (int x = 0; x < places.length(); x++)
            {
                JSONObject jsonObj = places.getJSONObject(x);
                String id = jsonObj.getString("id");

                // getString turns a numeric id into text, so both 7 and "7" match. Ids other than
                // 7 and 4 are ignored.
                if (id.equalsIgnoreCase("7"))
                {
                    JSONArray ads = jsonObj.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++)
                    {
                        JSONObject obj = ads.getJSONObject(j);
                        String name = obj.getString("name");
                        String packageName = obj.getString("package_name");
                        String iconUrl = obj.getString("icon");

                        AdsItem adsItem = new AdsItem();
                        adsItem.setName(name);
                        adsItem.setPackageName(packageName);
                        adsItem.setIcon(iconUrl);

                        place7Ads.add(adsItem);
                    }

                    // Fires after each matching place, so a reply with both places 7 and 4 calls
                    // onAdsLoaded twice.
                    notifyPlace7Ads();
                }

                if (id.equalsIgnoreCase("4"))
                {
                    JSONArray ads = jsonObj.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++)
                    {
                        JSONObject obj = ads.getJSONObject(j);
                        String name = obj.getString("name");
                        String packageName = obj.getString("package_name");
                        String iconUrl = obj.getString("icon");

                        AdsItem adsItem = new AdsItem();
                        adsItem.setName(name);
                        adsItem.setPackageName(packageName);
                        adsItem.setIcon(iconUrl);

                        place4Ads.add(adsItem);
                    }

                    notifyPlace4Ads();
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the screen that shows the ads. onAdsLoaded runs where Volley delivers
     * responses, which is the main thread by default.
     */
    public interface AdsCallback
    {
        void onAdsLoaded();
    }
}
