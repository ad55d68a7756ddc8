/*
 * Shows the songs of the folder chosen in HomeActivity. The header has the folder name, a song
 * count and a backdrop from the first song, followed by a vertical song list, a play-all button
 * and a banner ad. All views are wired in onViewCreated, and the small listener classes in this
 * package read back its package-private fields. Taps, play-all and add-to-queue reach the host
 * activity through FolderContentListener, which the host implements. onResume relies on the
 * layoutManager built in onViewCreated: it scrolls to the top, then animates the play-all button
 * to full size after half a second.
 */
package folder;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import library.SongAdapter;

import app.image.ImageLoader;
import app.util.DisplayUtils;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.HomeActivity;

public class FolderContentFragment extends Fragment {
    SongAdapter adapter;
    ImageView addToQueueIcon;
    ImageView backButton;
    ImageView backdrop;
    View bottomMargin;
    ActivityHelper activityHelper;
    FloatingActionButton playAllButton;
    LinearLayoutManager layoutManager;
    ImageLoader imageLoader;
    RecyclerView recyclerView;
    TextView titleText;
    TextView tracksText;
    FolderContentListener listener;
    AdView adView;
    public RelativeLayout adsLayout;

    /**
     * True only when the system reports an active network that is connected or connecting; a null
     * active network counts as offline. It dereferences getActivity(), so the fragment must be
     * attached.
     */
    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The ImageLoader is built from the attaching context, so it exists before onViewCreated
        // loads the backdrop.
        this.imageLoader = new ImageLoader(context);
        // If the host does not implement FolderContentListener, the cast failure is only printed
        // and listener stays null; the forwarding listeners use it without a check.
        try {
            this.listener = (FolderContentListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_folder_content, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager is assigned in onViewCreated, which the fragment lifecycle runs before
        // onResume.
        this.layoutManager.scrollToPositionWithOffset(0, 0);
        // The 500 ms delay comes before FabAnimationRunnable scales the button. The no-argument
        // Handler posts to the calling thread's looper, here the main thread.
        new Handler().postDelayed(new FabAnimationRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adsLayout = view.findViewById(R.id.layout_adsview);
        this.adView = view.findViewById(R.id.banner_adView);
        // The ad request is sent only when online, but the ad listener is attached either way.
        if (isOnline()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new FolderAdListener(this));
        this.activityHelper = new ActivityHelper(getActivity());
        this.bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        this.playAllButton = view.findViewById(R.id.folder_play_all_fab);
        this.titleText = view.findViewById(R.id.folder_title);
        this.backButton = view.findViewById(R.id.folder_content_back_btn);
        this.addToQueueIcon = view.findViewById(R.id.add_folder_to_queue_icon);
        this.backdrop = view.findViewById(R.id.folder_backdrop);
        this.recyclerView = view.findViewById(R.id.folder_content_recycler);
        this.tracksText = view.findViewById(R.id.folder_tracks_text);
        // HomeActivity.currentFolder must be set before this fragment is shown.
        this.titleText.setText(HomeActivity.currentFolder.getName());
        // The spacer is 0 before the first play and 65 dp afterwards. The height is written into
        // the existing layout params before the first layout pass.
        if (HomeActivity.isFirstPlay) {
            this.bottomMargin.getLayoutParams().height = 0;
        } else {
            this.bottomMargin.getLayoutParams().height = DisplayUtils.dpToPx(65, getContext());
        }
        // A count of 1 gives "1 Song"; 0 and anything above 1 take the plural, e.g. "0 Songs" or
        // "12 Songs".
        this.tracksText.setText(HomeActivity.currentFolder.getSongs().size() + " " + (HomeActivity.currentFolder.getSongs().size() > 1 ? "Songs" : "Song"));
        this.backButton.setOnClickListener(new FolderBackClickListener(this));
        this.addToQueueIcon.setOnClickListener(new FolderAddToQueueClickListener(this));
        // The backdrop comes from the first entry of HomeActivity.folderSongs, so that list must
        // not be empty or get(0) throws.
        this.imageLoader.load(HomeActivity.folderSongs.get(0).getUrl(), this.backdrop);
        // The adapter shows folderSongs, while FolderTouchListener indexes currentFolder's songs
        // by the same row position.
        this.adapter = new SongAdapter(HomeActivity.folderSongs, getContext());
        // A vertical list, not reversed.
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnItemTouchListener(new FolderTouchListener(this, this.recyclerView));
        // Tints the play-all button with the shared theme colour held in HomeActivity.
        this.playAllButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        this.playAllButton.setOnClickListener(new FolderPlayAllClickListener(this));
    }

    /**
     * Callbacks the host activity implements. onTrackSelected receives the tapped row position
     * after the shared queue has already been changed.
     */
    public interface FolderContentListener {
        void onPlayAllClicked();

        void onAddToQueueClicked();

        void onTrackSelected(int position);
    }
}
