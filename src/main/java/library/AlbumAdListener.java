/*
 * Receives banner ad events for the album library screen. Failure and success are logged at error
 * level with tag TAG, and the other callbacks do nothing.
 */
package library;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AlbumAdListener extends AdListener {
    final AlbumFragment fragment;

    AlbumAdListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
