/*
 * Lists the playlists from HomeActivity.playlistStore with a themed header, a back button, a
 * banner ad, an add button and an empty-state panel, and offers methods that keep the list in step
 * with the store. onAttach takes the host as both HomeActivity and AllPlaylistsListener.
 * onViewCreated finds the views, requests an ad when online, logs an analytics event, sets
 * visibility for the current playlist count and attaches the adapter. Taps, long presses and the
 * add button go through separate listener classes, which read this fragment's listener, adapter,
 * emptyContent and homeActivity fields. onResume relies on onViewCreated having created
 * layoutManager.
 */
package app.playlist.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.image.ImageLoader;
import app.util.DisplayUtils;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.ItemBundleFactory;

public class AllPlaylistsFragment extends Fragment {

    RelativeLayout actionContainer;
    ImageView backButton;
    View bottomMargin;
    public RecyclerView playlistsRecycler;
    LinearLayout emptyContent;
     FloatingActionButton newPlaylistButton;

    public PlaylistAdapter adapter;
    AllPlaylistsListener listener;
    LinearLayoutManager layoutManager;
    ImageLoader imageLoader;
    ActivityHelper activityHelper;
     HomeActivity homeActivity;

    private FirebaseAnalytics analytics;

    AdView adView;
    public RelativeLayout adsContainer;

    /**
     * This and the next two update methods do nothing until onViewCreated has created the adapter;
     * positions follow RecyclerView's rule and are indices into the list after the change.
     */
    public void onPlaylistInserted(int position) {
        if (adapter != null) {

            adapter.notifyItemInserted(position);
        }
    }

    public void onPlaylistRemoved(int position) {
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * Redraws all rows and shows the list only if at least one playlist exists; with zero
     * playlists, visibility is left as it was.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();

            if (HomeActivity.playlistStore.getPlaylists().size() > 0) {
                playlistsRecycler.setVisibility(View.VISIBLE);
                emptyContent.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * True only when an active network exists and is connected or connecting; a null active
     * network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            imageLoader = new ImageLoader(context);
            imageLoader.tag = "all_playlist";
            // Both casts use the same context; if the first one fails, the exception is printed
            // and listener is not assigned either.
            homeActivity = (HomeActivity) context;
            listener = (AllPlaylistsListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_allplaylist, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Returns the list to its first row every time the fragment resumes.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adsContainer = view.findViewById(R.id.layout_adsview);

        adView = view.findViewById(R.id.banner_adView);

        // Without a network the banner gets no request, but its listener is still set.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new PlaylistAdListener(this));

        activityHelper = new ActivityHelper(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());
        try {
            // Any exception from building or logging the event is printed, and setup continues.
            Bundle bundle = ItemBundleFactory.createItemBundle("6", "ALL_PLAYLISTS", "ALL_PLAYLISTS_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        actionContainer = view.findViewById(R.id.all_playlist_action_container);
        backButton = view.findViewById(R.id.all_playlist_back_btn);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        playlistsRecycler = view.findViewById(R.id.all_playlists_recycler);
        emptyContent = view.findViewById(R.id.noPlaylistContent);
        newPlaylistButton = view.findViewById(R.id.new_playlist_fab);

        actionContainer.setBackgroundColor(HomeActivity.themeColor);
        newPlaylistButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));

        backButton.setOnClickListener(new PlaylistBackClickListener(this));

        // The bottom spacer height is 0 until something has played, and otherwise 65 dp converted
        // to pixels.
        if (HomeActivity.isFirstPlay) {
            bottomMargin.getLayoutParams().height = 0;
        } else {
            bottomMargin.getLayoutParams().height = DisplayUtils.dpToPx(65, getContext());
        }

        newPlaylistButton.setOnClickListener(new PlaylistAddClickListener(this));

        // Unlike GONE, INVISIBLE keeps the list's space in the layout while the empty panel shows;
        // this check runs before the adapter is attached.
        if (HomeActivity.playlistStore.getPlaylists().size() == 0) {
            playlistsRecycler.setVisibility(View.INVISIBLE);
            emptyContent.setVisibility(View.VISIBLE);
        } else {
            playlistsRecycler.setVisibility(View.VISIBLE);
            emptyContent.setVisibility(View.INVISIBLE);
        }

        // The adapter receives the list that playlistStore.getPlaylists() returns, the same call
        // the update and menu code use to resolve positions.
        adapter = new PlaylistAdapter(HomeActivity.playlistStore.getPlaylists(), getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        playlistsRecycler.setLayoutManager(layoutManager);
        playlistsRecycler.setItemAnimator(new DefaultItemAnimator());
        playlistsRecycler.setAdapter(adapter);

        playlistsRecycler.addOnItemTouchListener(new PlaylistTouchListener(this, playlistsRecycler));
    }

    /**
     * Implemented by the host activity: selection comes from row taps, rename and play come from
     * the long-press menu, and add comes from the floating button.
     */
    public interface AllPlaylistsListener {

        void onPlaylistSelected(int position);

        void onRename();

        void onPlay();

        void onAddPlaylist();
    }
}
