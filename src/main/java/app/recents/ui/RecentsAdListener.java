/*
 * Banner ad listener for the recents screen that logs when an ad loads or fails to load, while the
 * closed, opened and left-application callbacks do nothing.
 */
package app.recents.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class RecentsAdListener extends AdListener {

    final RecentsFragment fragment;

    RecentsAdListener(RecentsFragment recentsFragment) {
        this.fragment = recentsFragment;
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
