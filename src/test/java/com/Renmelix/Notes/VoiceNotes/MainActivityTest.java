package com.Renmelix.Notes.VoiceNotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Renmelix.Notes.Model_Adapter.DataStore;
import com.Renmelix.Notes.R;
import com.Renmelix.Notes.SqliliteDataBase.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static DBHelper db() {
        return new DBHelper(RuntimeEnvironment.getApplication());
    }

    private static List<String> stored() {
        List<String> texts = new ArrayList<>();
        for (DataStore note : db().AllNotes()) {
            texts.add(note.getText());
        }
        return texts;
    }

    /** The date and text that row i of the list shows. */
    private static String row(MainActivity screen, int i) {
        View row = screen.lv.getAdapter().getView(i, null, screen.lv);
        return ((TextView) row.findViewById(R.id.date)).getText() + " | "
                + ((TextView) row.findViewById(R.id.word)).getText();
    }

    private static void assertSnackbar(MainActivity screen, String text) {
        assertTrue(screen.snackbar.isShownOrQueued());
        assertEquals(text, ((TextView) screen.snackbar.getView().findViewById(R.id.snackbar_text)).getText());
    }

    /** Taps row i and picks an option of the "What you want to do ?" dialog. */
    private static void choose(MainActivity screen, int i, String option) {
        screen.lv.performItemClick(null, i, i);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("What you want to do ?", dialog.getTitle());
        for (int item = 0; item < dialog.getItems().length; item++) {
            if (dialog.getItems()[item].equals(option)) {
                dialog.clickOnItem(item);
            }
        }
    }

    @Test
    public void listShowsStoredNotesNewestFirstOrTheHint() {
        assertEquals(View.VISIBLE, open().tv_hint.getVisibility());
        db().insertNotes("Jan 1, 2026", "older");
        db().insertNotes("Feb 2, 2026", "newer");
        MainActivity screen = open();
        assertEquals(View.GONE, screen.tv_hint.getVisibility());
        assertEquals(2, screen.lv.getAdapter().getCount());
        assertEquals("Feb 2, 2026 | newer", row(screen, 0));
        assertEquals("Jan 1, 2026 | older", row(screen, 1));
    }

    @Test
    public void addStoresTypedNoteWithItsDateAndIgnoresBlank() throws Exception {
        MainActivity screen = open();
        screen.et_search.setText("   ");
        screen.iv_add.performClick();
        assertSnackbar(screen, "No Notes Found");
        assertTrue(stored().isEmpty());

        db().insertNotes("Jan 1, 2026", "older");
        screen.et_search.setText("buy milk");
        screen.iv_add.performClick();
        assertSnackbar(screen, "Notes added");
        assertEquals(List.of("older", "buy milk"), stored());
        String date = db().AllNotes().get(1).getDate();
        assertNotNull(DateFormat.getDateTimeInstance().parse(date));
        assertEquals(date + " | buy milk", row(screen, 0));
        assertEquals("", screen.et_search.getText().toString());
    }

    @Test
    public void searchFiltersOnTextOrDateIgnoringCase() {
        db().insertNotes("Jan 1, 2026", "Buy Milk");
        db().insertNotes("Feb 2, 2026", "call mom");
        MainActivity screen = open();
        screen.et.setQuery("MILK", false);
        assertEquals(1, screen.lv.getAdapter().getCount());
        assertEquals("Jan 1, 2026 | Buy Milk", row(screen, 0));
        screen.et.setQuery("feb", false);
        assertEquals("Feb 2, 2026 | call mom", row(screen, 0));
        assertEquals(1, screen.lv.getAdapter().getCount());
        screen.et.setQuery("", false);
        assertEquals(2, screen.lv.getAdapter().getCount());
    }

    @Test
    public void copyAndShareCarryTheTappedNote() {
        db().insertNotes("Jan 1, 2026", "older");
        db().insertNotes("Feb 2, 2026", "newer");
        MainActivity screen = open();
        choose(screen, 1, "Copy Notes");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("older", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy text", ShadowToast.getTextOfLatestToast());

        choose(screen, 0, "Share Notes");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("newer", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteRemovesTheTappedNoteAlsoAfterASearch() {
        db().insertNotes("Jan 1, 2026", "Buy Milk");
        db().insertNotes("Feb 2, 2026", "call mom");
        db().insertNotes("Mar 3, 2026", "pay rent");
        MainActivity screen = open();
        screen.et.setQuery("mom", false);
        choose(screen, 0, "Delete Notes");
        assertEquals(List.of("Buy Milk", "pay rent"), stored());
        assertEquals(2, screen.lv.getAdapter().getCount());
        assertEquals("Mar 3, 2026 | pay rent", row(screen, 0));
        assertEquals("Jan 1, 2026 | Buy Milk", row(screen, 1));
    }

    @Test
    public void editUpdatesTheTextKeepsTheDateAndIgnoresBlank() {
        db().insertNotes("Jan 1, 2026", "older");
        db().insertNotes("Feb 2, 2026", "newer");
        MainActivity screen = open();
        choose(screen, 1, "Edit Notes");
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(edit).getView();
        assertEquals("older", field.getText().toString());
        field.setText("  ");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertSnackbar(screen, "Empty Notes Found");
        assertEquals(List.of("older", "newer"), stored());

        choose(screen, 1, "Edit Notes");
        edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText("it's done");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertSnackbar(screen, "Update current notes");
        assertEquals(List.of("it's done", "newer"), stored());
        assertEquals("Jan 1, 2026 | it's done", row(screen, 1));
    }

    @Test
    public void permissionsAreAskedForOnlyWhenNotGranted() {
        String[] all = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        MainActivity screen = open();
        assertArrayEquals(all, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(MainActivity.REQUEST_ID_MULTIPLE_PERMISSIONS,
                shadowOf(screen).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen = open();
        assertArrayEquals(new String[]{all[1], all[2]},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }
}
