/*
 * Receives banner ad events for the folder screen. Load failure and success are only logged at
 * error level under the tag TAG, and the other callbacks do nothing.
 */
package folder;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FolderAdListener extends AdListener {
    final FolderContentFragment fragment;

    FolderAdListener(FolderContentFragment folderContentFragment) {
        this.fragment = folderContentFragment;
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
