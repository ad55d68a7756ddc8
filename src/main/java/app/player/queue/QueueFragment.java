/*
 * Shows the play queue as a reorderable list, with a themed action bar, back, clear and save
 * controls, and a banner ad. onViewCreated does the wiring: an adapter over HomeActivity.queue's
 * entries, an ItemTouchHelper for moves and dismissals, and a touch listener for row taps. Row
 * taps, clear and save go to the hosting activity through the QueueCallbacks captured in onAttach.
 * The fragment is also the adapter's DragListener, and onResume scrolls the current track to the
 * top.
 */
package app.player.queue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.touch.ItemTouchCallback;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.ItemBundleFactory;

public class QueueFragment extends Fragment implements QueueAdapter.DragListener {
    QueueAdapter adapter;
    RelativeLayout actionContainer;
    TextView clearText;
    ImageView backButton;
    RecyclerView recyclerView;
    FloatingActionButton saveButton;
    ActivityHelper helper;
    /**
     * Set in onAttach only when the host implements QueueCallbacks; otherwise it stays null.
     */
    QueueCallbacks callbacks;
    LinearLayoutManager layoutManager;
    /**
     * Created in onViewCreated; startDrag depends on it.
     */
    ItemTouchHelper itemTouchHelper;

    private FirebaseAnalytics analytics;
    AdView adView;
    public RelativeLayout adsContainer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callbacks = (QueueCallbacks) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_queue, group, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the layout manager built in onViewCreated, which runs before onResume; offset 0
        // puts the current track at the top edge.
        layoutManager.scrollToPositionWithOffset(HomeActivity.currentIndex, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        adsContainer = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);
        // An ad is requested only when a network is up; the listener is attached either way.
        if (isNetworkAvailable()) {
            AdRequest adrequest = new AdRequest.Builder().build();
            adView.loadAd(adrequest);
        }
        adView.setAdListener(new AdCallback(this));

        helper = new ActivityHelper(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // A failure while logging the analytics event is printed and does not stop the view setup
        // below.
        try {
            Bundle itemBundle = ItemBundleFactory.createItemBundle("10", "QUEUE", "QUEUE_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
            analytics.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.backButton = view.findViewById(R.id.queue_back_btn);
        this.actionContainer = view.findViewById(R.id.queue_action_container);
        this.clearText = view.findViewById(R.id.queue_clear_text);
        this.recyclerView = view.findViewById(R.id.queueRecycler);
        this.saveButton = view.findViewById(R.id.save_queue);
        this.actionContainer.setBackgroundColor(HomeActivity.themeColor);
        this.saveButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.clearText.setOnClickListener(new ClearClickListener(this));
        // The adapter edits the list returned by getEntries directly when rows are moved or removed.
        this.adapter = new QueueAdapter(HomeActivity.queue.getEntries(),getContext(), this);
        // A vertical list, not reversed.
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        // Routes taps and long presses on rows to QueueTouchListener, which forwards taps to the
        // host.
        this.recyclerView.addOnItemTouchListener(new QueueTouchListener(this, this.recyclerView));
        this.saveButton.setOnClickListener(new SaveClickListener(this));

        // The callback reports moves and dismissals to the adapter; attaching the helper gives the
        // list its drag and swipe handling.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        Button btn = new Button(getContext());
        btn.setBackgroundColor(HomeActivity.themeColor);
        btn.setTextColor(Color.WHITE);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Called by DragTouchListener through the adapter when a drag handle is touched.
        itemTouchHelper.startDrag(holder);
    }

    public interface QueueCallbacks {
        void onQueueItemSelected(int position);

        void onSaveQueue();

        void onClearQueue();
    }

    /**
     * Only notifies the adapter that a row was removed; the entry must already be gone from the
     * list, or the counts disagree. Does nothing before the adapter exists.
     */
    public void refreshItem(int position) {
        if (this.adapter != null) {
            this.adapter.notifyItemRemoved(position);
        }
    }

    public boolean isNetworkAvailable() {
        // With no active network the info is null and the result is false; getActivity is used, so
        // the fragment must be attached.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Rebinds every row, for example after the queue or current index changes elsewhere; a no-op
     * before onViewCreated.
     */
    public void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
