package com.Renmelix.Notes.Ads;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Renmelix.Notes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Base activity that shows a banner ad in the given layout and, when asked, loads an
 * interstitial through Interstitials.
 */
public class AdIntegration extends AppCompatActivity {

    public void showAdd(Context context, LinearLayout layout, boolean interstitial) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_id));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        if (interstitial) {
            new Interstitials().showAdd(context);
        }
    }
}
