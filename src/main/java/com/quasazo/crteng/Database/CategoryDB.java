/*
 * Holds the column names of the categories table and turns cursor rows into Category objects.
 * fromCursor reads whatever row the cursor is on. listFromCursor walks forward with moveToNext, so
 * its result depends on where the cursor starts.
 */
package com.quasazo.crteng.Database;

import android.database.Cursor;

import com.quasazo.crteng.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDB {
    // The index (key) column name for use in where clauses.
    public static final String KEY_ROWID = "_id";

    public static final String KEY_CATEGORY_NAME =
            "categoryname";

    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_ISLOCKED = "islocked";

    /**
     * Does not move the cursor, so the caller must position it on a valid row first.
     */
    public static Category fromCursor(Cursor c){
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        String category_name = c.getString(c.getColumnIndex(KEY_CATEGORY_NAME));
        long parentcategoryid = c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY));
        long categorytypeid = c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID));
        // The lock flag is stored as an integer, and only the value 1 counts as locked; 0 or any
        // other number gives false.
        boolean islocked = (c.getInt(c.getColumnIndex(KEY_ISLOCKED)) == 1);
        int level = c.getInt(c.getColumnIndex(KEY_LEVEL));

        return new Category(id, category_name, parentcategoryid, categorytypeid, islocked, level);
    }

    public static List<Category> listFromCursor(Cursor c){
        List<Category> categories = new ArrayList<>();
        // Starts from the cursor's current position. A fresh cursor at -1 yields every row, an
        // empty cursor yields an empty list, and rows already passed are skipped.
        while (c.moveToNext()){
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            String category_name = c.getString(c.getColumnIndex(KEY_CATEGORY_NAME));
            long parentcategoryid = c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY));
            long categorytypeid = c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID));
            boolean islocked = (c.getInt(c.getColumnIndex(KEY_ISLOCKED)) == 1);
            int level = c.getInt(c.getColumnIndex(KEY_LEVEL));

            categories.add(new Category(id, category_name, parentcategoryid, categorytypeid, islocked, level));

        }
        return categories;
    }

    /**
     * Same string as the provider's categories path, which the provider uses as the table name.
     */
    public static final String DATABASE_TABLE = "categories";
}
