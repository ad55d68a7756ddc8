/*
 * Binds a list of songs to recycler rows. onCreateViewHolder inflates the row layout, and the
 * holder looks up its image and two text views once. onBindViewHolder then fills them from the
 * song at the row's position, loading the artwork through one ImageLoader that every row shares.
 */
package library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.image.ImageLoader;
import app.media.music.core.models.Song;

import music.folder.ets.player.R;

/**
 * Lists songs with their artwork, title and artist.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    Context context;
    ImageLoader imageLoader;
    List<Song> items;

    public SongAdapter(List<Song> list, Context context) {
        // The list is kept by reference, so changes made to it later show only after the adapter
        // is notified.
        this.items = list;
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SongViewHolder songViewHolder, int position) {
        Song song = this.items.get(position);
        songViewHolder.title.setText(song.getTitle());
        songViewHolder.artist.setText(song.getArtist());
        this.imageLoader.load(song.getArtwork(), songViewHolder.image);
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself.
        return new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_2, viewGroup, false));
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView artist;

        public SongViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.img_2);
            this.title = view.findViewById(R.id.title_2);
            // The artist text goes into the view with id url_2.
            this.artist = view.findViewById(R.id.url_2);
        }
    }
}
