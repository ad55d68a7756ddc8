/*
 * Shows the library's artists from HomeActivity.artists in a vertical list. It also has an
 * empty-state message and a banner ad, and logs an analytics event each time the view is created.
 * A tap stores the artist in HomeActivity.selectedArtist and tells the host through
 * ArtistListener, which the host activity implements. refresh redraws the rows after the shared
 * list changes. onResume needs the layoutManager from onViewCreated and scrolls back to the first
 * row.
 */
package library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.ItemBundleFactory;

public class ArtistFragment extends Fragment {
    public ArtistAdapter adapter;
    ActivityHelper activityHelper;
    LinearLayoutManager layoutManager;
    public ArtistListener listener;
    public RecyclerView recyclerView;
    TextView emptyText;
    private FirebaseAnalytics analytics;
    AdView adView;
    public RelativeLayout adsLayout;

    public interface ArtistListener {
        void onArtistSelected();
    }

    /**
     * True only when an active network exists and is connected or connecting; it needs the
     * fragment attached to an activity.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Does nothing before onViewCreated has built the adapter. After that it redraws every row
     * from the shared artist list.
     */
    public void refresh() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement ArtistListener, the cast failure is only printed and
            // listener stays null.
            this.listener = (ArtistListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_artist, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns to the first artist on each resume; layoutManager comes from onViewCreated.
        this.layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adsLayout = view.findViewById(R.id.layout_adsview);
        this.adView = view.findViewById(R.id.banner_adView);
        // The ad request goes out only when online; the listener is attached regardless.
        if (isOnline()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new ArtistAdListener(this));
        this.activityHelper = new ActivityHelper(getActivity());
        this.analytics = FirebaseAnalytics.getInstance(getActivity());
        // Each onViewCreated logs one SELECT_CONTENT event built by ItemBundleFactory from these
        // three strings, then enables collection. A failure is printed and setup continues.
        try {
            Bundle itemBundle = ItemBundleFactory.createItemBundle("2.3", "ARTIST_LIBRARY", "MUSIC_LIBRARY_ACTIVITY");
            this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
            this.analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.recyclerView = view.findViewById(R.id.artists_recycler);
        this.emptyText = view.findViewById(R.id.txt_nofound_artist_fragment);
        // The adapter holds HomeActivity.artists by reference, and ArtistTouchListener indexes
        // that same list by position.
        this.adapter = new ArtistAdapter(HomeActivity.artists);
        // A vertical list, not reversed.
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        // An empty artist list hides the list and shows the message; otherwise the
        // reverse.
        if (HomeActivity.artists.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        }
        // Touch handling is added last. The empty-state visibility above is set only during view
        // creation, so refresh leaves it unchanged.
        this.recyclerView.addOnItemTouchListener(new ArtistTouchListener(this, this.recyclerView));
    }
}
