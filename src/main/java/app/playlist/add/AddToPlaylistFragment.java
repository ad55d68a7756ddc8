/*
 * Screen for picking songs to add to a playlist. onAttach copies HomeActivity.allSongs into a
 * local list and builds the adapter, onViewCreated wires the views, listeners and banner ad, and
 * onResume scrolls to the top and scales up the save button. Selections live in the static
 * HomeActivity.selectedSongs, which is cleared each time the view is created, and selectedCount
 * tracks them for the label. The hosting activity must implement Callbacks to receive save and
 * cancel.
 */
package app.playlist.add;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.media.music.core.models.Song;
import app.util.DisplayUtils;
import music.folder.ets.player.R;
import music.folder.ets.player.activities.ActivityHelper;
import music.folder.ets.player.activities.HomeActivity;

public class AddToPlaylistFragment extends Fragment {
    /**
     * The number shown in the selected label; the touch listener raises and lowers it as songs are
     * toggled, and the cancel listener resets it.
     */
    int selectedCount = 0;
    /**
     * The host activity, cast in onAttach; it stays null if the host does not implement Callbacks.
     */
    public Callbacks callbacks;
    RecyclerView songList;
    TextView selectedCountView;
    EditText searchInput;
    ImageView clearSearchButton;
    RelativeLayout actionContainer;
    View bottomMargin;
    ImageView backButton;
    TextView clearSelectedText;
    LinearLayoutManager layoutManager;
    FloatingActionButton saveFab;
    /**
     * The filtered list of HomeActivity.allSongs that the adapter displays; search and
     * clear-search refill this same list object in place, so the adapter keeps seeing it.
     */
    List<Song> songs;
    SongListAdapter adapter;
    private FirebaseAnalytics analytics;
    public RelativeLayout adsLayout;
    AdView adView;
    ActivityHelper activityHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement Callbacks only prints the stack trace here, leaving
            // callbacks null.
            callbacks = (Callbacks) context;

        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        //Assign songs to the list
        songs = new ArrayList<>();

        for (int i = 0; i < HomeActivity.allSongs.size(); i++) {

            Song song = HomeActivity.allSongs.get(i);
            songs.add(song);

        }


        // Built before the view exists; it holds the songs list by reference, so later in-place
        // edits show after notifyDataSetChanged.
        adapter = new SongListAdapter(songs, getContext());


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_to_playlist, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // layoutManager is set in onViewCreated, which runs before onResume, so it is present
        // here.
        layoutManager.scrollToPositionWithOffset(0, 0);

        final Handler handler = new Handler();
        // The save button's scale-up animation starts 500 ms after resuming.
        handler.postDelayed(new ScrollAnimationRunnable(this), 500);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);
        // An ad is requested only when a network is active or connecting; the listener is attached
        // either way.
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdLoadListener(this));
        activityHelper = new ActivityHelper(getActivity());
        clearSelectedText = view.findViewById(R.id.clear_selected_songs_text);

        //Set up RecyclerView
        songList = view.findViewById(R.id.add_to_playlist_recycler);

        //A TextView that displays number of selected songs
        selectedCountView = view.findViewById(R.id.number_selected_songs);

        //Setup search functionality
        searchInput = view.findViewById(R.id.add_to_playlist_search);
        clearSearchButton = view.findViewById(R.id.clear_search_btn);

        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        actionContainer = view.findViewById(R.id.add_to_playlist_action_container);
        backButton = view.findViewById(R.id.add_to_playlist_back_btn);

        //Assign function to back button
        backButton.setOnClickListener(new BackClickListener(this));


        //Set up main color
        actionContainer.setBackgroundColor(HomeActivity.themeColor);


        //Set up FAB
        saveFab = view.findViewById(R.id.save_playlist_fab);
        //Set FAB background color
        saveFab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));

        //Assign function to FAB
        saveFab.setOnClickListener(new SaveClickListener(this));

        // The bottom spacer is 0 px on first play and 65 dp otherwise, converted to pixels for the
        // current density.
        if(HomeActivity.isFirstPlay) {
            bottomMargin.getLayoutParams().height = 0;
        }
        else{
            bottomMargin.getLayoutParams().height = DisplayUtils.dpToPx(65, getContext());
        }

        //Handle number of selected songs
        selectedCount = 0;

        //Clear selected songs
        HomeActivity.selectedSongs.clear();

        //Refresh recycler view
        adapter.notifyDataSetChanged();

        //Set up clear search function
        clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));

        //Assign search function
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // The clear-selected text cancels through the host's onCancel and resets the count label.
        clearSelectedText.setOnClickListener(new CancelClickListener(this));

        //Set up recycler view
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // A new vertical layout manager is made each time the view is created, replacing the one
        // onResume scrolls.
        songList.setLayoutManager(layoutManager);
        songList.setItemAnimator(new DefaultItemAnimator());

        // The same adapter is reused across view recreations, since it is built once per attach.
        songList.setAdapter(adapter);

        //Attach item touch listener to the recycler view
        songList.addOnItemTouchListener(new SongSelectTouchListener(this, songList));

    }

    /**
     * Hides the soft keyboard from whichever view currently has focus, and does nothing when no
     * view has focus.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Implemented by the hosting activity; the save button fires onSave and the clear-selected
     * text fires onCancel.
     */
    public interface Callbacks {
        void onSave();
        void onCancel();
    }

    /**
     * Reports whether the active network is connected or connecting; a null active network counts
     * as offline.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();

    }


}
