/*
 * RecyclerView adapter that shows recents entries as rows and applies drag and swipe edits to the
 * list it was given, binding streamed songs and local tracks differently. A move or dismissal
 * edits the list, notifies the RecyclerView and starts HomeActivity's refresh task, and a
 * dismissal may also rebuild HomeActivity.topRecents before calling back through
 * DataChangeListener.
 */
package app.recents.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.image.ImageLoader;
import app.touch.HighlightHolder;
import app.touch.ItemMoveListener;
import app.models.LocalTrack;
import app.models.QueueEntry;
import app.media.music.core.models.Song;

import java.util.List;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.RecentsViewHolder> implements ItemMoveListener {

    private final ViewHolderDragListener fragmentListener;
    private List<QueueEntry> items;
    ImageLoader imageLoader;
    DataChangeListener changeListener;
    private Context context;
    HomeActivity activity;


    public interface DataChangeListener {

        void onItemsChanged();
    }

    public interface ViewHolderDragListener {

        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }


    /**
     * The context must be a HomeActivity because it is cast here, and the fragment serves as both
     * the drag listener and the data-change listener.
     */
    public RecentsAdapter(List<QueueEntry> items, RecentsFragment fragment, Context context) {
        this.items = items;
        this.fragmentListener = fragment;
        this.changeListener = fragment;
        this.context = context;

        activity = (HomeActivity) context;
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * Row views for one entry: onItemSelected turns the row grey and raises it, and onItemClear
     * restores white and zero elevation.
     */
    public class RecentsViewHolder extends RecyclerView.ViewHolder implements HighlightHolder {

        ImageView thumbnail;
        TextView titleText, urlText;

        public RecentsViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img_2);
            titleText = view.findViewById(R.id.title_2);
            urlText = view.findViewById(R.id.url_2);

        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.parseColor("#ececec"));
            // Elevation through translationZ exists only from Lollipop on, so older devices get
            // the colour change alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(12);
            }

        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(0);
            }

        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the rows in between, so moving 0 to 2 in [A, B, C]
        // gives [B, C, A].
        QueueEntry moved = items.remove(fromPosition);
        items.add(toPosition, moved);
        notifyItemMoved(fromPosition, toPosition);

        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting on the default serial executor.
        new HomeActivity.RefreshTask().executeOnExecutor(AsyncTask
                .THREAD_POOL_EXECUTOR);

    }

    @Override
    public void onItemDismiss(int position) {

        items.remove(position);
        notifyItemRemoved(position);

        // refresh the list of the first ten recents
        if (position < 10) {
            // Only a removal among the first ten rows can change that slice, and the loop copies
            // at most ten entries from HomeActivity.recents, fewer when it holds less, before
            // topRecentsAdapter redraws them.
            HomeActivity.topRecents.clear();

            for (int i = 0; i < Math.min(10, HomeActivity.recents.getEntries().size()); i++) {

                HomeActivity.topRecents.add(HomeActivity.recents.getEntries().get(i));
            }
            activity.topRecentsAdapter.notifyDataSetChanged();
        }
        changeListener.onItemsChanged();

        new HomeActivity.RefreshTask().executeOnExecutor(AsyncTask
                .THREAD_POOL_EXECUTOR);
    }

    @Override
    public RecentsAdapter.RecentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_2, parent, false);
        return new RecentsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecentsAdapter.RecentsViewHolder holder, int position) {

        QueueEntry currentEntry = items.get(position);

        if (currentEntry.isSong()) {

            Song currentSong = currentEntry.getSong();

            // Songs load artwork through ImageLoader and show their URL under the title.
            imageLoader.load(currentSong.getArtwork(), holder.thumbnail);
            holder.titleText.setText(currentSong.getTitle());
            holder.urlText.setText(currentSong.getUrl());

        } else {

            LocalTrack currentLocalTrack = currentEntry.getLocalTrack();

            // Local tracks load art from a file path with Picasso at 100 by 100, showing the
            // default music icon while loading and when the file is missing.
            Picasso.with(context)
                    .load(currentLocalTrack.getArtPath())//the path of image file
                    .resize(100, 100)
                    .placeholder(R.drawable.ic_defaultmusic)
                    .error(R.drawable.ic_defaultmusic) //default if not found
                    .into(holder.thumbnail);


            holder.titleText.setText(currentLocalTrack.getTitle());
            // Holders are recycled, so the URL line is cleared here, or a previous song's URL
            // would stay on a local-track row.
            holder.urlText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
