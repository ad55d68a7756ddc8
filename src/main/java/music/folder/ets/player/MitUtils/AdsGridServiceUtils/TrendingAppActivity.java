/*
 * Full-screen activity that lists promoted apps in a grid. onCreate creates an AdsLoader, which
 * becomes bound to this activity as its callback and starts the requests at once. It then looks up
 * the views and shows the no-internet layout when offline. Each parsed reply triggers onAdsLoaded,
 * which reveals the grid and its header and sets a new adapter over place7Ads. Taps go to
 * GridItemClickListener, which reads the same list.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import music.folder.ets.player.MitUtils.UnderlineTextView;
import music.folder.ets.player.R;

public class TrendingAppActivity extends AppCompatActivity implements AdsLoader.AdsCallback
{
    /**
     * Set to this in onCreate; the listeners use it as their context.
     */
    Activity activity;
    AdsLoader adsLoader;

    private GridView adsGridView;

    UnderlineTextView privacyText;

    @Override
    public void onAdsLoaded()
    {
        // A fresh adapter is built on each call, so both calls from a reply with places 7 and 4
        // show the whole place7Ads list.
        if (adsLoader.place7Ads != null)
        {
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);

            AdsGridAdapter gridAdapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.place7Ads);
            adsGridView.setAdapter(gridAdapter);
            adsGridView.setOnItemClickListener(new GridItemClickListener(this));
        }
    }

    RelativeLayout adsTextLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_trendind_app);

        activity = this;
        // Requests start before adsGridView and adsTextLayout are found. This works because Volley
        // posts replies to the main thread, which handles them only after onCreate returns.
        adsLoader = new AdsLoader(this);

        ImageView backButton = findViewById(R.id.btn_Adsback);
        RelativeLayout noInternetLayout = findViewById(R.id.no_internet_layout);
        adsTextLayout = findViewById(R.id.layout_adstext);

        adsGridView = this.findViewById(R.id.ads_gridview);

        // Checked once; a connection gained later neither hides this layout nor starts loading.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if(isConnected)
        {
            noInternetLayout.setVisibility(View.GONE);
        }
        else
        {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new BackClickListener(this));
        privacyText = findViewById(R.id.privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(this));
    }

}
