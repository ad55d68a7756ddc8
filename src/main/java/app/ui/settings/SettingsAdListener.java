/*
 * Receives banner ad events for a SettingsFragment: load success and load failure each write an
 * error-level log line, while close, open and leave-application events do nothing.
 */
package app.ui.settings;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final SettingsFragment owner;

    SettingsAdListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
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

        Log.e("TAG", "onAdLoaded: loaded" );

    }

}
