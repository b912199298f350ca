package com.Renmelix.Notes.VoiceNotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Renmelix.Notes.R;

/**
 * Opened from the menu's About: shows the app's name and a line about it.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
