/*
 * Reads the embedded picture of the audio file at the given path with MediaMetadataRetriever and
 * decodes it into the ImageView, falling back to ic_defaultmusic; the work runs synchronously on
 * the calling thread.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import music.folder.ets.player.R;

/**
 * Shows the picture embedded in an audio file, or the default music icon when it has none.
 */
public class ImageLoader {
    public String tag;

    public ImageLoader(Context context) {
    }

    public void load(String path, ImageView view) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Any failure, including a null or unreadable path, is printed and leaves bitmap null, so
        // the default icon is shown.
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the retriever is freed whether reading succeeded or not.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(R.drawable.ic_defaultmusic);
        }
    }
}
