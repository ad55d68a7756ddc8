/*
 * Shows the settings screen, with a banner ad, analytics logging, links for more apps, the privacy
 * policy and rating, and a bottom-sheet color grid for picking the app theme. Clicks on the
 * screen's own views all arrive at one onClick that dispatches by view id. Each grid swatch
 * instead gets its own ColorClickListener, which calls back into applyThemeColor. That method
 * saves the color and pushes it onto views held by the host HomeActivity. So onAttach must have
 * stored the activity and colorListener, and onViewCreated must have bound the fragment's views,
 * before any swatch is tapped.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.media.music.core.colors.ColorNameTable;
import app.util.DisplayUtils;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.AppConstants;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.ItemBundleFactory;
import music.folder.ets.player.activities.Preferences;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    public RelativeLayout adsLayout;
    RelativeLayout actionContainer;
    AdView bannerAdView;
    View bottomMarginLayout;
    LinearLayout bottomSheet;
    ImageView backButton;
    ImageView closeButton;
    ActivityHelper accessChecker;
    GridView colorGrid;
    /**
     * The host activity seen as a ColorSelectListener; it stays null if the host does not
     * implement that interface.
     */
    ColorSelectListener colorListener;

    HomeActivity activity;
    private FirebaseAnalytics analytics;
    Animation fadeIn;
    Animation fadeOut;
    RelativeLayout moreAppsLayout;
    RelativeLayout privacyPolicyLayout;
    RelativeLayout rateUsLayout;
    RelativeLayout themeCard;
    ImageView themeColorImage;

    /**
     * Subtracts 25 from each RGB channel, clamped at 0, and returns an opaque color. For example,
     * (255,128,64) becomes (230,103,39), and a channel of 10 becomes 0. Alpha is not carried over,
     * because Color.rgb always sets it to 255.
     */
    public int darkenColor(int color) {
        return Color.rgb(Math.max(Color.red(color) - 25, 0), Math.max(Color.green(color) - 25, 0), Math.max(Color.blue(color) - 25, 0));
    }

    /**
     * Returns true while the active network is connected or connecting, and false when there is no
     * active network. It calls getActivity(), so the fragment must be attached.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The host must be a HomeActivity, because that cast is not caught. If the host does not also
     * implement ColorSelectListener, the failed cast is only logged and colorListener stays null.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
        try {
            this.colorListener = (ColorSelectListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every branch returns, so at most one action runs per click. The three external links open
     * only when accessChecker.canProceed() allows it; otherwise the click does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_cp:
                bottomSheet.setVisibility(View.GONE);
                return;
            case R.id.layout_moreapps_st:

                if (accessChecker.canProceed()) {
                    try {
                        // Any failure starting the developer page, such as no app handling the
                        // URL, is logged and swallowed.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.DEVELOPER_URL)));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                } else {
                    return;
                }
            case R.id.layout_privacypolicy_st:

                if (accessChecker.canProceed()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url))));
                    return;
                } else {
                    return;
                }
            case R.id.layout_rateus_st:
                if (accessChecker.canProceed()) {
                    try {
                        // Tries the store app's market URI first; the catch below handles the case
                        // where nothing resolves it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppConstants.PACKAGE_NAME)));
                        return;
                    } catch (ActivityNotFoundException e) {
                        // No store app installed: open the store page in a browser
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppConstants.PACKAGE_NAME)));
                        return;
                    }
                } else {
                    return;
                }
            case R.id.settings_back_btn:
                // Besides going back, this hides the color picker so it is not left open.
                getActivity().onBackPressed();
                bottomSheet.setVisibility(View.GONE);
                return;
            case R.id.theme_card:
                // Toggles the picker sheet. Only GONE counts as hidden, so a sheet that is VISIBLE
                // or INVISIBLE is set to GONE.
                if (bottomSheet.getVisibility() == View.GONE) {
                    bottomSheet.setVisibility(View.VISIBLE);
                    return;
                } else {
                    bottomSheet.setVisibility(View.GONE);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
    }

    /**
     * Sets up in this order: banner ad, access checker and analytics, then view lookups, click
     * listeners, the color grid, the bottom spacer and the theme colors.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        bannerAdView = view.findViewById(R.id.banner_adView);
        // The ad is requested only when online, but its listener is attached either way.
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
        }

        bannerAdView.setAdListener(new SettingsAdListener(this));
        accessChecker = new ActivityHelper(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());

        try {
            // Analytics failures are caught and logged, so the rest of the screen still gets set
            // up.
            Bundle bundle = ItemBundleFactory.createItemBundle("11", "SETTINGS", "SETTINGS_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
        colorGrid = view.findViewById(R.id.gridview_cp);
        bottomSheet = view.findViewById(R.id.layout_bottomsheet_colorpicker);
        backButton = view.findViewById(R.id.settings_back_btn);
        closeButton = view.findViewById(R.id.btn_close_cp);
        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);
        themeCard = view.findViewById(R.id.theme_card);
        themeColorImage = view.findViewById(R.id.theme_color_img);
        actionContainer = view.findViewById(R.id.settings_action_container);
        privacyPolicyLayout = view.findViewById(R.id.layout_privacypolicy_st);
        moreAppsLayout = view.findViewById(R.id.layout_moreapps_st);
        rateUsLayout = view.findViewById(R.id.layout_rateus_st);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        themeCard.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        // With an empty color table no adapter is set, and the grid shows nothing.
        if (ColorNameTable.getColors().size() != 0) {
            ColorAdapter colorAdapter = new ColorAdapter(getActivity(), ColorNameTable.getColors());
            colorGrid.setAdapter(colorAdapter);
        }

        // The bottom spacer collapses to 0 before the first play and is otherwise 65 dp, converted
        // to pixels for the screen density.
        if (HomeActivity.isFirstPlay) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DisplayUtils.dpToPx(65, getContext());
        }
        // The swatch and action bar start in the activity's current theme color.
        themeColorImage.setBackgroundColor(activity.themeColor);
        actionContainer.setBackgroundColor(activity.themeColor);

    }

    /**
     * Parses the hex string and saves it under pref_theme_color. Then it pushes the color to the
     * activity's theme controller, header, panel and four tinted icons and to this fragment's
     * views, notifies colorListener, and tints the status bar. A string that Color.parseColor
     * rejects throws before anything is saved. That failure, and any later one, is caught and only
     * logged, and steps already done stay applied.
     */
    final void applyThemeColor(String hex) {
        try {
            int color = Color.parseColor(hex);
            Preferences.putInt("pref_theme_color", color, getActivity());
            activity.themeController.applyThemeColor(color);
            activity.headerView.setBackgroundColor(color);
            // Storing the color on the activity lets a later onViewCreated start from the new
            // color.
            activity.themeColor = color;
            adsLayout.setBackgroundColor(color);
            themeColorImage.setBackgroundColor(color);
            actionContainer.setBackgroundColor(color);
            activity.panelView.setBackgroundColor(color);
            // SRC_ATOP keeps each icon's shape and transparency and replaces its color.
            activity.firstTintedIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            activity.secondTintedIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            activity.thirdTintedIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            activity.fourthTintedIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            colorListener.onThemeApplied();
            // Window.setStatusBarColor exists only from Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Tint the status bar with a darker shade of the new theme color
                Window window = ((Activity) getContext()).getWindow();
                // setStatusBarColor has no effect without both of these flags.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(darkenColor(color));
            }
            // The sheet closes only after every step above succeeds; if one throws, it stays open.
            bottomSheet.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Of these two methods, only onThemeApplied is called in this file, once a new color has been
     * applied.
     */
    public interface ColorSelectListener {
        void onColorPicked(int color);

        void onThemeApplied();
    }

    /**
     * Feeds the color grid from a list of hex strings, with each item's id equal to its position.
     */
    public class ColorAdapter extends BaseAdapter {
        ArrayList<String> colors;
        private LayoutInflater inflater;
        /**
         * Explicit reference to the enclosing fragment, which ColorClickListener uses to reach
         * applyThemeColor.
         */
        final SettingsFragment fragment = SettingsFragment.this;

        public ColorAdapter(Context context, ArrayList<String> arrayList) {
            colors = arrayList;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return colors.size();
        }

        public Object getItem(int position) {
            return colors.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row when one is given and inflates only when view is null. Each call
         * re-tints the swatch and sets a fresh listener, so a recycled row never keeps the color
         * or position of its earlier item.
         */
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = this.inflater.inflate(R.layout.row_grid_color, null);
            }
            ImageView imageView = view.findViewById(R.id.img_colorselection_row);
            imageView.setImageResource(R.drawable.img_color);
            Log.e("=======", "=========" + colors.get(position));
            // MULTIPLY keeps the drawable's shading under the color. A string that
            // Color.parseColor cannot read throws here.
            imageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor((colors.get(position))), PorterDuff.Mode.MULTIPLY));
            imageView.setOnClickListener(new ColorClickListener(this, position));
            return view;
        }

    }
}
