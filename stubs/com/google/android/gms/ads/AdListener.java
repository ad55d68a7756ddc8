// Stand-in for the Google Mobile Ads listener (play-services-ads, the older API that still has
// onAdFailedToLoad(int) and onAdLeftApplication()): the ad SDK can't be had here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }
}
