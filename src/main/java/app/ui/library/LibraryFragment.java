/*
 * Builds a screen from the shared HomeActivity.songStore: its title, a SongAdapter list of its
 * songs, and back, add to queue and play all buttons tinted with HomeActivity.themeColor. The
 * activity it attaches to must be a HomeActivity, which also receives the Callbacks. Listener
 * objects built from this fragment handle the clicks, the row touches and the banner ad's events,
 * and half a second after each resume an AnimateRunnable runs on it.
 */
package app.ui.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.util.DisplayUtils;
import library.SongAdapter;
import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

/**
 * Lists the songs of songStore (an album's, an artist's or a playlist's), with play all and add
 * to queue.
 */
public class LibraryFragment extends Fragment {
    Callbacks callbacks;
    HomeActivity homeActivity;
    View animatedView;

    public interface Callbacks {
        void onActionClicked();

        void onPlayAll();

        void onSongSelected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so attaching to any other activity throws ClassCastException.
        homeActivity = (HomeActivity) context;
        callbacks = homeActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // new Handler() binds to the calling thread's looper, here the main thread, where onResume
        // runs.
        new Handler().postDelayed(new AnimateRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdView adView = view.findViewById(R.id.banner_adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new LibraryAdListener(this));
        view.findViewById(R.id.library_action_container).setBackgroundColor(HomeActivity.themeColor);
        ((TextView) view.findViewById(R.id.library_title)).setText(HomeActivity.songStore.title);
        view.findViewById(R.id.library_back_btn).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.library_add_to_queue_icon).setOnClickListener(new ActionClickListener(this));
        // Reserves 65 dp under the list once playSong has cleared isFirstPlay, and nothing before
        // the first play; the height is set before the first layout pass, so it takes effect
        // without a new request.
        view.findViewById(R.id.bottom_margin_layout).getLayoutParams().height =
                HomeActivity.isFirstPlay ? 0 : DisplayUtils.dpToPx(65, getContext());
        animatedView = view.findViewById(R.id.library_play_all_fab);
        animatedView.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        animatedView.setOnClickListener(new PlayAllClickListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.library_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SongAdapter(HomeActivity.songStore.getItems(), getContext()));
        recyclerView.addOnItemTouchListener(new SongTouchListener(this, recyclerView));
    }
}
