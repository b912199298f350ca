/*
 * Checks the splash screen: create() starts fade-in animations on the image and the welcome text,
 * and once it is visible it creates an interstitial ad and opens the password screen after that ad
 * fails to load.
 */
package com.Renmelix.Notes.VoiceNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.Renmelix.Notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void startFadesInThenOpensPasswordScreenWhenTheAdFails() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        assertNotNull(splash.findViewById(R.id.image).getAnimation());
        assertNotNull(splash.findViewById(R.id.welcomeText).getAnimation());
        // The 1 s fade-in plays as the screen becomes visible; the ad is asked for after it.
        controller.start().resume().visible();
        assertNotNull(splash.interstitialAd);
        // Nothing is started while the ad request is pending.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The InterstitialAd here answers loadAd with onAdFailedToLoad after a delay; this idle
        // lets that failure arrive and start the next screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(PasswordNotesActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
