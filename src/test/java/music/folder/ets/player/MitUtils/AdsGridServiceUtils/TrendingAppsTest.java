/*
 * Runs the trending apps screen against an AdService that is created before each test and stopped
 * after it; its base URL goes to the app through the mitads.url system property. The tests check
 * the grid and its store links, how parseAds reads the places JSON, the offline banner, and how
 * many requests each path receives, counted in service.requests. await bridges Volley's background
 * threads and the paused main looper.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import adservice.AdService;
import music.folder.ets.player.AppTestBase;
import music.folder.ets.player.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TrendingAppsTest extends AppTestBase {
    AdService service;

    @Before
    public void startTheAdService() throws Exception {
        service = new AdService(0);
        // The URL is published before any screen is built in the test body.
        System.setProperty("mitads.url", service.baseUrl());
    }

    @After
    public void stopTheAdService() {
        // Runs even when a test fails, so each test starts against its own service.
        service.stop();
    }

    /**
     * Lets Volley's threads answer and their responses reach the main thread.
     */
    static void await(GridView grid) throws InterruptedException {
        // Polls up to 250 × 20 ms, about five seconds of real time, idling the looper after each
        // sleep; on timeout it returns quietly and leaves the assertions to fail.
        for (int i = 0; i < 250 && grid.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void theScreenShowsPlaceSevensAppsAndOpensTheirStorePages() throws Exception {
        start(SONGS);
        click(R.id.home_trending);
        // The screen is built from the very intent the home screen started.
        Intent opened = shadowOf(home).getNextStartedActivity();
        TrendingAppActivity screen = Robolectric.buildActivity(TrendingAppActivity.class, opened).setup().get();
        GridView grid = screen.findViewById(R.id.ads_gridview);
        await(grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Daily Notes", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.txt_grid_appname)).getText().toString());
        // Clicking position 1 must open the market details URI for that app's package.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.dailynotes", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.privacy).performClick();
        assertEquals(screen.getString(R.string.privacy_url), shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.btn_Adsback).performClick();
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void parseAdsReadsPlacesFourAndSevenAndIgnoresABrokenResponse() {
        TrendingAppActivity screen = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        AdsLoader loader = new AdsLoader(screen);
        // A truncated JSON string must leave the lists empty rather than throw.
        loader.parseAds("{\"places\": [");
        assertEquals(0, loader.place7Ads.size());
        // Place 4 has one ad and place 7 has an empty list, so only place4Ads fills.
        loader.parseAds("{\"places\": [{\"id\": \"4\", \"ads\": [{\"name\": \"A\", \"package_name\": \"a\", \"icon\": \"i\"}]},"
                + " {\"id\": \"7\", \"ads\": []}]}");
        assertEquals(1, loader.place4Ads.size());
        assertEquals("a", loader.place4Ads.get(0).getPackageName());
        assertEquals(0, loader.place7Ads.size());
    }

    @Test
    public void offlineTheBannerShowsAndNothingIsAsked() throws Exception {
        // A null active network makes the screen treat the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        TrendingAppActivity screen = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_internet_layout).getVisibility());
        // A real 200 ms wait gives any request already sent time to reach the service; a null
        // count means /display_ads never arrived.
        Thread.sleep(200);
        assertNull(service.requests.get("/display_ads"));
    }

    @Test
    public void onlyTheFirstLaunchPostsDownloadApp() throws Exception {
        // Each launch waits for its own grid, so display_ads is counted twice while download_app
        // must be counted once.
        await(Robolectric.buildActivity(TrendingAppActivity.class).setup().get().findViewById(R.id.ads_gridview));
        await(Robolectric.buildActivity(TrendingAppActivity.class).setup().get().findViewById(R.id.ads_gridview));
        assertEquals(2, (int) service.requests.get("/display_ads"));
        assertEquals(1, (int) service.requests.get("/download_app"));
    }
}
