/*
 * Opens the SQLite file userCallHistory.db at schema version 1. On first creation it builds the
 * andyHistory table, which holds auto-numbered text entries.
 */
package com.torlavex.andy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AndyDBHelper extends SQLiteOpenHelper {

    public AndyDBHelper(Context context) {
        super(context, "userCallHistory.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE andyHistory (id integer primary key autoincrement,history varchar(20))");
    }

    /**
     * Empty, so raising the version in the constructor would leave the existing table and rows
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
