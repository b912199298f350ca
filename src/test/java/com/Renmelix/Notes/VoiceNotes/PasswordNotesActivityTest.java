/*
 * Tests the lock screen in front of the notes: a first run stores a password and a pet name, later
 * starts check the password, and two dialogs either change the password with the old one or reset
 * it with the pet name. setUpAndReopen() performs the first run and opens the screen again, and
 * that second screen reads the values saved in the same test's preferences; answerDialog() fills
 * either dialog. Success shows as MainActivity being started, failure as a toast with nothing
 * started.
 */
package com.Renmelix.Notes.VoiceNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.Renmelix.Notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordNotesActivityTest {

    private static PasswordNotesActivity open() {
        return Robolectric.buildActivity(PasswordNotesActivity.class).setup().get();
    }

    private static void type(PasswordNotesActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void assertOpenedNotes(PasswordNotesActivity screen) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** First run as a user does it: password "secret", pet "Rex". Returns the screen of the next start. */
    private static PasswordNotesActivity setUpAndReopen() {
        // The first open shows the pet-name field because nothing is stored yet.
        PasswordNotesActivity first = open();
        type(first, R.id.pass, "secret");
        type(first, R.id.question, "Rex");
        first.findViewById(R.id.done).performClick();
        assertOpenedNotes(first);
        return open();
    }

    /** Fills the open dialog's two fields and presses YES. */
    private static void answerDialog(String first, String second) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test expects the custom area to hold one group whose first two children are the
        // field for the old password or pet name and the field for the new password.
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(first);
        ((EditText) fields.getChildAt(1)).setText(second);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The YES click is handled through a looper message, so the looper is idled before the
        // caller checks toasts or started activities.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunNeedsBothFieldsThenStoresThemAndOpensNotes() {
        PasswordNotesActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.question).getVisibility());
        type(screen, R.id.pass, "secret");
        screen.findViewById(R.id.done).performClick();
        // With only the password filled, a toast asks for all fields and no screen opens; the
        // toast text is matched exactly as the screen shows it.
        assertEquals("complete all fileds", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.question, "Rex");
        screen.findViewById(R.id.done).performClick();
        assertOpenedNotes(screen);
        // getPreference and getpet read back the stored password and pet name.
        assertEquals("secret", screen.getPreference(screen, "pass"));
        assertEquals("Rex", screen.getpet(screen, "pet"));
    }

    @Test
    public void laterStartHidesQuestionAndUnlocksOnlyWithTheRightPassword() {
        PasswordNotesActivity screen = setUpAndReopen();
        // Once a password is stored, the pet-name field is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.question).getVisibility());
        type(screen, R.id.pass, "guess");
        screen.findViewById(R.id.done).performClick();
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        // A wrong password also clears the field.
        assertEquals("", screen.et.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.pass, "secret");
        screen.findViewById(R.id.done).performClick();
        assertOpenedNotes(screen);
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() {
        PasswordNotesActivity screen = setUpAndReopen();
        screen.findViewById(R.id.reset).performClick();
        // After a wrong old password the stored password stays "secret".
        answerDialog("guess", "other");
        assertEquals("Incorrect Old Password", ShadowToast.getTextOfLatestToast());
        assertEquals("secret", screen.getPreference(screen, "pass"));

        screen.findViewById(R.id.reset).performClick();
        answerDialog("secret", "changed");
        assertEquals("Password Change", ShadowToast.getTextOfLatestToast());
        // The changed password now unlocks the notes.
        type(screen, R.id.pass, "changed");
        screen.findViewById(R.id.done).performClick();
        assertOpenedNotes(screen);
    }

    @Test
    public void forgotPasswordNeedsTheRightPetNameThenOpensNotes() {
        PasswordNotesActivity screen = setUpAndReopen();
        screen.findViewById(R.id.forget_password).performClick();
        answerDialog("Tom", "fresh");
        assertEquals("Incorrect Pet Name try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.forget_password).performClick();
        // The right pet name both sets the new password and opens the notes directly, without the
        // password being typed.
        answerDialog("Rex", "fresh");
        assertEquals("Password Change", ShadowToast.getTextOfLatestToast());
        assertOpenedNotes(screen);
        assertEquals("fresh", screen.getPreference(screen, "pass"));
    }
}
