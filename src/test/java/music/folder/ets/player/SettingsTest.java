/*
 * Checks the settings screen: the theme colour picker and its bottom sheet, darkenColor, and the
 * links that open store and privacy pages. A picked colour is expected on the header, the settings
 * bar and the saved preference, and in darkened form on the status bar. Opened pages are read from
 * the next activity the shadow recorded; with activity checking on, the rate link opens the market
 * address when an app resolves it and falls back to the web page otherwise.
 */
package music.folder.ets.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.core.base.AppInitializer;
import app.media.music.core.colors.ColorNameTable;
import app.ui.settings.SettingsFragment;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    String opened() {
        // Takes the next started activity off the shadow's record, so each call sees a later
        // launch.
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void aPickedColourPaintsTheScreensAndComesBackAtTheNextStart() {
        start(SONGS);
        click(R.id.home_settings);
        click(R.id.theme_card);
        GridView grid = view(R.id.gridview_cp);
        // Clicks the selection image of grid item 1; the expected colour is entry 1 of
        // ColorNameTable, parsed as a colour.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_colorselection_row).performClick();
        int picked = Color.parseColor(ColorNameTable.getColors().get(1));
        assertEquals(picked, background(home.headerView));
        assertEquals(picked, background(view(R.id.settings_action_container)));
        assertEquals(picked, Preferences.getInt("pref_theme_color", home));
        assertEquals(View.GONE, view(R.id.layout_bottomsheet_colorpicker).getVisibility());
        // The status bar gets the picked colour after darkening by the fragment shown now.
        assertEquals(((SettingsFragment) shown()).darkenColor(picked), home.getWindow().getStatusBarColor());

        // Resetting the static colour and rerunning the initializer makes the next activity load
        // the colour from preferences instead of keeping it in memory.
        HomeActivity.themeColor = 0;
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(picked, background(next.headerView));
    }

    @Test
    public void darkenColorTakes25FromEachChannelDownToZero() {
        // Each channel loses 25, floored at zero: 10 becomes 0, 100 becomes 75, 255 becomes 230.
        assertEquals(Color.rgb(0, 75, 230), new SettingsFragment().darkenColor(Color.rgb(10, 100, 255)));
    }

    @Test
    public void theThemeCardTogglesTheSheetAndCloseHidesIt() {
        start(SONGS);
        click(R.id.home_settings);
        click(R.id.theme_card);
        assertEquals(View.VISIBLE, view(R.id.layout_bottomsheet_colorpicker).getVisibility());
        // Clicking the card again hides the sheet, and after reopening it the close button hides
        // it too.
        click(R.id.theme_card);
        assertEquals(View.GONE, view(R.id.layout_bottomsheet_colorpicker).getVisibility());
        click(R.id.theme_card);
        click(R.id.btn_close_cp);
        assertEquals(View.GONE, view(R.id.layout_bottomsheet_colorpicker).getVisibility());
    }

    @Test
    public void theLinksOpenTheirPagesAndRateFallsBackToTheWeb() {
        start(SONGS);
        click(R.id.home_settings);
        click(R.id.layout_moreapps_st);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", opened());
        click(R.id.layout_privacypolicy_st);
        assertEquals(home.getString(R.string.privacy_url), opened());

        // With checkActivities on, only intents that some registered activity resolves can be
        // started, so the rate link has to choose an address an app answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=music.folder.ets.player";
        answer(web);
        click(R.id.layout_rateus_st);
        assertEquals(web, opened());
        // Once the market address resolves too, rate prefers it over the web page.
        answer("market://details?id=music.folder.ets.player");
        click(R.id.layout_rateus_st);
        assertEquals("market://details?id=music.folder.ets.player", opened());
    }

    /**
     * Registers a placeholder activity for an ACTION_VIEW intent with this address so the package
     * manager resolves it.
     */
    static void answer(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void offlineTheLinksDoNothing() {
        start(SONGS);
        click(R.id.home_settings);
        // With no active network, none of the three links starts an activity.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.layout_moreapps_st);
        click(R.id.layout_privacypolicy_st);
        click(R.id.layout_rateus_st);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
