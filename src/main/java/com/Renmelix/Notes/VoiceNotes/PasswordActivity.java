/*
 * Shows the activity_password layout and does nothing else; it holds no state or logic of its own.
 */
package com.Renmelix.Notes.VoiceNotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Renmelix.Notes.R;

public class PasswordActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);


    }

}
