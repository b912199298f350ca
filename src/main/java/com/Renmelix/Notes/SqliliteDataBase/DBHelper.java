/*
 * Keeps notes in one SQLite table of id, date and text, and adds, reads, edits and deletes them.
 * AllNotes turns each row into a DataStore, and deleteRow and Update address a note by that id.
 * The schema is version 1; raising it runs onUpgrade, which drops the table and recreates it
 * empty, deleting every stored note.
 */
package com.Renmelix.Notes.SqliliteDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Renmelix.Notes.Model_Adapter.DataStore;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "voicenotes.sql";
    public static final String NOTES_TABLE_NAME = "notes";
    public static final String NOTES_COLUMN_ID = "id";
    public static final String NOTES_COLUMN_DATE = "Date";
    public static final String NOTES_COLUMN_TEXT = "Text";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        //creates the notes table in the sqlite DB...
        db.execSQL("create table " + NOTES_TABLE_NAME + " (" + NOTES_COLUMN_ID + " integer primary key, " + NOTES_COLUMN_DATE + " text," + NOTES_COLUMN_TEXT + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + NOTES_TABLE_NAME);
        onCreate(db);
    }


    //insert date and their information into the table which is created in sqlite...
    public boolean insertNotes(String date, String text) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NOTES_COLUMN_DATE, date);
        values.put(NOTES_COLUMN_TEXT, text);
        db.insert(NOTES_TABLE_NAME, null, values);
        return true;
    }

    //get all the rows from the table...
    public ArrayList<DataStore> AllNotes() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + NOTES_TABLE_NAME, null);
        ArrayList<DataStore> array_list = new ArrayList<>();
        // moveToFirst is false on an empty table, so the result is an empty list.
        if (res != null && res.moveToFirst()) {
            do {
                DataStore pojo = new DataStore();
                // The id is read as text and parsed, so a stored id of 7 gives setId(7).
                pojo.setId(Integer.parseInt(res.getString(res.getColumnIndex(NOTES_COLUMN_ID))));
                pojo.setDate(res.getString(res.getColumnIndex(NOTES_COLUMN_DATE)));
                pojo.setText(res.getString(res.getColumnIndex(NOTES_COLUMN_TEXT)));
                array_list.add(pojo);

            } while (res.moveToNext());
        }
        res.close();
        db.close();
        return array_list;

    }

    public void deleteRow(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is quoted as text, but the column's integer affinity turns '7' into 7, so the row
        // with id 7 matches.
        db.execSQL("DELETE FROM " + NOTES_TABLE_NAME + " WHERE "+"id"+"='"+id+"'");
        db.close();
    }

    public void Update(int id, String text) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Arguments bind to the placeholders in order, text to Text and id to id; the date stays
        // as it was.
        db.execSQL("UPDATE " + NOTES_TABLE_NAME + " SET "+"Text"  +" = ?"+" where id"+" = ?", new Object[]{text, id});
    }

}
