// Stand-in for the ad service's banner view: this project does not rebuild the ad service. It shows
// nothing and keeps the request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores it; the real view fetches a banner.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
