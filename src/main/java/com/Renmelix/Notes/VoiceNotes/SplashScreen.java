/*
 * Shows a splash screen whose logo and welcome text fade in, then waits SPLASH_TIME_OUT
 * milliseconds before requesting an interstitial ad. Moving on to PasswordNotesActivity depends on
 * the ad callbacks: it happens when the ad is closed or fails to load. Each of those paths
 * finishes this activity, so pressing back does not return to the splash.
 */
package com.Renmelix.Notes.VoiceNotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Renmelix.Notes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity {
    /**
     * Delay in milliseconds; 1000 means the ad request starts one second after onCreate.
     */
    private static int SPLASH_TIME_OUT = 1000;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        ImageView imageView = findViewById(R.id.image);
        TextView welcomeText = findViewById(R.id.welcomeText);

        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.splashtransition);
        imageView.startAnimation(myFadeInAnimation);
        welcomeText.startAnimation(myFadeInAnimation);

        // The first-run flag is read but its value is not used
        getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getBoolean("firstcheck", false);
        // Built up front so both ad callbacks launch the same target.
        intent = new Intent(SplashScreen.this, PasswordNotesActivity.class);
        // Show the interstitial after the splash delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adinterstial();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Navigation relies on this listener: if the ad loads, it is shown and the user moves on only
     * after closing it.
     */
    public void adinterstial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only when it reports itself loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                startActivity(intent);
                finish();
            }
        });
    }
}
