/*
 * Shows the saved notes in a list and lets the user add notes by typing or by dictation, then
 * copy, delete, share or edit a tapped note. Every change goes to DBHelper and is followed by the
 * same reload: AllNotes fetches the list again, the list is reversed in place, and a new Adapter
 * is bound to the ListView. Dictation runs as a loop: the mic button posts a runnable that starts
 * the SpeechRecognizer every five seconds while no session is active, and each recognized phrase
 * is saved as a new note. The lifecycle methods stop that loop on pause and destroy, and restart
 * it on resume if the mic is still on.
 */
package com.Renmelix.Notes.VoiceNotes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Renmelix.Notes.Ads.AdIntegration;
import com.Renmelix.Notes.Model_Adapter.Adapter;
import com.Renmelix.Notes.Model_Adapter.DataStore;
import com.Renmelix.Notes.R;
import com.Renmelix.Notes.SqliliteDataBase.DBHelper;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class MainActivity extends AdIntegration implements SearchView.OnQueryTextListener {


	//// Showcase id
	private static final String SHOWCASE_ID = "secretnotes";

	private MediaRecorder mMediaRecorder;
	/**
	 * Row position and database id of the last tapped note. Both are kept because
	 * TappedItemPosition looks the note up by id and falls back to the position.
	 */
	public int position_item, id_item;
	public EditText ContentText;
	public String currentDateTime, contenttext;
	public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 310;
	public ImageButton menuButton;
	public SearchView et;
	public EditText et_search ;
	public ListView lv;
	public TextView tv_hint;
	public Snackbar snackbar;
	public AlertDialog alertDialog;
	 /**
	  * Text from the edit dialog. UpdateNotes reads it, so it must be set before that call.
	  */
	 public String edittext_value;
	private String content;
	/**
	 * Text of the last tapped note, captured at tap time. Copy, share and the edit dialog's
	 * starting text all use it.
	 */
	public String lv_item_value;
	private PopupMenu popup;
	public ImageView iv_add;
	public TextView toolbartxt;
	private TextView mTextView;
	/**
	 * Runs the dictation runnable. Posting it and removing its callbacks are the only ways the mic
	 * loop is started and stopped.
	 */
	private Handler handler = new Handler();
	private Intent mSpeechRecognizerIntent;
	private SpeechRecognizer mSpeechRecognizer;
	/**
	 * True from onReadyForSpeech until the session ends, errors or is cancelled. The runnable
	 * checks it so that it never starts a second session over a live one.
	 */
	private boolean IsSttActive;
	public ImageView voice;
	public RelativeLayout rel_container;
	private Handler preview_handler = new Handler();
	private Handler mHandler;
	private boolean mIsRecording = false;
	/**
	 * After each reload, sort points at this same list object, so the in-place reverse also
	 * reverses allnoteslist. That is why a list row position can be used directly as an index
	 * here.
	 */
	public ArrayList<DataStore> allnoteslist = new ArrayList<DataStore>();
    public Adapter notesadapter;
	public ArrayList<DataStore> sort = new ArrayList<>();
	private static final String TAG = MainActivity.class.getCanonicalName();
	/**
	 * Posted when the mic is turned on; it reschedules itself every 5000 ms until removed. Each
	 * tick starts listening only if no session is active, so a session that ended or failed is
	 * retried within five seconds.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!IsSttActive) {
					try {
						mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reposting sits outside both try blocks, so the loop keeps running even when
			// startListening throws.
			handler.postDelayed(runnable, 5000);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_main);

		toolbartxt = findViewById(R.id.toolbar_txtview);
		toolbartxt.setTypeface(Typeface.createFromAsset(getAssets(), "gothic.TTF"));

		//////
		super.showAdd(this, findViewById(R.id.ad_parent_index),false);

		// Must run before the listeners and adapter below: it binds every view field they use and
		// loads allnoteslist from the database.
		IntializeVIEWS();
		checkAndRequestPermissions();
		preview_handler = new Handler();
		// The tour is delayed by one second so that its target views have been laid out before it
		// measures them.
		preview_handler.postDelayed(new Runnable() {
			public void run() {
				presentShowcaseSequence();
			}
		}, 1000);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		if (allnoteslist != null) {
			// Example: if the database gives [A, B, C], the reverse makes both sort and
			// allnoteslist [C, B, A], so the list shows C first and a tap on row 0 reads C.
			sort = allnoteslist;
			Collections.reverse(sort );
			notesadapter = new Adapter(getApplicationContext(), sort );
			lv.setAdapter(notesadapter);
		}

		try {

			// Any failure here is caught and printed, which leaves mSpeechRecognizer null. Later
			// calls on it are each wrapped in try blocks.
			mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
			mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
			mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
			mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());


		} catch (Exception e) {
			e.printStackTrace();
		}

		mHandler = new Handler(Looper.getMainLooper());

		// The menu is anchored to menuButton and built once, then only shown on each click.
		popup = new PopupMenu(MainActivity.this, menuButton);

		popup.getMenuInflater().inflate(R.menu.drawermenu, popup.getMenu());
		popup.setOnMenuItemClickListener(new MyMenuClickListener());

		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.show();
			}
		});

		et.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

				// Index into allnoteslist; this matches the shown row because the adapter was
				// given the same reversed list.
				lv_item_value = allnoteslist.get(position).getText();

				// Kept in fields because the options dialog callbacks run later and need the
				// tapped row for delete and edit; its id finds it again if the list is reloaded.
				position_item=position;
				id_item = allnoteslist.get(position).getId();

				 ShowNotesOptions();

			}
		});

		iv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                  AddNotesPressed();
			}
		});

		// The tag holds the mic state: "bg" means off and "bg_on" means on. Every other method
		// reads it to decide whether the loop should run.
		voice.setTag("bg");
		voice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (String.valueOf(voice.getTag()).equals("bg")) {
					voice.setTag("bg_on");
					voice.setImageResource(R.drawable.vs_micbtn_on);

					Toast toast = Toast.makeText(MainActivity.this, "MIC ON and Listening Voice", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					// Posting, rather than calling run directly, starts the first listen on the
					// next pass of the main thread's queue and begins the five-second cycle.
					handler.post(runnable);

				} else {
					voice.setTag("bg");
					voice.setImageResource(R.drawable.vs_micbtn_off);

					Toast toast = Toast.makeText(MainActivity.this, "MIC OFF", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					handler.removeCallbacks(runnable);
					// Removing the runnable only stops future ticks, so any session already
					// running is cancelled as well.
					CancelListening();
				}
			}
		});
	}

	// Ends a recognition session in progress, so nothing more is heard or saved.
	private void CancelListening() {
		// Cleared before cancel so that the runnable, if posted again, sees no active session and
		// starts a new one.
		IsSttActive = false;
		try {
			mSpeechRecognizer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Where the tapped note stands now: a dictated note may have reloaded the list since the tap.
	private int TappedItemPosition() {
		// Example: the user taps id 7 at row 2, and a dictated note then reloads the list so that
		// id 7 is at row 3; the loop returns 3. If no row has that id, the tapped position is used
		// as it stands.
		for (int i = 0; i < allnoteslist.size(); i++) {
			if (allnoteslist.get(i).getId() == id_item) {
				return i;
			}
		}
		return position_item;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// The runnable is removed before the recognizer is destroyed, so no queued tick calls
			// startListening on a destroyed recognizer.
			handler.removeCallbacks(runnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mSpeechRecognizer.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	///// listing of notes from database
	public void AllNotes() {
		// The previous list object is emptied before the field is pointed at the fresh list from
		// DBHelper. Callers then reverse it and bind a new adapter.
		allnoteslist.clear();
		DBHelper database = new DBHelper(getApplicationContext());
		allnoteslist = database.AllNotes();
	}

	private void rateApp() {
		// Tries the store's market: scheme first. If no app handles it, the exception leads to the
		// web address, and this activity is finished after that opens.
		try {
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			rateIntent.setData(Uri.parse("market://details?id=com.secretnotes.voice.securenotepad.privatediary"));
			startActivity(rateIntent);
		} catch (Exception e) {
			try {
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=com.secretnotes.voice.securenotepad.privatediary"));
				startActivity(rateIntent);
				finish();
			} catch (Exception e1) {
			}
		}

	}


	/**
	 * Share app with other applications, such as, fb, twitter, gmail etc.
	 */
	private void shareMessage(String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share via"));
	}


	/**
	 * Bound in this order because hidekeyboard needs et_search and AllNotes must fill allnoteslist
	 * before onCreate builds the adapter. tv_hint is set as the empty view, so it shows in place
	 * of the list when there are no notes.
	 */
	public void IntializeVIEWS() {
		 menuButton = findViewById(R.id.menu_button);
		 lv = findViewById(R.id.lv);
		 tv_hint = findViewById(R.id.tv_hint);
		lv.setEmptyView(findViewById(R.id.tv_hint));
		et_search = findViewById(R.id.et_search);
		et = findViewById(R.id.et);
		iv_add = findViewById(R.id.iv_add);
		voice = findViewById(R.id.voice);
		rel_container = findViewById(R.id.rel_container);
		et.setOnQueryTextListener(this);
		AllNotes();
		hidekeyboard();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public void ShowNotesOptions() {

		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  builder.setIcon(R.mipmap.ic_launcher);
		  builder.setTitle("What you want to do ?");
		  final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(                MainActivity.this,                android.R.layout.select_dialog_item);
		  arrayAdapter.add("Copy Notes");
		  arrayAdapter.add("Delete Notes");
		  arrayAdapter.add("Share Notes");
		  arrayAdapter.add("Edit Notes");
		  builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
				  dialog.dismiss();
			  }
		  });
		  // The index in which follows the order of the add calls above: 0 copy, 1 delete, 2
		  // share, 3 edit. Delete and edit find the row again by id; copy and share use the text
		  // captured at tap time.
		  builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {

				  if(which == 0){
					  CopyingTextToclipboard();
				  }
				  if(which == 1){
					  DeleteSelecteditem(TappedItemPosition());
				  }
				  if(which == 2){
					  ShareText();
				  }
				  if(which == 3){
					  showEditItemDialog(MainActivity.this);
				  }
			  }
		  });
		  builder.show();

	  }

	@SuppressWarnings("deprecation")
	public void CopyingTextToclipboard() {
		// Stop the repeating speech recognition loop, and switch the mic off so that it shows off
		handler.removeCallbacks(runnable);
		// performClick runs the mic button's off branch, which resets the tag and icon and cancels
		// the session. It is only triggered when the mic is on, so it never turns the mic on.
		if (String.valueOf(voice.getTag()).equals("bg_on")) {
			voice.performClick();
		}
		setClipboard(getApplicationContext(), lv_item_value);
	}
	// function to copyto clipboard
	private void setClipboard(Context context, String text) {
		// Below API 11 only the older text ClipboardManager exists; newer versions use ClipData on
		// the content ClipboardManager.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData
					.newPlainText("Copied Text", text);
			clipboard.setPrimaryClip(clip);
		}
		Toast.makeText(getApplicationContext(), "Copy text", Toast.LENGTH_SHORT).show();
	}
	// Share text to another apps
	public void ShareText() {
		// Stop the repeating speech recognition loop, and switch the mic off so that it shows off
		handler.removeCallbacks(runnable);
		if (String.valueOf(voice.getTag()).equals("bg_on")) {
			voice.performClick();
		}

		try {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_TEXT, lv_item_value);
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share text to.."));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	// Deleting current item from database
	public void DeleteSelecteditem(int pos) {
		// The row is looked up by its database id, because allnoteslist is reloaded and reversed
		// after every change.
		int id_pos = allnoteslist.get(pos).getId();
		new DBHelper(this).deleteRow(id_pos);
		// The list is then fetched, reversed and bound again, so the view reflects the database
		// instead of an edited copy.
		notesadapter.notifyDataSetChanged();
		AllNotes();
		sort = allnoteslist;
		Collections.reverse(sort );
		notesadapter = new Adapter(getApplicationContext(), sort);
		lv.setAdapter(notesadapter);

	}
	// Updating current item from database
	public void UpdateNotes(int pos) {
		int id_pos = allnoteslist.get(pos).getId();
		// The text is changed in memory first and then read back for the Update call, so the
		// database receives edittext_value.
		allnoteslist.get(pos).setText(edittext_value);
		new DBHelper(this).Update(id_pos, allnoteslist.get(pos).getText());
		AllNotes();
		sort = allnoteslist;
		Collections.reverse(sort );
		notesadapter = new Adapter(getApplicationContext(), sort );
		lv.setAdapter(notesadapter);
		 // The snackbar field must be assigned before Snackbar() is called, because that method
		 // styles and shows whatever the field holds.
		 snackbar = Snackbar.make(findViewById(android.R.id.content), "Update current notes", Snackbar.LENGTH_LONG);
		Snackbar();
	}
	// click event listener for adding new item in database
	public void AddNotesPressed(){
		hidekeyboard();
		// Whitespace-only input counts as empty: "  " trims to "" and shows the snackbar instead.
		// Text that is not empty is stored without trimming.
		if (et_search.getText().toString().trim().equals("")) {
			 snackbar = Snackbar.make(findViewById(android.R.id.content), "No Notes Found", Snackbar.LENGTH_LONG);
			Snackbar();
		} else {
			// The timestamp is formatted with the device's default locale and stored as text
			// beside the note.
			currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
			new DBHelper(getApplicationContext()).insertNotes(currentDateTime, et_search.getText().toString());
			snackbar = Snackbar.make(findViewById(android.R.id.content), "Notes added", Snackbar.LENGTH_LONG);
			Snackbar();
	if (allnoteslist != null) {
	AllNotes();
			sort = allnoteslist;
			Collections.reverse(sort );
			notesadapter = new Adapter(getApplicationContext(), sort);
			lv.setAdapter(notesadapter);
		}
		// Cleared only after a successful insert, so rejected input is left for the user to
		// correct.
		et_search.getText().clear();
		}

	}
	private void Password() {

		alertDialog= new AlertDialog.Builder(MainActivity.this).create();
		alertDialog.setTitle("Dialog Button");
		alertDialog.setMessage("This is a three-button dialog!");

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Button 1 Text", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Button 2 Text", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Button 3 Text", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

	}
	// Edit layout for written notes
	private void showEditItemDialog(Context c) {

		final EditText taskEditText = new EditText(this);
		// The cursor is placed at the end of the existing text, so typing appends to it.
		taskEditText.setText(String.valueOf(lv_item_value));
		taskEditText.setSelection(taskEditText.getText().length());
		AlertDialog dialog = new AlertDialog.Builder(c).setTitle(getResources().getString(R.string.app_name)).setMessage("Edit the Current Notes").setView(taskEditText).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				edittext_value = taskEditText.getText().toString();
				// An edit that is empty or whitespace only is rejected and never reaches
				// UpdateNotes, so a note cannot be blanked this way.
				if (taskEditText.getText().toString().trim().equals("")) {
					snackbar = Snackbar.make(findViewById(android.R.id.content), "Empty Notes Found", Snackbar.LENGTH_LONG);
					Snackbar();
				} else {
					UpdateNotes(TappedItemPosition());
				}
			}
		}).setNegativeButton("Cancel", null).create();
		dialog.show();

	}

	@Override
	public void onPause(){
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Nothing is heard while the screen is left; onResume listens again if the mic is on.
		handler.removeCallbacks(runnable);
		CancelListening();
		super.onPause();
	}

	@Override
	public void onResume(){
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Only the tag decides this, so a mic left on before the pause resumes listening at once.
		if (String.valueOf(voice.getTag()).equals("bg_on")) {
			handler.post(runnable);
		}
		super.onResume();
	}
	public void hidekeyboard(){
		InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves the submit action to the SearchView's default handling; filtering
		// happens as the user types.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Needs notesadapter to be non-null; onCreate sets it before any text can be entered.
		notesadapter.filter(query);
		return true;
	}


	public void exitAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Rate Us");
		builder.setMessage("We would like to know your experience, Please give us your feedback.");
		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						rateApp();
					}
				});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog = builder.create();
		alertDialog.show();

	}
	@Override
	public void onBackPressed() {
		// Back never closes the screen directly: the rating dialog opens, and only its NO button
		// finishes the activity.
		exitAlert();
	}
	//// Show snackbar for informaltion
	public void Snackbar() {
		// Colors the snackbar text view black on white before showing it, so every message looks
		// the same.
		View snackbarview = snackbar.getView();
		TextView textview = snackbarview.findViewById(R.id.snackbar_text);
		textview.setTextColor(Color.BLACK);
		textview.setBackgroundColor(Color.WHITE);
		snackbar.show();
	}
	private void presentShowcaseSequence() {

		ShowcaseConfig config = new ShowcaseConfig();
		config.setDelay(500); // half second between each showcase view
		// The five items are shown one after another in the order added, with the configured
		// half-second gap between them.
		MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);
		sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
			@Override
			public void onShow(MaterialShowcaseView itemView, int position) {

			}
		});
		sequence.setConfig(config);
		sequence.addSequenceItem(
				new MaterialShowcaseView.Builder(this)
						.setTarget(et)
						.setDismissText("GOT IT")
						.setDismissTextColor(getResources().getColor(R.color.darkorange))
						.setContentText("SEARCH ALL NOTES WITH DATE AND NOTE")
						.setContentTextColor(getResources().getColor(R.color.khaki))
						.withRectangleShape()
						.build()
		);
		sequence.addSequenceItem(
				new MaterialShowcaseView.Builder(this)
						.setTarget(et_search)
						.setDismissText("GOT IT")
						.setDismissTextColor(getResources().getColor(R.color.darkorange))
						.setContentText("WRITE NEW NOTES HERE")
						.setContentTextColor(getResources().getColor(R.color.khaki))
						.withRectangleShape()
						.build()
		);
		sequence.addSequenceItem(
				new MaterialShowcaseView.Builder(this)
						.setTarget(iv_add)
						.setDismissText("GOT IT")
						.setDismissTextColor(getResources().getColor(R.color.darkorange))
						.setContentText("AFTER PRESS, NEW NOTES ADDED IN LIST")
						.setContentTextColor(getResources().getColor(R.color.khaki))
						.withRectangleShape()
						.build()
		);
		sequence.addSequenceItem(
				new MaterialShowcaseView.Builder(this)
						.setTarget(rel_container)
						.setDismissText("GOT IT")
						.setDismissTextColor(getResources().getColor(R.color.darkorange))
						.setContentText("VIEW All LIST OF NOTES WITH DATE AND TIME")
						.setContentTextColor(getResources().getColor(R.color.khaki))
						.withRectangleShape()
						.build()
		);
		sequence.addSequenceItem(
				new MaterialShowcaseView.Builder(this)
						.setTarget(voice)
						.setDismissText("GOT IT")
						.setDismissTextColor(getResources().getColor(R.color.darkorange))
						.setContentText("MIC ON-OFF")
						.setContentTextColor(getResources().getColor(R.color.khaki))
						.withRectangleShape()
						.build()
		);

		sequence.start();
	}
	@SuppressLint("WrongConstant")
	protected class SpeechRecognitionListener implements RecognitionListener {

		@Override
		public void onBeginningOfSpeech() {
		}

		@SuppressLint("WrongConstant")
		@Override
		public void onBufferReceived(byte[] buffer) {
		}

		@Override
		public void onEndOfSpeech() {
			try {
				// Setting the flag false lets the next runnable tick start a new session.
				IsSttActive = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(int errorCode) {
			try {
				// Errors such as no match or timeout also end the session, so the loop simply
				// tries again on its next tick.
				IsSttActive = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onEvent(int eventType, Bundle params) {
		}

		@SuppressLint("WrongConstant")
		@Override
		public void onPartialResults(Bundle partialResults) {
		}

		@SuppressLint("WrongConstant")
		@Override
		public void onReadyForSpeech(Bundle params) {
			try {
				IsSttActive = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@SuppressLint("WrongConstant")
		@Override
		public void onResults(Bundle results) {
			try {
				// The first entry of the results list is the recognizer's best guess. If the list
				// is missing or empty, the exception is caught and the restart below is skipped;
				// the runnable, if still posted, starts listening on a later tick.
				contenttext = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0);
				currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
				// Each recognized phrase is saved at once as its own note with the current
				// timestamp, and the list is reloaded.
				new DBHelper(getApplicationContext()).insertNotes(currentDateTime, contenttext);
				AllNotes();


				if (allnoteslist != null) {
					sort = allnoteslist;
					Collections.reverse(sort );
					notesadapter = new Adapter(getApplicationContext(), allnoteslist);
					lv.setAdapter(notesadapter);
				}

				// Listening restarts right away, so the user can dictate the next note without
				// waiting for the five-second tick.
				mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onRmsChanged(float rmsdB) {
		}
	}

	private boolean checkAndRequestPermissions() {
		// Checks microphone and storage permissions and puts each one not granted into a single
		// request under code 310. It returns true only when all three are already granted.
		int recordAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
		int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

		List<String> listPermissionsNeeded = new ArrayList<>();

		if (recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
		}

		if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}


		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
			return false;
		}
		return true;
	}


	////////////////////////////////////////////
	////////////////////////////////////////////
	///////////////MENULISTENER////////////////
	//////////////////////////////////////////
	/////////////////////////////////////////
	private class MyMenuClickListener implements PopupMenu.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Unknown item ids fall through the switch, and the method still returns true, so
			// every menu click is treated as handled.
			switch (item.getItemId()) {
				case R.id.about:

					Intent about = new Intent(MainActivity.this, AboutActivity.class);
					startActivity(about);
					break;
				case R.id.share:

					shareMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.share_message));
					break;

				case R.id.rate:

					rateApp();
					break;

			}
			return true;
		}
	}

}
