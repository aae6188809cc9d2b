/*
 * Exposes a SQLite database through content URIs under one authority, and maps each URI path to
 * the table of the same name. A query matches the URI against the shared UriMatcher and picks the
 * table. For data/# and questions/# it adds an _id filter, and it registers the returned cursor
 * for change notification on that URI. Inserts reach only the results table. Updates change single
 * rows of categories, data or questions by the trailing id, and then call notifyChange so that
 * registered cursors reload. delete always reports 0 and getType returns null.
 */
package com.quasazo.crteng.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quasazo.crteng.Database.DatabaseHelper;

public class DataProvider extends ContentProvider {

    /**
     * Helper created in onCreate; every query, insert and update asks it for a writable database.
     */
    private DatabaseHelper database;

    // Used for the UriMatcher
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAID = 4;
    private static final int DATAPART = 5;
    private static final int QUESTIONS = 6;
    private static final int QUESTIONID = 7;
    private static final int RESULTS = 8;

    /**
     * These path segments double as table names in setTables, insert and update, so each must
     * match its table name exactly.
     */
    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    private static final String PATH_QUESTIONS = "questions";
    private static final String PATH_RESULTS = "results";

    private static final String AUTHORITY = "com.quasazo.crteng.ContentProviders.DataProvider";
    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATAPART);
    public static final Uri CONTENT_URI_QUESTIONS = Uri.parse("content://" + AUTHORITY + "/" + PATH_QUESTIONS);
    public static final Uri CONTENT_URI_RESULTS = Uri.parse("content://" + AUTHORITY + "/" + PATH_RESULTS);

    /**
     * Unknown URIs match as NO_MATCH (-1). That reaches the default branch, which throws in query
     * and update but is ignored in insert.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // categories/# shares the CATEGORIES code, so query applies no id filter for it, while
        // update uses the trailing number as the row id.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA+"/#", DATAID);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS, QUESTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS+"/#", QUESTIONID);
        sURIMatcher.addURI(AUTHORITY, PATH_RESULTS, RESULTS);
    }


    @Override
    public boolean onCreate() {
        database = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Every matched case below sets the table again and the default case throws, so this value
        // never reaches a query.
        queryBuilder.setTables(PATH_CATEGORY);
        switch (sURIMatcher.match(uri)) {
            case CATEGORIES:
                queryBuilder.setTables(PATH_CATEGORY);
                break;
            case SUBCATEGORIES:
                // Subcategory queries read the categories table, which is why updating a category
                // also notifies CONTENT_URI_SUBCATEGORY.
                queryBuilder.setTables(PATH_CATEGORY);
                break;
            case DATA:
                queryBuilder.setTables(PATH_DATA);
                break;
            case DATAID:
                queryBuilder.setTables(PATH_DATA);
                // The caller's selection is kept and ANDed with the id. For example, data/12 with
                // selection "title LIKE ?" and args ["a%"] becomes "(title LIKE ?) AND (_id=?)"
                // with ["a%", "12"].
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{uri.getLastPathSegment()});
                break;
            case DATAPART:
                queryBuilder.setTables(PATH_DATAPART);
                break;
            case QUESTIONS:
                queryBuilder.setTables(PATH_QUESTIONS);
                break;
            case QUESTIONID:
                queryBuilder.setTables(PATH_QUESTIONS);
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{uri.getLastPathSegment()});
                break;
            case RESULTS:
                queryBuilder.setTables(PATH_RESULTS);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SQLiteDatabase db = database.getWritableDatabase();

        Cursor c = queryBuilder.query(
                db, projection, selection, selectionArgs, null, null, sortOrder);

        // Cursors returned here are refreshed when insert or update later calls notifyChange on
        // the same URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase db = database.getWritableDatabase();
        // Only results can be inserted; other URIs are silently ignored
        switch (uriType) {
            case RESULTS:
                Log.d("INSERTING DATA", ">>>>>");
                // "_id" is the null-column hack, so empty ContentValues still insert a row. The
                // returned row id is discarded.
                db.insert(PATH_RESULTS, "_id", contentValues);
                break;
        }
        // Runs for every URI, including ones that inserted nothing.
        getContext().getContentResolver().notifyChange(uri, null);

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        int rowsUpdated = 0;
        SQLiteDatabase db = database.getWritableDatabase();
        switch (uriType) {
            case CATEGORIES:
                String lastPathSegment = uri.getLastPathSegment();
                Log.d("change locked category", lastPathSegment);
                // The row is updated only when no selection is supplied. With a selection, nothing
                // changes and 0 is returned, though notifications still fire.
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = db.update(PATH_CATEGORY,
                            contentValues,
                            "_id=?",
                            new String []{lastPathSegment});
                }
                // Observers of the subcategory URI are notified because their cursors come from
                // the same categories table.
                getContext().getContentResolver().notifyChange(CONTENT_URI_SUBCATEGORY, null);
                break;
            case DATAID:
                // The trailing segment is the row id, e.g. data/7 updates the row with _id = 7.
                lastPathSegment = uri.getLastPathSegment();
                Log.d("UPDATINGDATA", lastPathSegment);
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = db.update(PATH_DATA,
                            contentValues,
                            "_id=?",
                            new String []{lastPathSegment});
                }
                break;
            case QUESTIONID:
                lastPathSegment = uri.getLastPathSegment();
                Log.d("UPDATINGQUESTION", lastPathSegment);
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = db.update(PATH_QUESTIONS,
                            contentValues,
                            "_id=?",
                            new String []{lastPathSegment});
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Notifies observers of the exact URI that was updated; cursors registered in query on it
        // will reload.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }
}
