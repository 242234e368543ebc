/*
 * Stores and reads history strings through one lazily created AndyDao that owns a single
 * AndyDBHelper. add inserts a row, and findAll returns up to 100 distinct entries.
 */
package com.torlavex.andy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlavex.andy.AndyApplication;

import java.util.ArrayList;
import java.util.List;

public class AndyDao {

    private static AndyDao mDao = null;
    private final AndyDBHelper mDBHelper;

    private AndyDao(Context context) {
        mDBHelper = new AndyDBHelper(context);
    }

    public static AndyDao getInstance() {
        // Built on first call from AndyApplication.mContext, so that context must already be set
        // by then.
        if (mDao == null) {
            mDao = new AndyDao(AndyApplication.mContext);
            return mDao;
        }
        return mDao;
    }

    public void add(String history) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db.isOpen()) {
            // The value is bound as a ? argument rather than joined into the SQL text; repeated
            // strings become separate rows.
            db.execSQL("insert into andyHistory " + "(history) " + "values (?)", new Object[]{history});
            // Each call closes the database, so every add or findAll reopens it through the
            // helper.
            db.close();
        }
    }

    public List<String> findAll() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (db.isOpen()) {
            List<String> list = new ArrayList<String>();
            // distinct merges repeated strings and LIMIT caps the result at 100; with no ORDER BY,
            // SQLite decides the row order.
            Cursor cursor = db.rawQuery("select distinct history from andyHistory  LIMIT 100", null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
            db.close();
            return list;
        }
        // Returns null rather than an empty list when the database is not open, so callers must
        // check.
        return null;
    }

}
