// Stand-in for the Google Mobile Ads request (play-services-ads): the ad SDK can't be had here;
// a request carries nothing, since the stand-in AdView never sends it anywhere.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
