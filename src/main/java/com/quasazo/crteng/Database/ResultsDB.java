/*
 * Holds the column names of the results table and builds Result objects from cursor rows.
 * FromCursor reads the current row, and ListFromCursor advances with moveToNext to the end. The
 * exam name may be null, the datetime is read as a long, and the score and maximum score are read
 * as ints.
 */
package com.quasazo.crteng.Database;

import android.database.Cursor;

import com.quasazo.crteng.models.Result;

import java.util.ArrayList;
import java.util.List;

public class ResultsDB {
    // The index (key) column name for use in where clauses.
    public static final String KEY_ROWID = "_id";

    public static final String KEY_EXAM = "exam";
    public static final String KEY_DATETIME = "datetime";
    public static final String KEY_SCORE = "score";
    public static final String KEY_MAXSCORE = "maxscore";
    
    /**
     * Matches the provider's results path, the only table the provider inserts into.
     */
    public static final String DATABASE_TABLE = "results";
    
    /**
     * Does not move the cursor, so it must already be on a valid row.
     */
    public static Result FromCursor(Cursor c){
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        // The exam name is optional; SQL NULL becomes Java null.
        String exam = (c.isNull(c.getColumnIndex(KEY_EXAM))) ? null : c.getString(c.getColumnIndex(KEY_EXAM));
        // Read with getLong as a single number; no conversion is applied here.
        long datetime = c.getLong(c.getColumnIndex(KEY_DATETIME));
        int score = c.getInt(c.getColumnIndex(KEY_SCORE));
        int maxscore = c.getInt(c.getColumnIndex(KEY_MAXSCORE));

        return new Result(
                id, exam, datetime, score, maxscore
        );
    }

    public static List<Result> ListFromCursor(Cursor c){
        List<Result> results = new ArrayList<>();
        // Rows are collected from after the current position onward. An empty cursor yields an
        // empty list.
        while(c.moveToNext()){
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            String exam = (c.isNull(c.getColumnIndex(KEY_EXAM))) ?
                    null :
                    c.getString(c.getColumnIndex(KEY_EXAM));
            long datetime = c.getLong(c.getColumnIndex(KEY_DATETIME));
            int score = c.getInt(c.getColumnIndex(KEY_SCORE));
            int maxscore = c.getInt(c.getColumnIndex(KEY_MAXSCORE));

            results.add(new Result(
                    id,
                    exam,
                    datetime,
                    score,
                    maxscore
            ));
        }
        return results;
    }
}
