/*
 * Checks that PasswordActivity is declared in the manifest and, once opened, shows the app's name
 * as the first view of its layout.
 */
package com.Renmelix.Notes.VoiceNotes;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Renmelix.Notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Test
    public void declaredScreenOpensShowingItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException when the activity is not declared, which
        // fails the test before the screen is built.
        context.getPackageManager().getActivityInfo(new ComponentName(context, PasswordActivity.class), 0);
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // The content view's first child is the root of the inflated layout.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText());
    }
}
