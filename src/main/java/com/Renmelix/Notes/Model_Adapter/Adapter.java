/*
 * Shows notes as list rows of date and text, and narrows the rows to those whose text or date
 * contains a search string. filter always rebuilds the shown list from the copy taken in the
 * constructor, so successive searches do not narrow each other.
 */
package com.Renmelix.Notes.Model_Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Renmelix.Notes.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * notes is the list on screen and the same list handed to ArrayAdapter; allnotes is the full set
 * that filtering starts from.
 */
public class Adapter extends ArrayAdapter<DataStore> {

    private ArrayList<DataStore> notes = new ArrayList<>();
    private ArrayList<DataStore> allnotes = new ArrayList<>();

    public Adapter(Context context, ArrayList<DataStore> notes) {
        super(context, 0, notes);
        // The same list backs ArrayAdapter, so filter's clear and refill change the adapter's
        // data, and the caller's list, in place.
        this.notes = notes;
        // Copied once, so notes added to the caller's list later are lost on the next filter.
        allnotes.addAll(notes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //inflates item layout...
        View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        final TextView tvDate = listItemView.findViewById(R.id.date);
        final TextView tvWords = listItemView.findViewById(R.id.word);
        tvWords.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "myriad.otf"));
        tvDate.setText(notes.get(position).getDate());
        tvWords.setText(notes.get(position).getText());
        return listItemView;
    }

    @Override
    public int getCount() {

        return notes.size();
    }


    public void filter(String charText) {
        // Both sides are lowercased, so "MAR" matches the text "march"; an empty query shows every
        // note.
        charText = charText.toLowerCase(Locale.getDefault());
        notes.clear();
        if (charText.length() == 0) {
            notes.addAll(allnotes);

        } else {
            for (DataStore note : allnotes) {
                if (note.getText().toLowerCase(Locale.getDefault()).contains(charText) || note.getDate().toLowerCase(Locale.getDefault()).contains(charText)) {
                    notes.add(note);
                }
            }
        }
        notifyDataSetChanged();
    }

}
