/*
 * Checks the write side of DataProvider through the app's ContentResolver: which URIs accept
 * inserts and updates, how many rows an update touches, and which URIs are notified afterwards.
 * setUp writes fixed rows straight into SQLite through DatabaseHelper, bypassing the provider. The
 * resolver's record of notifications therefore holds only what each test itself triggers. Row
 * counts and ids in the assertions take each table to hold just the setUp rows, numbered 1 and 2.
 */
package com.quasazo.crteng.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.quasazo.crteng.Database.CategoryDB;
import com.quasazo.crteng.Database.DataDB;
import com.quasazo.crteng.Database.DatabaseHelper;
import com.quasazo.crteng.Database.QuestionDB;
import com.quasazo.crteng.Database.ResultsDB;
import com.quasazo.crteng.models.Category;
import com.quasazo.crteng.models.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts, updates and change notices, through the provider that Robolectric installs from the
 * manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    /**
     * Robolectric shadows this resolver and records every notifyChange, which notifiedUris reads.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Categories 1 and 2 are both top level and locked. The data and question rows that follow
        // all belong to category 1 and start unbookmarked, so a test can see exactly which row one
        // update changed.
        db.execSQL("INSERT INTO categories (categoryname, parentcategoryid, categorytypeid, level,"
                + " islocked) VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)", new Object[]{
                "One", 0, 1, 0, 1, "Two", 0, 1, 0, 1});
        db.execSQL("INSERT INTO data (categoryid, title, isbookmarked) VALUES (?, ?, ?), (?, ?, ?)",
                new Object[]{1, "First", 0, 1, "Second", 0});
        // Options and answer stay null here, since these tests read only ids and the bookmark
        // flag.
        db.execSQL("INSERT INTO questions (categoryid, question, isbookmarked, level)"
                + " VALUES (?, ?, ?, ?), (?, ?, ?, ?)", new Object[]{1, "Q1", 0, 1, 1, "Q2", 0, 1});
        helper.close();
    }

    private static ContentValues values(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * Order follows the calls to notifyChange, so comparing with List.of checks the order too.
     */
    private List<Uri> notifiedUris() {
        List<Uri> uris = new ArrayList<>();
        for (ShadowContentResolver.NotifiedUri notified : shadowOf(resolver).getNotifiedUris()) {
            uris.add(notified.uri);
        }
        return uris;
    }

    /** The column of each row, in _id order. */
    private List<Integer> column(Uri uri, String key) {
        List<Integer> column = new ArrayList<>();
        // The list's size doubles as a row count, which insertOnAnotherUriStoresNothing relies on.
        Cursor c = resolver.query(uri, null, null, null, "_id");
        while (c.moveToNext()) {
            column.add(c.getInt(c.getColumnIndex(key)));
        }
        c.close();
        return column;
    }

    /**
     * The results table is empty after setUp, so the one row read back is the inserted one.
     */
    @Test
    public void savedResultIsStored() {
        ContentValues result = new ContentValues();
        result.put(ResultsDB.KEY_EXAM, "Exam");
        result.put(ResultsDB.KEY_DATETIME, 1000L);
        result.put(ResultsDB.KEY_SCORE, 8);
        result.put(ResultsDB.KEY_MAXSCORE, 10);
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, result);

        Cursor c = resolver.query(DataProvider.CONTENT_URI_RESULTS, null, null, null, null);
        List<Result> results = ResultsDB.ListFromCursor(c);
        assertEquals(1, results.size());
        assertEquals("Exam", results.get(0).getExam());
        assertEquals(8, results.get(0).getScore());
    }

    /**
     * Inserts on the data and questions URIs are expected to be ignored: each table still holds
     * only its two setUp rows.
     */
    @Test
    public void insertOnAnotherUriStoresNothing() {
        resolver.insert(DataProvider.CONTENT_URI_DATA, values(DataDB.KEY_CATEGORYID, 1));
        resolver.insert(DataProvider.CONTENT_URI_QUESTIONS, values(QuestionDB.KEY_CATEGORYID, 1));

        assertEquals(2, column(DataProvider.CONTENT_URI_DATA, DataDB.KEY_ROWID).size());
        assertEquals(2, column(DataProvider.CONTENT_URI_QUESTIONS, QuestionDB.KEY_ROWID).size());
    }

    @Test
    public void unlockingACategoryChangesThatRowAndTellsSubcategories() {
        Uri uri = ContentUris.withAppendedId(DataProvider.CONTENT_URI_CATEGORY, 2);
        // The returned count is the number of rows changed; the id in the URI alone selects the
        // row.
        assertEquals(1, resolver.update(uri, values(CategoryDB.KEY_ISLOCKED, 0), null, null));

        Cursor c = resolver.query(DataProvider.CONTENT_URI_CATEGORY, null, null, null, "_id");
        List<Category> categories = CategoryDB.listFromCursor(c);
        assertTrue(categories.get(0).isLocked());
        assertFalse(categories.get(1).isLocked());
        // The subcategory URI is expected before the row URI, and List equality makes that order
        // part of the check.
        assertEquals(List.of(DataProvider.CONTENT_URI_SUBCATEGORY, uri), notifiedUris());
    }

    @Test
    public void bookmarkingADataItemChangesThatRow() {
        Uri uri = ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 1);
        assertEquals(1, resolver.update(uri, values(DataDB.KEY_ISBOOKMARKED, 1), null, null));

        assertEquals(List.of(1, 0), column(DataProvider.CONTENT_URI_DATA, DataDB.KEY_ISBOOKMARKED));
        // Unlike a category update, a data update is expected to notify only the row URI.
        assertEquals(List.of(uri), notifiedUris());
    }

    @Test
    public void bookmarkingAQuestionChangesThatRow() {
        Uri uri = ContentUris.withAppendedId(DataProvider.CONTENT_URI_QUESTIONS, 2);
        assertEquals(1, resolver.update(uri, values(QuestionDB.KEY_ISBOOKMARKED, 1), null, null));

        assertEquals(List.of(0, 1),
                column(DataProvider.CONTENT_URI_QUESTIONS, QuestionDB.KEY_ISBOOKMARKED));
        assertEquals(List.of(uri), notifiedUris());
    }

    @Test
    public void updateWithASelectionOrOnTheBareCategoriesPathChangesNoRow() {
        Uri uri = ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 1);
        // A selection, even one matching the same id, is expected to make the provider change
        // nothing and return 0.
        assertEquals(0, resolver.update(uri, values(DataDB.KEY_ISBOOKMARKED, 1),
                DataDB.KEY_ROWID + "=?", new String[]{"1"}));
        // The bare categories path returns 0 rather than throwing, unlike the bare data path in
        // unknownUriIsRejected.
        assertEquals(0, resolver.update(DataProvider.CONTENT_URI_CATEGORY,
                values(CategoryDB.KEY_ISLOCKED, 0), null, null));

        assertEquals(List.of(0, 0), column(DataProvider.CONTENT_URI_DATA, DataDB.KEY_ISBOOKMARKED));
        assertEquals(List.of(1, 1),
                column(DataProvider.CONTENT_URI_CATEGORY, CategoryDB.KEY_ISLOCKED));
    }

    @Test
    public void unknownUriIsRejected() {
        // A non-numeric segment after the data path matches no known URI shape.
        Uri unknown = Uri.withAppendedPath(DataProvider.CONTENT_URI_DATA, "title");
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.update(DataProvider.CONTENT_URI_DATA,
                        values(DataDB.KEY_ISBOOKMARKED, 1), null, null));
    }

    /**
     * Cursors returned by query are expected to watch their URIs: the results cursor hears an
     * insert, and the data cursor, opened on the bare path, hears an update to one row's URI.
     */
    @Test
    public void queriedCursorIsToldOfInsertsAndUpdates() {
        Cursor results = resolver.query(DataProvider.CONTENT_URI_RESULTS, null, null, null, null);
        Cursor data = resolver.query(DataProvider.CONTENT_URI_DATA, null, null, null, null);
        List<Cursor> told = new ArrayList<>();
        for (Cursor cursor : List.of(results, data)) {
            // With a null Handler, onChange runs on the notifying thread, so told is filled before
            // the assertion and in the order of the two writes.
            cursor.registerContentObserver(new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    told.add(cursor);
                }
            });
        }

        // Only score is set; the other result columns are stored as null.
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values(ResultsDB.KEY_SCORE, 1));
        resolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI_DATA, 2),
                values(DataDB.KEY_ISBOOKMARKED, 1), null, null);

        assertEquals(List.of(results, data), told);
    }
}
