/*
 * Loads a native library when the class is first used and exposes one native method, whose string
 * AdsLoader uses as the ad service base URL.
 */
package music.folder.ets.player.MitUtils;

import android.content.Context;

public class LoadMakSekure {

    Context context;

    static {
        System.loadLibrary("MakSekure");
    }

    public LoadMakSekure(Context context)
    {
        this.context = context;
    }

    public native String MitAdsService();
}
