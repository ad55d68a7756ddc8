/*
 * Banner ad listener for the queue fragment. It only logs, under the tag TAG, whether the ad
 * loaded or failed; close, open and leave-application events do nothing.
 */
package app.player.queue;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdCallback extends AdListener {
    final QueueFragment owner;

    AdCallback(QueueFragment fragment) {
        this.owner = fragment;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is not included, so every failure logs the same text.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLeftApplication() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
