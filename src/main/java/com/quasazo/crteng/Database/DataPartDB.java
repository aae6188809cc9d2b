/*
 * Holds the column names of the dataparts table and turns cursor rows into DataPart objects linked
 * to their parent data row by dataid. Every text column is tested with isNull first, so SQL NULL
 * comes out as Java null. fromCursor reads the current row, while ListFromromCursor advances with
 * moveToNext until the cursor is exhausted.
 */
package com.quasazo.crteng.Database;

import android.database.Cursor;

import com.quasazo.crteng.models.DataPart;

import java.util.ArrayList;
import java.util.List;

public class DataPartDB {
    // The index (key) column name for use in where clauses.
    public static final String KEY_ROWID = "_id";

    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";

    /**
     * Reads the row the cursor is on without moving it, so the caller positions the cursor.
     */
    public static DataPart fromCursor(Cursor c){
        long id = c.getLong(c.getColumnIndex(KEY_ROWID));
        // Id of the data row this part belongs to.
        long dataid = c.getLong(c.getColumnIndex(KEY_DATAID));
        // Header, subheader, image file and content are all optional, and each keeps NULL as null
        // rather than converting it.
        String header = (
                c.isNull(c.getColumnIndex(KEY_HEADER))
                )
                ? null
                : c.getString(c.getColumnIndex(KEY_HEADER));
        String subheader = (
                c.isNull(c.getColumnIndex(KEY_SUBHEADER))
                )
                ? null
                : c.getString(c.getColumnIndex(KEY_SUBHEADER));
        String imagefile = (
                c.isNull(c.getColumnIndex(KEY_IMAGEFILE))
                )?
                null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));
        String content = (
                c.isNull(c.getColumnIndex(KEY_CONTENT))
                )
                ? null
                : c.getString(c.getColumnIndex(KEY_CONTENT));

        return new DataPart(id, dataid, header, subheader, imagefile, content);
    }

    /**
     * Collects from the row after the current position to the end. A fresh cursor gives all parts
     * in cursor order, and an empty one gives an empty list.
     */
    public static List<DataPart> ListFromromCursor(Cursor c){
        List<DataPart> parts = new ArrayList<>();
        while(c.moveToNext()){
            long id = c.getLong(c.getColumnIndex(KEY_ROWID));
            long dataid = c.getLong(c.getColumnIndex(KEY_DATAID));
            String header = (
                    c.isNull(c.getColumnIndex(KEY_HEADER))
            )
                    ? null
                    : c.getString(c.getColumnIndex(KEY_HEADER));
            String subheader = (
                    c.isNull(c.getColumnIndex(KEY_SUBHEADER))
            )
                    ? null
                    : c.getString(c.getColumnIndex(KEY_SUBHEADER));
            String imagefile = (
                    c.isNull(c.getColumnIndex(KEY_IMAGEFILE))
            )?
                    null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));
            String content = (
                    c.isNull(c.getColumnIndex(KEY_CONTENT))
            )
                    ? null
                    : c.getString(c.getColumnIndex(KEY_CONTENT));

            parts.add(new DataPart(id, dataid, header, subheader, imagefile, content));
        }
        return parts;
    }



    /**
     * Matches the provider's dataparts path, which is used as the table name.
     */
    public static final String DATABASE_TABLE = "dataparts";
}
