/*
 * Checks connectivity through AppController's shared instance. It returns true only when an active
 * network exists and reports itself connected, and a null active network gives false.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectivityReceiver {
    public static boolean isConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
