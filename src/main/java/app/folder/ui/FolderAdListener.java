/*
 * Banner ad callbacks for the folder screen: a successful load and a failed load are each written
 * to the error log under the tag "TAG", while open, leave-application and close do nothing.
 */
package app.folder.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FolderAdListener extends AdListener {

    final FolderFragment fragment;


    FolderAdListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded()
    {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        Log.e("TAG", "onAdFailedToLoad: fail" );
    }
    @Override
    public void	onAdOpened()
    {

    }
    @Override
    public void onAdLeftApplication()
    {

    }
    @Override
    public void onAdClosed() {

    }
}
