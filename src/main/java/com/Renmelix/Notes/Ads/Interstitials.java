package com.Renmelix.Notes.Ads;

import android.content.Context;

import com.Renmelix.Notes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial ad; each adsDisplay call builds a new one and replaces the previous
 * reference.
 */
public class Interstitials {
    InterstitialAd mInterstitialAd;

    public void showAdd(Context context) {
        adsDisplay(context);

    }

    //to display ads
    public void adsDisplay(final Context context) {
        //building adRequest...
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // getAd returns whichever ad was built last, or null before the first adsDisplay or
        // showAdd call.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_id));
        // Load ads
        mInterstitialAd.loadAd(adRequest);       //call ads load request
        // Each callback but onAdLoaded starts another load with the same request before handing on
        // to the base listener, so the ad reloads after closing, failing, opening or leaving, and a
        // loaded ad stays until it is shown.
        mInterstitialAd.setAdListener(new AdListener() {
                  @Override
                  public void onAdClosed() {

                      mInterstitialAd.loadAd(adRequest);
                      super.onAdClosed();
                  }

                  @Override
                  public void onAdFailedToLoad(int errorCode) {

                      mInterstitialAd.loadAd(adRequest);
                      super.onAdFailedToLoad(errorCode);
                  }

                  @Override
                  public void onAdLeftApplication() {

                      mInterstitialAd.loadAd(adRequest);
                      super.onAdLeftApplication();
                  }

                  @Override
                  public void onAdOpened() {

                      mInterstitialAd.loadAd(adRequest);
                      super.onAdOpened();
                  }

                  @Override
                  public void onAdLoaded() {

                      super.onAdLoaded();
                  }

              }
        );
    }
    public InterstitialAd getAd()
    {
        return mInterstitialAd;
    }
}
