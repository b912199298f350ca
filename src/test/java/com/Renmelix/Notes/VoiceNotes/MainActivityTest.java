/*
 * Checks the notes screen end to end on Robolectric: each test opens MainActivity through open(),
 * seeds or reads notes through a DBHelper on the same application, and drives the list, search
 * field, dialogs, microphone, menu, tour and ads through the activity's fields and Robolectric
 * shadows. Notes written straight to the database before open() show up on that screen, and
 * stored() returns them in insertion order, so the tests can compare the database with what row()
 * reads off the list. Dialog button clicks are delivered through the main looper, so tests idle it
 * before checking their effect.
 */
package com.Renmelix.Notes.VoiceNotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.Renmelix.Notes.Ads.Interstitials;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.Renmelix.Notes.Model_Adapter.DataStore;
import com.Renmelix.Notes.R;
import com.Renmelix.Notes.SqliliteDataBase.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume and makes the activity visible, so its listeners and
     * requests are in place when it returns.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each call makes a new helper on the test application, the same context the screen uses, so
     * seeds written here are the notes the screen reads.
     */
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
        // Builds row i through the adapter rather than reading a laid-out child, so it needs no
        // layout pass and works for any position the adapter holds.
        View row = screen.lv.getAdapter().getView(i, null, screen.lv);
        return ((TextView) row.findViewById(R.id.date)).getText() + " | "
                + ((TextView) row.findViewById(R.id.word)).getText();
    }

    private static void assertSnackbar(MainActivity screen, String text) {
        // isShownOrQueued also holds while the snackbar is still waiting to appear, so no looper
        // idle is needed before this check.
        assertTrue(screen.snackbar.isShownOrQueued());
        assertEquals(text, ((TextView) screen.snackbar.getView().findViewById(R.id.snackbar_text)).getText());
    }

    private static ArrayList<View> viewsWithText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
        // anywhere in the window.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Taps row i and picks an option of the "What you want to do ?" dialog. */
    private static void choose(MainActivity screen, int i, String option) {
        // The view argument is null; only the position and id go to the screen's item listener.
        screen.lv.performItemClick(null, i, i);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("What you want to do ?", dialog.getTitle());
        // Every item whose label equals option is clicked; an option missing from the dialog
        // clicks nothing, and the caller's asserts then fail.
        for (int item = 0; item < dialog.getItems().length; item++) {
            if (dialog.getItems()[item].equals(option)) {
                dialog.clickOnItem(item);
            }
        }
    }

    @Test
    public void listShowsStoredNotesNewestFirstOrTheHint() {
        // The first open, before any insert, finds no notes and shows the hint.
        assertEquals(View.VISIBLE, open().tv_hint.getVisibility());
        // These inserts come after that screen is open, so a new open() is needed to see them.
        db().insertNotes("Jan 1, 2026", "older");
        db().insertNotes("Feb 2, 2026", "newer");
        MainActivity screen = open();
        assertEquals(View.GONE, screen.tv_hint.getVisibility());
        // Idling lets the list lay out its rows before its child count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, screen.lv.getChildCount());
        // Inserted older then newer, the rows come back reversed: the newest note is row 0.
        assertEquals("Feb 2, 2026 | newer", row(screen, 0));
        assertEquals("Jan 1, 2026 | older", row(screen, 1));
    }

    @Test
    public void addStoresTypedNoteWithItsDateAndIgnoresBlank() throws Exception {
        MainActivity screen = open();
        // Text of only spaces counts as empty: nothing is stored and the snackbar says so.
        screen.et_search.setText("   ");
        screen.iv_add.performClick();
        assertSnackbar(screen, "No Notes Found");
        assertTrue(stored().isEmpty());

        db().insertNotes("Jan 1, 2026", "older");
        screen.et_search.setText("buy milk");
        screen.iv_add.performClick();
        assertSnackbar(screen, "Notes added");
        // stored() keeps insertion order, so the typed note follows the seeded one.
        assertEquals(List.of("older", "buy milk"), stored());
        // The date is stamped at add time, so the test cannot know it; it only checks that the
        // default date-time format parses it back, and reuses it to predict row 0.
        String date = db().AllNotes().get(1).getDate();
        assertNotNull(DateFormat.getDateTimeInstance().parse(date));
        assertEquals(date + " | buy milk", row(screen, 0));
        // A successful add clears the field.
        assertEquals("", screen.et_search.getText().toString());
    }

    @Test
    public void searchFiltersOnTextOrDateIgnoringCase() {
        db().insertNotes("Jan 1, 2026", "Buy Milk");
        db().insertNotes("Feb 2, 2026", "call mom");
        MainActivity screen = open();
        // With submit false the query filters as if typed; "MILK" matches "Buy Milk" because case
        // is ignored.
        screen.et.setQuery("MILK", false);
        assertEquals(1, screen.lv.getAdapter().getCount());
        assertEquals("Jan 1, 2026 | Buy Milk", row(screen, 0));
        // "feb" matches only the date "Feb 2, 2026", showing that the filter also looks at dates.
        screen.et.setQuery("feb", false);
        assertEquals("Feb 2, 2026 | call mom", row(screen, 0));
        assertEquals(1, screen.lv.getAdapter().getCount());
        // An empty query brings back every note.
        screen.et.setQuery("", false);
        assertEquals(2, screen.lv.getAdapter().getCount());
    }

    @Test
    public void copyAndShareCarryTheTappedNote() {
        db().insertNotes("Jan 1, 2026", "older");
        db().insertNotes("Feb 2, 2026", "newer");
        MainActivity screen = open();
        // Row 1 is the older note because the list shows the newest first.
        choose(screen, 1, "Copy Notes");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("older", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy text", ShadowToast.getTextOfLatestToast());

        choose(screen, 0, "Share Notes");
        // Share goes through a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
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
        // After this filter the only row, position 0, is "call mom", which is row 1 of the full
        // list; deleting it checks that the filtered position is mapped to the right note.
        screen.et.setQuery("mom", false);
        choose(screen, 0, "Delete Notes");
        assertEquals(List.of("Buy Milk", "pay rent"), stored());
        // The list again shows both remaining notes, newest first, so the filter no longer applies
        // after the delete.
        assertEquals(2, screen.lv.getAdapter().getCount());
        assertEquals("Mar 3, 2026 | pay rent", row(screen, 0));
        assertEquals("Jan 1, 2026 | Buy Milk", row(screen, 1));

        // A note dictated while the options are open moves the tapped row down.
        screen.lv.performItemClick(null, 1, 1);
        // A dictated result arrives while the dialog is open and is stored as a new newest note,
        // pushing Buy Milk from row 1 to row 2.
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("heard")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // Item 1 is the delete option, as the expected list shows; Buy Milk is removed, not "pay
        // rent", which now sits at position 1, so the action follows the tapped note rather than
        // its position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(List.of("pay rent", "heard"), stored());
    }

    @Test
    public void editUpdatesTheTextKeepsTheDateAndIgnoresBlank() {
        db().insertNotes("Jan 1, 2026", "older");
        db().insertNotes("Feb 2, 2026", "newer");
        MainActivity screen = open();
        choose(screen, 1, "Edit Notes");
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // The edit dialog's whole custom view is the EditText, prefilled with the tapped note's
        // text.
        EditText field = (EditText) shadowOf(edit).getView();
        assertEquals("older", field.getText().toString());
        field.setText("  ");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks arrive through a looper message, so the snackbar and the database
        // are checked after idling.
        ShadowLooper.idleMainLooper();
        // A blank edit is rejected and both notes stay as they were.
        assertSnackbar(screen, "Empty Notes Found");
        assertEquals(List.of("older", "newer"), stored());

        choose(screen, 1, "Edit Notes");
        // The next text contains an apostrophe, which checks that a quote in a note is stored
        // unchanged.
        edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText("it's done");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertSnackbar(screen, "Update current notes");
        assertEquals(List.of("it's done", "newer"), stored());
        // The edited note keeps its date "Jan 1, 2026"; only its text changes.
        assertEquals("Jan 1, 2026 | it's done", row(screen, 1));
    }

    @Test
    public void permissionsAreAskedForOnlyWhenNotGranted() {
        String[] all = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        MainActivity screen = open();
        // All three permissions are asked for in one request, in this order, with the screen's
        // request code.
        assertArrayEquals(all, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(MainActivity.REQUEST_ID_MULTIPLE_PERMISSIONS,
                shadowOf(screen).getLastRequestedPermission().requestCode);

        // Granting one permission to the application before the next open leaves only the other
        // two in that screen's request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen = open();
        assertArrayEquals(new String[]{all[1], all[2]},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void micListensWhileOnAndStoresEachFirstCandidate() {
        MainActivity screen = open();
        screen.voice.performClick();
        assertEquals("MIC ON and Listening Voice", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.vs_micbtn_on, shadowOf(screen.voice.getDrawable()).getCreatedFromResId());
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // There is no recognizer intent yet: listening starts from work posted to the main looper,
        // not inside the click.
        assertNull(recognizer.getLastRecognizerIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());

        recognizer.triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        // Of the two candidates only the first, "feed the cat", becomes a note.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("feed the cat", "feed the hat")));
        recognizer.triggerOnResults(results);
        assertEquals(List.of("feed the cat"), stored());
        // The date part depends on the clock, so only the end of the row with the text is
        // compared.
        assertTrue(row(screen, 0).endsWith(" | feed the cat"));

        // A second click turns the mic off and swaps the drawable back.
        screen.voice.performClick();
        assertEquals("MIC OFF", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.vs_micbtn_off, shadowOf(screen.voice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void micStopsWhileTheScreenIsLeftAndListensAgainOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().voice.performClick();
        // Pausing right after turning the mic on keeps listening from starting, even after ten
        // idle seconds.
        controller.pause();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNull(recognizer.getLastRecognizerIntent());
        // Resuming with the mic still on starts listening again once the looper runs.
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertNotNull(recognizer.getLastRecognizerIntent());
    }

    @Test
    public void menuOpensAboutSharesTheAppAndRates() throws Exception {
        MainActivity screen = open();
        screen.menuButton.performClick();
        // The popup field is private, so it is read by reflection after the menu button has been
        // clicked.
        Field field = MainActivity.class.getDeclaredField("popup");
        field.setAccessible(true);
        Menu menu = ((PopupMenu) field.get(screen)).getMenu();

        // performIdentifierAction runs the menu's action for that id as a tap on the item would.
        menu.performIdentifierAction(R.id.about, 0);
        Intent about = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About intent is built into a real AboutActivity to check that it shows the about
        // text exactly once.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(1, viewsWithText(aboutScreen, screen.getString(R.string.about_text)).size());

        menu.performIdentifierAction(R.id.share, 0);
        // Share wraps its send intent in a chooser, as it does for a note.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(screen.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.rate, 0);
        assertRates(screen);
    }

    /**
     * Shared by the menu and back-button tests: rating opens a view intent on a market: URI.
     */
    private static void assertRates(MainActivity screen) {
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market", rate.getData().getScheme());
    }

    @Test
    public void backAsksToRateThenYesRatesAndNoCloses() {
        MainActivity screen = open();
        // Back does not close the screen at once; it first asks with a "Rate Us" dialog.
        screen.onBackPressed();
        assertEquals("Rate Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertRates(screen);
        // Yes opens the rating page and keeps the screen open.
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // No finishes the screen.
        assertTrue(screen.isFinishing());
    }

    /** The texts of the tour item laid over the screen, or null when none shows. */
    private static List<String> tourItem(MainActivity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // The tour item is expected as the last child of the decor view, on top of the screen
        // content.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        if (!(top instanceof MaterialShowcaseView)) {
            return null;
        }
        // The test expects the item's first child to be a group holding the item's text and then
        // its dismiss label.
        ViewGroup texts = (ViewGroup) ((ViewGroup) top).getChildAt(0);
        return List.of(((TextView) texts.getChildAt(0)).getText().toString(),
                ((TextView) texts.getChildAt(1)).getText().toString());
    }

    @Test
    public void tourShowsEachItemInTurnOnlyOnce() {
        MainActivity screen = open();
        // Nothing shows right after opening; the first item appears within the next second.
        assertNull(tourItem(screen));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (String text : List.of("SEARCH ALL NOTES WITH DATE AND NOTE", "WRITE NEW NOTES HERE",
                "AFTER PRESS, NEW NOTES ADDED IN LIST", "VIEW All LIST OF NOTES WITH DATE AND TIME", "MIC ON-OFF")) {
            assertEquals(List.of(text, "GOT IT"), tourItem(screen));
            // Clicking GOT IT removes the item at once; the next one appears after the sequence's
            // delay, which the half-second idle covers.
            viewsWithText(screen, "GOT IT").get(0).performClick();
            assertNull(tourItem(screen));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertNull(tourItem(screen));

        // The finished tour is recorded in SharedPreferences under the sequence id, and
        // preferences last across opens within one test, so the second screen shows no tour even
        // after two seconds.
        screen = open();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(tourItem(screen));
    }

    @Test
    public void adsShowABannerAndLoadInterstitialsThatFailWithoutAServer() {
        MainActivity screen = open();
        // On open, the banner ad is added to this layout as its only child.
        LinearLayout banner = screen.findViewById(R.id.ad_parent_index);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Interstitials is driven directly here, with the screen as its context.
        Interstitials interstitials = new Interstitials();
        interstitials.showAdd(screen);
        InterstitialAd ad = interstitials.getAd();
        assertEquals(screen.getString(R.string.interstitial_id), ad.getAdUnitId());
        // The InterstitialAd used here answers every load with onAdFailedToLoad one second later
        // and never reports itself loaded, so ten idle seconds cover the failure.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(ad.isLoaded());
        // After the failure, Interstitials still hands out the same ad object.
        assertSame(ad, interstitials.getAd());
    }
}
