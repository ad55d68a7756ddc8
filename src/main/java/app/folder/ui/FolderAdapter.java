/*
 * Binds the folder list to rows of the shared playlist row layout, each row showing the folder
 * name, up to three song titles and a cover image. onCreateViewHolder inflates a row, and the view
 * holder looks up its views once. onBindViewHolder then fills those views from the Folder at the
 * bound position, reading its songs each time. Rows are reused, so binding must overwrite every
 * view it set for a previous folder.
 */
package app.folder.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.model.Folder;
import app.media.music.core.models.Song;

import java.util.List;

import music.folder.ets.player.R;
import music.folder.ets.player.activities.HomeActivity;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    /**
     * Created in the constructor from the given context and used for every cover load in this
     * adapter.
     */
    ImageLoader imageLoader;

    /**
     * Held as passed, with no copy made here; getItemCount and binding read it live, so any change
     * to it needs a matching notify call.
     */
    List<Folder> folders;

    Context context;


    public FolderAdapter(List<Folder> folders, Context context) {
        this.folders = folders;
        this.context = context;

        imageLoader = new ImageLoader(context);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_custom_row, parent, false);

        return new FolderViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        Folder folder = folders.get(position);
        List<Song> songs = folder.getSongs();

        String[] songNames = new String[3];
        holder.folderName.setText(folder.getName());

        // Preview at most the first three songs of the folder
        if (songs.size() >= 3) {

            for (int t = 0; t < 3; t++) {
                songNames[t] = songs.get(t).getTitle();

                // Each previewed song loads its artwork into the same cover view, so a folder with
                // five songs issues three loads on one ImageView.
                imageLoader.load(songs.get(t).getArtwork(), holder.cover);

                holder.songNames[t].setText(songNames[t]);

            }

            // The more label shows from three songs up, so a folder with exactly three songs also
            // shows it.
            holder.moreText.setVisibility(View.VISIBLE);

        } else {

            // With fewer than three songs, only that many title views are set; a recycled row's
            // other title views are cleared and its "more" label hidden.
            int limit = songs.size();
            for (int t = 0; t < limit; t++) {

                songNames[t] = songs.get(t).getTitle();

                imageLoader.load(songs.get(t).getArtwork(), holder.cover);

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
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        TextView folderName;
        TextView[] songNames;
        TextView moreText;
        ImageView cover;


        public FolderViewHolder(View itemView) {
            super(itemView);

            songNames = new TextView[3];

            // The theme tint is applied once, when the holder is created, using
            // HomeActivity.themeColor as it is at that moment; binding never touches this icon.
            ImageView imageView = itemView.findViewById(R.id.image1);
            imageView.getDrawable().setColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_ATOP);

            cover = itemView.findViewById(R.id.image3);

            folderName = itemView.findViewById(R.id.playlist_name);

            songNames[0] = itemView.findViewById(R.id.name1);
            songNames[1] = itemView.findViewById(R.id.name2);
            songNames[2] = itemView.findViewById(R.id.name3);

            moreText = itemView.findViewById(R.id.name5);

        }
    }
}
