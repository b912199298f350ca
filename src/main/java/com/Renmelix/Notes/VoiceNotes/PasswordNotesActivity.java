/*
 * Gates entry to MainActivity behind a password kept in the private "password" SharedPreferences
 * file, together with a pet-name answer used for recovery and a "locked" flag. When no password is
 * stored yet, the done button saves the typed password and pet name and sets locked; after that,
 * the typed password is compared with the stored one. onResume reads locked to decide whether the
 * pet-name field shows, and wires three buttons: done logs in, reset changes the password given
 * the old one, and forget_password changes it given the pet name. Every read and write uses the
 * same file and the keys "pass", "pet" and "locked".
 */
package com.Renmelix.Notes.VoiceNotes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Renmelix.Notes.R;

public class PasswordNotesActivity extends AppCompatActivity {
    public ImageView done, reset;
    public EditText et, question;
    public SharedPreferences settings;
    /**
     * Name of the preferences file that holds "pass", "pet" and "locked"; every getter and setter
     * below opens this same file.
     */
    private static final String PREFS_NAME = "password";
    public String savepassword, inputtext, password, storedpassword, pet, petname, oldpassword, getpet, newpassword;
    public ImageView forget_password;
    /**
     * statusLocked holds the stored "locked" flag as read in the most recent onResume.
     */
    public boolean statusLocked, iscall;
    public Context cx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_notes);
        CastingView();
    }

    /**
     * Must run before onResume, because settings and these views are dereferenced there; onCreate
     * calls it right after setContentView so findViewById can find the ids.
     */
    public void CastingView() {
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        cx = this;
        done = findViewById(R.id.done);
        reset = findViewById(R.id.reset);
        et = findViewById(R.id.pass);
        question = findViewById(R.id.question);
        forget_password = findViewById(R.id.forget_password);
    }


    @Override
    protected void onResume() {
        /*
         * this will check if the app is locked or not,
         * based on locked, it will hide or show the pet name question edittext
         * */
        statusLocked = settings.getBoolean("locked", false);
        // Locked means a password already exists, so only the password is asked for; unlocked
        // means first setup, where the pet-name answer is also collected.
        if (statusLocked) {
            question.setVisibility(View.GONE);
            iscall = true;
        } else {
            question.setVisibility(View.VISIBLE);
            iscall = false;
        }
        // Listeners are set again on every resume, and each call replaces the previous listener on
        // that view, so handlers do not pile up.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the question field is visible, both fields must be filled; once it is
                // hidden, an empty password makes the tap do nothing, with no toast.
                if (question.isShown()) {
                    if ((!question.getText().toString().isEmpty() && (!et.getText().toString().isEmpty()))) {
                        loginsuccesfull();
                    } else {
                        Toast.makeText(cx, "complete all fileds", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!(et.getText().toString().isEmpty())) {
                        loginsuccesfull();
                    }
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change dialog opens only when a password is stored; with none saved, the tap
                // is ignored.
                storedpassword = settings.getString("pass", null);
                if (storedpassword != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PasswordNotesActivity.this);
                    builder.setTitle("Change Password");

                    final EditText input = new EditText(PasswordNotesActivity.this);
                    input.setHint("Old Password");

                    final EditText newpass = new EditText(PasswordNotesActivity.this);
                    newpass.setHint("New Password");
                    // The two inputs are stacked in a vertical LinearLayout because setView takes
                    // a single view.
                    LinearLayout layout = new LinearLayout(getApplicationContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(input);
                    layout.addView(newpass);
                    builder.setView(layout);
                    builder.setIcon(R.mipmap.ic_launcher);
                    // Set up the buttons
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            oldpassword = input.getText().toString();
                            newpassword = newpass.getText().toString();
                            if (newpassword.isEmpty()) {
                                Toast.makeText(cx, "complete all fileds", Toast.LENGTH_SHORT).show();
                            } else if (storedpassword.equals(oldpassword)) {
                                setPreference(cx, "pass", newpassword);
                                Toast.makeText(cx, "Password Change", Toast.LENGTH_SHORT).show();

                            } else {
                                // Only the old-password field is cleared; the dialog still closes,
                                // as an AlertDialog button dismisses it by default.
                                input.getText().clear();
                                Toast.makeText(cx, "Incorrect Old Password", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                }

            }
        });

        // Recovery works like reset, but the first field asks for the pet name, and a match also
        // opens MainActivity through CallActivity.
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storedpassword = settings.getString("pass", null);
                if (storedpassword != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PasswordNotesActivity.this);
                    builder.setTitle("Change Password");

                    final EditText input = new EditText(PasswordNotesActivity.this);
                    input.setHint("What is the name of your first pet ?");

                    final EditText newpass = new EditText(PasswordNotesActivity.this);
                    newpass.setHint("New Password");
                    LinearLayout layout = new LinearLayout(getApplicationContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(input);
                    layout.addView(newpass);
                    builder.setView(layout);
                    builder.setIcon(R.mipmap.ic_launcher);
                    // Set up the buttons
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            petname = input.getText().toString();
                            newpassword = newpass.getText().toString();
                            if (newpassword.isEmpty()) {
                                Toast.makeText(cx, "complete all fileds", Toast.LENGTH_SHORT).show();
                            } else if (petname.equals(getpet(cx, "pet"))) {
                                setPreference(cx, "pass", newpassword);
                                Toast.makeText(cx, "Password Change", Toast.LENGTH_SHORT).show();
                                CallActivity();

                            } else {
                                input.getText().clear();
                                Toast.makeText(cx, "Incorrect Pet Name try again", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                }

            }
        });
        super.onResume();
    }

    /**
     * Saves the credentials first if none exist, then checks the typed password against the stored
     * one.
     */
    public void loginsuccesfull() {
        storedpassword = settings.getString("pass", null);
        pet = settings.getString("pet", null);

        // A null stored password means first setup: the typed text becomes the password, so the
        // check below matches. For example, "1234" with pet "rex" stores pass=1234, pet=rex and
        // locked=true, then 1234 equals 1234 and MainActivity opens.
        if ((storedpassword == null)) {
            pet = question.getText().toString();
            question.setVisibility(View.VISIBLE);
            password = et.getText().toString();
            // No password set up yet: store the entered password and pet name
            setPreference(cx, "pass", password);
            setPet(cx, "pet", pet);
            // apply writes to disk in the background, but the in-memory preferences update at
            // once, so the next onResume already sees locked and hides the question field.
            settings.edit().putBoolean("locked", true).apply();
        }
        getpet = getpet(cx, "pet");
        // Re-read after the first-setup branch, so the password just committed is the one
        // compared.
        savepassword = getPreference(cx, "pass");
        inputtext = et.getText().toString();
        if (savepassword.equals(inputtext)) {
            CallActivity();

        } else {
            et.getText().clear();
            Toast.makeText(cx, "Wrong Password", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * MainActivity is started without finishing this activity, and the field is cleared so that
     * coming back shows an empty password box.
     */
    public void CallActivity() {
        startActivity(new Intent(this, MainActivity.class));
        et.getText().clear();

    }

    /**
     * Writes one string with commit, which is synchronous and returns whether the write succeeded;
     * it also points settings at the same file opened through c.
     */
    public boolean setPreference(Context c, String key, String value) {
        settings = c.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Same write path as setPreference; it is the one used to store the "pet" key.
     */
    public boolean setPet(Context c, String key, String value) {
        settings = c.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Returns the stored string, or null when the key was never written.
     */
    public String getpet(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return settings.getString(key, null);
    }

    public String getPreference(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return settings.getString(key, null);
    }
}
