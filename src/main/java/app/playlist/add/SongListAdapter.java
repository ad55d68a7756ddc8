/*
 * RecyclerView adapter for the add-to-playlist list. Each row shows a song's title, url and
 * artwork, with a checkbox that reflects whether the song is in the static
 * HomeActivity.selectedSongs. It keeps the list it was given rather than a copy, so callers change
 * the rows by editing that list and calling a notify method.
 */
package app.playlist.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.image.ImageLoader;
import app.media.music.core.models.Song;
import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {

    private List<Song> songs;
    private Context context;
    /**
     * One loader per adapter, created from the context passed in, fetches each row's artwork.
     */
    ImageLoader imageLoader;

    public class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleText;
        TextView urlText;

        CheckBox checkBox;

        public SongViewHolder(View itemView ) {
            super(itemView);


            thumbnail = itemView.findViewById(R.id.img_2);
            titleText = itemView.findViewById(R.id.title_2);
            urlText = itemView.findViewById(R.id.url_2);
            checkBox = itemView.findViewById(R.id.is_selected_checkbox);

        }
    }

    public SongListAdapter(List<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {

        // Rows are inflated against the parent without attaching, because RecyclerView attaches
        // them itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_5, parent, false);
        SongViewHolder holder = new SongViewHolder(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.titleText.setText(song.getTitle());
        holder.urlText.setText(song.getUrl());

        // The checkbox is set in both branches because rows are recycled; leaving it unset would
        // carry a previous song's tick over to a new row.
        if(HomeActivity.selectedSongs.contains(song)){
            holder.checkBox.setChecked(true);
        }
        else{
            holder.checkBox.setChecked(false);
        }

        //To display thumbnail, the following line of code is used
        imageLoader.load(song.getArtwork(), holder.thumbnail);


    }


    @Override
    public int getItemCount() {
        return songs.size();
    }
}
