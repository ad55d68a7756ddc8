/*
 * Memory cache for Volley's ImageLoader that keeps decoded bitmaps by URL. It evicts the least
 * recently used ones once their total kilobytes pass the limit.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache
{
    public BitmapLruCache()
    {
        this(getDefaultCacheSize());
    }

    public static int getDefaultCacheSize() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // One eighth of the heap limit in KB, e.g. 262144 KB / 8 = 32768.
        return maxMemory / 8;
    }
    @Override
    protected int sizeOf(String key, Bitmap b) {
        // Counted in KB to match the limit, e.g. a 100×100 ARGB_8888 bitmap is 400×100/1024 = 39.
        return b.getRowBytes() * b.getHeight() / 1024;
    }
    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }
    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
