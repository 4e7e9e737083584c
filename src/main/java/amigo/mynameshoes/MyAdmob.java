package amigo.mynameshoes;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdmob {
    /*
        this class is for  preloading the admob interstitial
        context : context of any activity from where we are calling this class
        adRequest : object of admob Adrequest
        interstitial: object of Interstitial add
    */
    private Context context;
    private InterstitialAd interstitial;
    private AdRequest adRequest;

    public MyAdmob(Context context) {
        this.context = context;
        adRequest = new AdRequest.Builder().build();

    }

    /**
     * Must run before showAdmobInterstitial, which otherwise dereferences a null interstitial.
     */
    public void createAdmobInterstitial(){

        interstitial = new InterstitialAd(context);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts loading the next ad as soon as this one closes, so a later show has one
                // ready.
                interstitial.loadAd(adRequest);
            }
        });
        // Set The Ad Unit ID of the Interstitial
        interstitial.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitial.loadAd(adRequest);
    }

    public void showAdmobInterstitial(){
        // Does nothing until an ad has loaded, so a call made too early shows no ad.
        if (interstitial.isLoaded()){
            interstitial.show();
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * activity's current layout must contain R.id.adView.
     */
    public void createAdmobBanner(Activity activity){
        AdView adView = (AdView) activity.findViewById(R.id.adView);
        adView.loadAd(adRequest);
    }
}
