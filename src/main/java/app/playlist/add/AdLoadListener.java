/*
 * Banner ad listener for the add-to-playlist screen; it only logs load success or failure under
 * the TAG tag, and the other callbacks do nothing.
 */
package app.playlist.add;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final AddToPlaylistFragment fragment;

    AdLoadListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The errorCode is not logged, only a fixed message.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

        Log.e("TAG", "onAdLoaded: loaded");
    }
}
