/*
 * A bottom sheet for one queue entry, titled from its Song when isSong() holds and from its
 * LocalTrack otherwise. One button appends the entry to the shared queue and the other hands it to
 * the host's addToPlaylist, and each then dismisses the sheet. setQueueEntry must be called before
 * the sheet is shown, because onCreateView reads the entry at once. The host activity must be a
 * HomeActivity, since both clicks cast to it.
 */
package app.core.media.player.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.models.QueueEntry;
import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

/**
 * The options of one entry, shown from a long press: add it to the queue or to a playlist.
 */
public class SongOptionsDialog extends BottomSheetDialogFragment {
    int position;
    QueueEntry entry;
    String source;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQueueEntry(QueueEntry entry) {
        this.entry = entry;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_song_options, container, false);
        ((TextView) view.findViewById(R.id.sheet_title))
                .setText(entry.isSong() ? entry.getSong().getTitle() : entry.getLocalTrack().getTitle());
        view.findViewById(R.id.sheet_add_to_queue).setOnClickListener(v -> {
            // Appends at the end of the queue and tells the host through onQueueChanged, then
            // starts QueueSyncTask on the thread pool executor so it does not wait behind other
            // AsyncTasks.
            HomeActivity.queue.add(entry);
            ((HomeActivity) getActivity()).onQueueChanged();
            new HomeActivity.QueueSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            dismiss();
        });
        view.findViewById(R.id.sheet_add_to_playlist).setOnClickListener(v -> {
            ((HomeActivity) getActivity()).addToPlaylist(entry);
            dismiss();
        });
        return view;
    }
}
