/*
 * Binds a list of artists to text-only rows showing each artist's name and song count. The list is
 * held by reference, so the caller must notify the adapter after changing it, as
 * ArtistFragment.refresh does.
 */
package library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.media.player.model.Artist;

import music.folder.ets.player.R;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {
    List<Artist> items;

    public ArtistAdapter(List<Artist> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder artistViewHolder, int position) {
        Artist artist = this.items.get(position);
        artistViewHolder.artistName.setText(artist.getName());
        // More than one song reads "N Songs" and returns early. Otherwise it falls through to "1
        // Song", or "0 Song" for an artist with no songs.
        if (artist.getSongs().size() > 1) {
            artistViewHolder.songCount.setText(artist.getSongs().size() + " Songs");
            return;
        }
        artistViewHolder.songCount.setText(artist.getSongs().size() + " Song");
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent's context; attachToRoot is false because RecyclerView attaches
        // rows itself.
        return new ArtistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_4, viewGroup, false));
    }

    /**
     * Looks up the two text views once per inflated row, so each bind reuses them.
     */
    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        TextView artistName;
        TextView songCount;

        public ArtistViewHolder(View view) {
            super(view);
            this.artistName = view.findViewById(R.id.artist_name);
            this.songCount = view.findViewById(R.id.num_songs);
        }
    }
}
