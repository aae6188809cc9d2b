/*
 * Holds the column names of the questions table and builds Question objects from cursor rows. The
 * text columns (question text, four options, answer, explanation, image file) map SQL NULL to
 * null. The bookmark flag is true only for 1. Both readers pass null as the last constructor
 * argument. They differ in the first argument: the single-row reader passes -1, and the list
 * reader passes each question's zero-based place in the list it builds.
 */
package com.quasazo.crteng.Database;

import android.database.Cursor;

import com.quasazo.crteng.models.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionDB {
    // The index (key) column name for use in where clauses.
    public static final String KEY_ROWID = "_id";

    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_QUESTION = "question";
    /**
     * Column names use mixed case (optionA to optionD) and must match the table columns exactly,
     * because getColumnIndex looks them up by name.
     */
    public static final String KEY_OPTIONA = "optionA";
    public static final String KEY_OPTIONB = "optionB";
    public static final String KEY_OPTIONC = "optionC";
    public static final String KEY_OPTIOND = "optionD";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_EXPLANATION = "explanation";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String KEY_LEVEL = "level";
    
    /**
     * Reads the current row without moving the cursor.
     */
    public static Question FromCursor(Cursor c){
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        // Each optional text column is checked with isNull before it is read, so a missing option
        // or explanation reaches Question as null.
        String question = (
                c.isNull(c.getColumnIndex(KEY_QUESTION))
                ) ? null
                : c.getString(c.getColumnIndex(KEY_QUESTION));
        String optionA = (
                c.isNull(c.getColumnIndex(KEY_OPTIONA))
                ? null
                : c.getString(c.getColumnIndex(KEY_OPTIONA))
        );
        String optionB = (
                c.isNull(c.getColumnIndex(KEY_OPTIONB))
                        ? null
                        : c.getString(c.getColumnIndex(KEY_OPTIONB))
        );
        String optionC = (
                c.isNull(c.getColumnIndex(KEY_OPTIONC))
                        ? null
                        : c.getString(c.getColumnIndex(KEY_OPTIONC))
        );
        String optionD = (
                c.isNull(c.getColumnIndex(KEY_OPTIOND))
                        ? null
                        : c.getString(c.getColumnIndex(KEY_OPTIOND))
        );
        String answer = (
                c.isNull(c.getColumnIndex(KEY_ANSWER))
                        ? null
                        : c.getString(c.getColumnIndex(KEY_ANSWER))
        );
        String explanation = (
                c.isNull(c.getColumnIndex(KEY_EXPLANATION))
                        ? null
                        : c.getString(c.getColumnIndex(KEY_EXPLANATION))
        );
        String imagefile = (
                c.isNull(c.getColumnIndex(KEY_IMAGEFILE))
                        ? null
                        : c.getString(c.getColumnIndex(KEY_IMAGEFILE))
        );
        // Only a stored 1 counts as bookmarked; 0 or any other value gives false.
        boolean isbookmarked = (
                (
                        c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED))
                        ) == 1);
        int level = c.getInt(c.getColumnIndex(KEY_LEVEL));

        // -1 is passed as the list position, because this question is read on its own rather than
        // as part of a list.
        return new Question(
                -1, id, categoryid, question, optionA, optionB, optionC, optionD,
                answer, explanation, imagefile, isbookmarked, level, null
        );
    }

    /**
     * Walks from the current position to the end with moveToNext. An empty cursor returns an empty
     * list.
     */
    public static List<Question> ListFromCursor(Cursor c){
        List<Question> questions = new ArrayList<>();
        // Counts the questions added so far, independent of _id, so the first question gets 0 and
        // the third gets 2.
        int i = 0;
        while(c.moveToNext()){
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            long categoryid = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
            String question = (
                    c.isNull(c.getColumnIndex(KEY_QUESTION))
            ) ? null
                    : c.getString(c.getColumnIndex(KEY_QUESTION));
            String optionA = (
                    c.isNull(c.getColumnIndex(KEY_OPTIONA))
                            ? null
                            : c.getString(c.getColumnIndex(KEY_OPTIONA))
            );
            String optionB = (
                    c.isNull(c.getColumnIndex(KEY_OPTIONB))
                            ? null
                            : c.getString(c.getColumnIndex(KEY_OPTIONB))
            );
            String optionC = (
                    c.isNull(c.getColumnIndex(KEY_OPTIONC))
                            ? null
                            : c.getString(c.getColumnIndex(KEY_OPTIONC))
            );
            String optionD = (
                    c.isNull(c.getColumnIndex(KEY_OPTIOND))
                            ? null
                            : c.getString(c.getColumnIndex(KEY_OPTIOND))
            );
            String answer = (
                    c.isNull(c.getColumnIndex(KEY_ANSWER))
                            ? null
                            : c.getString(c.getColumnIndex(KEY_ANSWER))
            );
            String explanation = (
                    c.isNull(c.getColumnIndex(KEY_EXPLANATION))
                            ? null
                            : c.getString(c.getColumnIndex(KEY_EXPLANATION))
            );
            String imagefile = (
                    c.isNull(c.getColumnIndex(KEY_IMAGEFILE))
                            ? null
                            : c.getString(c.getColumnIndex(KEY_IMAGEFILE))
            );
            boolean isbookmarked = (
                    (
                            c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED))
                    ) == 1);
            int level = c.getInt(c.getColumnIndex(KEY_LEVEL));

            // The running counter i is passed where the single-row reader passes -1.
            questions.add(new Question(
                    i, id, categoryid, question, optionA, optionB, optionC, optionD,
                    answer, explanation, imagefile, isbookmarked, level, null
            ));
            // Incremented after the add, so each index equals the question's position in the
            // returned list.
            i++;
        }
        return questions;
    }

    /**
     * Matches the provider's questions path, which the provider uses as the table name.
     */
    public static final String DATABASE_TABLE = "questions";
}
