/*
 * Binds a list of albums to cards in a RecyclerView. Each card shows the album name, a song-count
 * label and a circular image loaded from the first song's URL. The list is held by reference, so
 * whoever changes it must notify the adapter, as AlbumFragment.refresh does.
 */
package library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.image.ImageLoader;
import app.core.media.player.model.Album;
import app.media.music.core.models.Song;

import music.folder.ets.player.R;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    Context context;
    ImageLoader imageLoader;
    List<Album> items;

    public AlbumAdapter(List<Album> list, Context context) {
        this.items = list;
        this.context = context;
        // One ImageLoader per adapter, built from the constructing context and reused for every
        // bind.
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder albumViewHolder, int position) {
        Album album = this.items.get(position);
        albumViewHolder.title.setText(album.getName());
        // Two or more songs read "N Songs"; one song reads "1 Song" and an empty album "0 Song".
        if (album.getSongs().size() > 1) {
            albumViewHolder.artist.setText(album.getSongs().size() + " Songs");
        } else {
            albumViewHolder.artist.setText(album.getSongs().size() + " Song");
        }
        // The image comes from the album's first song, so every album must hold at least one song
        // or get(0) throws.
        this.imageLoader.load(album.getSongs().get(0).getUrl(), albumViewHolder.image);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context; attachToRoot is false because RecyclerView adds the
        // card itself.
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_layout3, viewGroup, false));
    }

    /**
     * Looks up the card's views by id once per inflated card, so each bind reuses them.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image;
        LinearLayout bottomHolder;
        TextView artist;
        TextView title;

        public AlbumViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.backImage);
            this.title = view.findViewById(R.id.card_title);
            this.artist = view.findViewById(R.id.card_artist);
            this.bottomHolder = view.findViewById(R.id.bottomHolder);
        }
    }
}
