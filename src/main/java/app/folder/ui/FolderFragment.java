/*
 * Shows every folder from HomeActivity.folderStore in a vertical list, with a themed header, a
 * back button, a banner ad and an empty-state message. onAttach prepares an image loader and takes
 * the host activity as the FolderListener. onViewCreated then finds the views, requests an ad when
 * a network is available, logs an analytics event and attaches the adapter and touch listener. A
 * tap on a row reaches the activity through FolderTouchListener, which reads the listener field.
 * onResume relies on onViewCreated having already created layoutManager.
 */
package app.folder.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.image.ImageLoader;
import app.util.DisplayUtils;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.activities.ItemBundleFactory;

public class FolderFragment extends Fragment {

    ImageView backButton;
    View bottomMargin;
    RelativeLayout actionContainer;
    TextView title;
    RecyclerView folderRecycler;
    TextView emptyText;

    FolderAdapter adapter;
    FolderListener listener;
    LinearLayoutManager layoutManager;
    ImageLoader imageLoader;
    ActivityHelper activityHelper;

    private FirebaseAnalytics analytics;

    AdView adView;
    public RelativeLayout adsContainer;

    /**
     * True only when an active network exists and is connected or connecting; when
     * getActiveNetworkInfo returns null, this returns false.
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
            imageLoader.tag = "folder";
            // If the host activity does not implement FolderListener, the cast throws, the
            // exception is printed and listener is not assigned.
            listener = (FolderListener) context;

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the fragment resumes, the list jumps back to its first row.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adsContainer = view.findViewById(R.id.layout_adsview);

        adView = view.findViewById(R.id.banner_adView);

        // When offline, no ad request is sent and the banner stays unloaded, but the listener
        // below is still attached.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new FolderAdListener(this));
        activityHelper = new ActivityHelper(getActivity());

        backButton = view.findViewById(R.id.all_folder_back_btn);
        emptyText = view.findViewById(R.id.txt_nofound_folder_fragment);
        actionContainer = view.findViewById(R.id.all_folder_action_container);
        title = view.findViewById(R.id.all_folder_fragment_title);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        folderRecycler = view.findViewById(R.id.all_folders_recycler);

        actionContainer.setBackgroundColor(HomeActivity.themeColor);

        analytics = FirebaseAnalytics.getInstance(getActivity());
        try {
            // Any exception while building or logging the analytics event is printed, and the rest
            // of the view setup still runs.
            Bundle bundle = ItemBundleFactory.createItemBundle("3", "FOLDERS", "FOLDERS_ACTIVITY");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        backButton.setOnClickListener(new FolderBackClickListener(this));

        // The bottom spacer is 0 before anything has played and 65 dp otherwise, converted to
        // pixels by DisplayUtils for the current context.
        if (HomeActivity.isFirstPlay) {
            bottomMargin.getLayoutParams().height = 0;
        } else {
            bottomMargin.getLayoutParams().height = DisplayUtils.dpToPx(65, getContext());
        }

        adapter = new FolderAdapter(HomeActivity.folderStore.getFolders(), getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        folderRecycler.setLayoutManager(layoutManager);
        folderRecycler.setItemAnimator(new DefaultItemAnimator());
        folderRecycler.setAdapter(adapter);

        // An empty store hides the list with GONE and shows the message; this check is made when
        // the view is created.
        if (HomeActivity.folderStore.getFolders().size() == 0) {
            folderRecycler.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            folderRecycler.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }


        folderRecycler.addOnItemTouchListener(new FolderTouchListener(this, folderRecycler));
    }

    /**
     * Implemented by the host activity and called with the adapter position of a tapped folder
     * row.
     */
    public interface FolderListener {

        void onFolderSelected(int position);
    }
}
