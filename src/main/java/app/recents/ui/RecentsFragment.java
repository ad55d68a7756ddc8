/*
 * Fragment for the recents screen that lists HomeActivity.recents with drag, swipe, click and
 * long-click handling, plus back, add-to-queue and play-all controls. onAttach takes the host as
 * RecentsCallbacks and onViewCreated builds the views, listeners, adapter and layout manager.
 * onResume, which runs after them, scrolls to the top and schedules the button bounce. A banner ad
 * is requested only when a network is available, and an analytics event is logged on view
 * creation.
 */
package app.recents.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.image.ImageLoader;
import app.touch.ItemTouchCallback;
import app.util.DisplayUtils;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.ItemBundleFactory;

public class RecentsFragment extends Fragment implements RecentsAdapter.ViewHolderDragListener,
        RecentsAdapter.DataChangeListener {

    public RecentsAdapter adapter;
    RecentsCallbacks listener;
    LinearLayoutManager layoutManager;
    ItemTouchHelper itemTouchHelper;
    RecyclerView recyclerView;
    ImageView backButton, addToQueueIcon;
    RelativeLayout actionContainer;
    View bottomMargin;
    private FirebaseAnalytics analytics;
    LinearLayout noRecentsContent;
    ImageLoader imageLoader;
    public  RelativeLayout adsContainer;
    AdView adView;
    ActivityHelper activityHelper;
    FloatingActionButton playAllFab;

    /**
     * True only when an active network exists and is connected or connecting, and with no active
     * network the info is null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The loader is created before the cast, so a host that does not implement
        // RecentsCallbacks still gets one while listener stays null.
        try {
            this.imageLoader = new ImageLoader(context);
            this.listener = (RecentsCallbacks) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recents, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager exists by now because onViewCreated creates it and runs before onResume,
        // and each resume returns the list to its first row.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // Delays the bounce by 500 ms using a handler on the thread running onResume.
        new Handler().postDelayed(new FabBounceRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adsContainer = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);

        boolean networkStatus = isNetworkAvailable();

        // Without a network no ad request is made, but the listener below is still attached.
        if (networkStatus) {

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
        }
        adView.setAdListener(new RecentsAdListener(this));
        activityHelper = new ActivityHelper(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());

        // Analytics errors are caught and printed so they cannot stop the view setup that follows.
        try {
            Bundle bundle = ItemBundleFactory.createItemBundle("5", "RECENTS", "RECENTS_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = view.findViewById(R.id.recents_back_btn);
        addToQueueIcon = view.findViewById(R.id.add_recents_to_queue_icon);
        actionContainer = view.findViewById(R.id.recents_action_container);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        recyclerView = view.findViewById(R.id.view_recent_recycler);
        playAllFab = view.findViewById(R.id.play_all_fab_recent);
        noRecentsContent = view.findViewById(R.id.no_recents_content);

        // Change UI
        actionContainer.setBackgroundColor(HomeActivity.themeColor);

        // Listeners
        backButton.setOnClickListener(new BackClickListener(this));
        addToQueueIcon.setOnClickListener(new QueueClickListener(this));

        // The bottom spacer collapses to zero height while isFirstPlay is set and is otherwise 65
        // dp converted to pixels.
        if (HomeActivity.isFirstPlay) {
            bottomMargin.getLayoutParams().height = 0;
        } else {
            bottomMargin.getLayoutParams().height = DisplayUtils.dpToPx(65, getContext());
        }

        // The adapter is given the recents entry list, which it edits in place on drag and swipe.
        adapter = new RecentsAdapter(HomeActivity.recents.getEntries(), this, getContext());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecentsItemTouchListener(this, recyclerView));

        // An empty or missing recents list shows the empty-state content and hides the play-all
        // button, and INVISIBLE keeps their layout space.
        if (HomeActivity.recents != null && HomeActivity.recents.getEntries().size() > 0) {
            noRecentsContent.setVisibility(View.INVISIBLE);
            playAllFab.setVisibility(View.VISIBLE);
        } else {
            noRecentsContent.setVisibility(View.VISIBLE);
            playAllFab.setVisibility(View.INVISIBLE);
        }

        playAllFab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllFab.setOnClickListener(new PlayAllClickListener(this));

        // The touch callback is built around the adapter, whose onItemMove and onItemDismiss edit
        // the list, and attaching the helper hooks the callback into the RecyclerView's touch
        // handling.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemsChanged() {
    }

    /**
     * Host-side actions the recents screen triggers: onAddToQueue from the queue icon,
     * onPlayingTypeChanged with true for a song and false for a local track, and onPlayPosition
     * with an index into HomeActivity.queue.
     */
    public interface RecentsCallbacks {
        void onAddToQueue();

        void onPlayingTypeChanged(boolean type);

        void onPlayPosition(int position);
    }
}
