package com.Renmelix.Notes.Model_Adapter;

/**
 * One note: its database id, the date it was written and its text.
 */
public class DataStore {
    private int id;
    private String date, text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
