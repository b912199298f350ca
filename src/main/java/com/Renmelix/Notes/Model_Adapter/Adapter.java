/*
 * Backs a list of notes, showing each note's date and text in its own row and narrowing the rows
 * by a search string. The shown list is the one handed to the constructor, and a copy kept beside
 * it lets filter rebuild it on each call.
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

public class Adapter extends ArrayAdapter<DataStore> {

    private ArrayList<DataStore> allnotes = new ArrayList<>();
    /**
     * Snapshot taken once in the constructor; filter always searches this copy, never the live
     * list.
     */
    private ArrayList<DataStore> arraylist = new ArrayList<>();

    public Adapter(Context context, ArrayList<DataStore> notes) {
        super(context, 0, notes);
        this.allnotes = notes;
        arraylist.addAll(allnotes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //inflates item layout...
        View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        final TextView tvDate = (TextView) listItemView.findViewById(R.id.date);
        final TextView tvWords = (TextView) listItemView.findViewById(R.id.word);
        tvWords.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "myriad.otf"));
        tvDate.setText(allnotes.get(position).getDate());
        tvWords.setText(allnotes.get(position).getText());
        return listItemView;
    }

    @Override
    public int getCount() {

        return allnotes.size();
    }


    /**
     * Lower-cases the query, then refills the shown list with notes whose text or date contains
     * it; for example the query "MILK" keeps a note reading "buy milk". An empty query restores
     * every note in the snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        allnotes.clear();
        if (charText.length() == 0) {
            allnotes.addAll(arraylist);

        } else {
            for (DataStore word : arraylist) {
                if (word.getText().toLowerCase(Locale.getDefault()).contains(charText) || word.getDate().toLowerCase(Locale.getDefault()).contains(charText)) {
                    allnotes.add(word);
                }
            }
        }
        notifyDataSetChanged();
    }

}
