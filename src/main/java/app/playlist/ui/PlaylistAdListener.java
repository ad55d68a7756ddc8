/*
 * Banner ad callbacks for the playlists screen: a successful load and a failed load are written to
 * the error log under the tag "TAG", while open, leave-application and close are left empty.
 */
package app.playlist.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class PlaylistAdListener extends AdListener {

    final  AllPlaylistsFragment fragment;


    PlaylistAdListener(AllPlaylistsFragment fragment) {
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
