// Stand-in for the ad service's AdListener: this project does not rebuild the ad service.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
