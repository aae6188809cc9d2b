/*
 * Holds the column names of the data table and builds Data objects from cursor rows. The three
 * readers differ only in where they read: fromCursor(c) uses the current row, oneFromCursor moves
 * to the first row, and fromCursor(c, position) moves to the given index.
 */
package com.quasazo.crteng.Database;

import android.database.Cursor;

import com.quasazo.crteng.models.Data;

public class DataDB {
    // The index (key) column name for use in where clauses.
    public static final String KEY_ROWID = "_id";

    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";

    public static Data fromCursor(Cursor c){
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryId = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        // Only 1 marks a bookmark; any other stored integer reads as false.
        boolean isBookmarked = (c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

        return new Data(id, categoryId, title, isBookmarked);
    }

    public static Data oneFromCursor(Cursor c){
        // The result of moveToFirst is not checked, so callers must pass a cursor with at least
        // one row.
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryId = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        boolean isBookmarked = (c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

        return new Data(id, categoryId, title, isBookmarked);
    }

    public static Data fromCursor(Cursor c, int position){
        // Position is zero-based, e.g. 3 reads the fourth row. The outcome of the move is not
        // checked.
        c.moveToPosition(position);
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryId = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String title = c.getString(c.getColumnIndex(KEY_TITLE));
        boolean isBookmarked = (c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1);

        return new Data(id, categoryId, title, isBookmarked);
    }

    /**
     * Table name.
     */
    public static final String DATABASE_TABLE = "data";
}
