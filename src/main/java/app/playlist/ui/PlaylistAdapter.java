/*
 * Binds playlists to rows of the playlist row layout, showing the name, up to three entry titles,
 * a cover image and a theme-tinted icon. onCreateViewHolder inflates a row, and the holder finds
 * its views once. onBindViewHolder fills them from the Playlist at the bound position. Each queue
 * entry is read either as a song or as a local track, and the two use different getters for title
 * and artwork.
 */
package app.playlist.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.model.Playlist;
import app.models.QueueEntry;

import java.util.List;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    ImageLoader imageLoader;

    /**
     * Held as passed; the item count and binding read it live, so any insertion or removal made
     * elsewhere must be followed by the matching notify call.
     */
    List<Playlist> playlists;
    Context context;

    public PlaylistAdapter(List<Playlist> playlists, Context context) {
        this.playlists = playlists;
        this.context = context;

        imageLoader = new ImageLoader(context);
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_custom_row, parent, false);

        return new PlaylistViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final PlaylistViewHolder holder, int position) {

        // The icon tint is reapplied on every bind, so it uses HomeActivity.themeColor as it is
        // when the row is shown.
        holder.icon.getDrawable().setColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_ATOP);
        Playlist playlist = playlists.get(position);
        List<QueueEntry> songs = playlist.getEntries();

        String[] songNames = new String[3];
        holder.playlistName.setText(playlist.getName());

        // Preview at most the first three entries; an entry holds either a song or another track
        if (songs.size() >= 3) {

            for (int t = 0; t < 3; t++) {

                // Entries that are not songs are read as local tracks, whose artwork comes from
                // getArtPath instead of getArtwork.
                if (songs.get(t).isSong()) {
                    songNames[t] = songs.get(t).getSong().getTitle();

                    // All previewed entries load into the single cover view, so a three-entry
                    // playlist issues three loads on it.
                    imageLoader.load(songs.get(t).getSong().getArtwork(), holder.cover);
                } else {
                    songNames[t] = songs.get(t).getLocalTrack().getTitle();

                    imageLoader.load(songs.get(t).getLocalTrack().getArtPath(), holder.cover);
                }

                holder.songNames[t].setText(songNames[t]);
            }

            // The more label shows from three entries up, so a playlist with exactly three entries
            // also shows it.
            holder.moreText.setVisibility(View.VISIBLE);

        } else {

            // With fewer than three entries, only that many title views are set; a recycled row's
            // other title views are cleared and its "more" label hidden.
            int limit = songs.size();
            for (int t = 0; t < limit; t++) {

                if (songs.get(t).isSong()) {
                    songNames[t] = songs.get(t).getSong().getTitle();

                    imageLoader.load(songs.get(t).getSong().getArtwork(), holder.cover);
                } else {
                    songNames[t] = songs.get(t).getLocalTrack().getTitle();

                    imageLoader.load(songs.get(t).getLocalTrack().getArtPath(), holder.cover);
                }

                holder.songNames[t].setText(songNames[t]);

            }
            for (int t = limit; t < 3; t++) {
                holder.songNames[t].setText("");
            }
            holder.moreText.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }


    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        TextView playlistName;
        TextView[] songNames;
        TextView moreText;
        ImageView icon;
        ImageView cover;

        public PlaylistViewHolder(View itemView) {
            super(itemView);

            // Indices 0 to 2 of songNames match the name1 to name3 views, which is the order the
            // bind loops write titles in.
            songNames = new TextView[3];

            icon = itemView.findViewById(R.id.image1);
            cover = itemView.findViewById(R.id.image3);

            playlistName = itemView.findViewById(R.id.playlist_name);

            songNames[0] = itemView.findViewById(R.id.name1);
            songNames[1] = itemView.findViewById(R.id.name2);
            songNames[2] = itemView.findViewById(R.id.name3);

            moreText = itemView.findViewById(R.id.name5);

        }
    }
}
