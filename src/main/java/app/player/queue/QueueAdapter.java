/*
 * Binds the shared play queue to RecyclerView rows and applies move and dismiss edits back to it.
 * Each row shows artwork and a title, an artist for Song entries, and a playing indicator on the
 * row at HomeActivity.currentIndex. Touching a row's drag handle asks the DragListener to start a
 * drag. onItemMove and onItemDismiss edit the list in place, keep currentIndex on the same track,
 * tell the activity and start a queue sync.
 */
package app.player.queue;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.player.PlayerFragment;
import app.image.ImageLoader;
import app.touch.HighlightHolder;
import app.touch.ItemMoveListener;
import app.models.LocalTrack;
import app.models.QueueEntry;
import app.media.music.core.models.Song;

import java.util.List;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;
import music.folder.ets.player.customViews.CustomPlayingIndicator;

public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.ItemViewHolder> implements ItemMoveListener {
    final DragListener listener;
    Context context;
    /**
     * Held by reference, so callers that share the list see each reorder and removal.
     */
    private List<QueueEntry> items;
    ImageLoader imageLoader;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public QueueAdapter(List<QueueEntry> list, Context context, DragListener dragListener) {
        this.items = list;
        // Must be a HomeActivity, because onItemMove and onItemDismiss cast it to call
        // onQueueChanged.
        this.context = context;
        this.listener = dragListener;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        // The indicator shows on the holder's adapter position only when it equals the current
        // index and HomeActivity.indicatorDisabled is false.
        if (HomeActivity.currentIndex == itemViewHolder.getAdapterPosition() && !HomeActivity.indicatorDisabled) {
            itemViewHolder.indicator.setVisibility(View.VISIBLE);
            // With no player the indicator is shown, but its playing state is left as the recycled
            // view had it.
            if (PlayerFragment.mediaPlayer != null) {
                if (PlayerFragment.mediaPlayer.isPlaying()) {
                    itemViewHolder.indicator.startPlaying();
                } else {
                    itemViewHolder.indicator.stopPlaying();
                }
            }
        } else {
            itemViewHolder.indicator.setVisibility(View.INVISIBLE);
        }
        itemViewHolder.indicator.setDrawColor(HomeActivity.themeColor);
        QueueEntry entry = this.items.get(position);
        if (entry.isSong()) {
            Song song = entry.getSong();
            this.imageLoader.load(song.getArtwork(), itemViewHolder.image);
            itemViewHolder.title.setText(song.getTitle());
            itemViewHolder.subtitle.setText(song.getArtist());
        } else {
            LocalTrack localTrack = entry.getLocalTrack();
            // Local art is loaded through Picasso and scaled to 100x100, with the default music
            // icon shown while loading and on failure.
            Picasso.with(context).load(localTrack.getArtPath()).resize(100, 100).placeholder(R.drawable.ic_defaultmusic).error(R.drawable.ic_defaultmusic).into(itemViewHolder.image);
            itemViewHolder.title.setText(localTrack.getTitle());
            // The subtitle is blanked so a recycled row drops an earlier artist.
            itemViewHolder.subtitle.setText("");
        }
        // Each bind sets a new listener, replacing the one from the row's previous item.
        itemViewHolder.dragHandle.setOnTouchListener(new DragTouchListener(this, itemViewHolder));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_3, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements HighlightHolder {
         ImageView image;
         TextView title;
         TextView subtitle;
         CustomPlayingIndicator indicator;
         ImageView dragHandle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.url);
            indicator = itemView.findViewById(R.id.currently_playing_indicator);
            dragHandle = itemView.findViewById(R.id.holderImage);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.parseColor("#c2c2c2"));
        }
    }

    @Override
    public void onItemMove(int from,int to) {
        // Removing and then inserting shifts the rows in between; for example [A,B,C,D] moving 3
        // to 0 gives [D,A,B,C].
        QueueEntry queueEntry = this.items.remove(from);
        this.items.add(to, queueEntry);
        notifyItemMoved(from, to);
        // Keep the index of the current track in step with the moved item, also when the move
        // passes over it
        if (from == HomeActivity.currentIndex) {
            HomeActivity.currentIndex = to;
        } else if (from > HomeActivity.currentIndex && to <= HomeActivity.currentIndex) {
            // Example: with the current index at 1 (B), moving D from 3 to 0 pushes B to 2.
            HomeActivity.currentIndex++;
        } else if (from < HomeActivity.currentIndex && to >= HomeActivity.currentIndex) {
            // Example: with the current index at 1 (B), moving A from 0 to 2 gives [B,C,A,D], so B
            // drops to 0.
            HomeActivity.currentIndex--;
        }
        ((HomeActivity) this.context).onQueueChanged();
        new HomeActivity.QueueSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    @Override
    public void onItemDismiss(int position) {
        // The entry is read before removal so it can also be removed from
        // HomeActivity.songRepository when that is set.
        QueueEntry queueEntry = this.items.get(position);
        if(HomeActivity.songRepository != null) {
            HomeActivity.songRepository.remove(queueEntry);
        }
        this.items.remove(position);
        // Only removals above the current track shift it: with the current index at 3, removing
        // row 1 makes it 2. Removing the current row leaves the index as it is, so it then names
        // the following entry.
        if (position < HomeActivity.currentIndex) {
            HomeActivity.currentIndex--;
        }
        notifyItemRemoved(position);
        ((HomeActivity) this.context).onQueueChanged();
        new HomeActivity.QueueSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lets a row start a drag through the host that owns the ItemTouchHelper.
     */
    public interface DragListener {
        void startDrag(RecyclerView.ViewHolder holder);
    }
}
