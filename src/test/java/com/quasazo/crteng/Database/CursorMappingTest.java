/*
 * Checks the read side: rows written directly through DatabaseHelper are queried through each
 * DataProvider URI, with selection, arguments and sort order passed on, then turned into model
 * objects by the *DB mapping methods. Ids run from 1 in each table in insertion order. Each test
 * maps the same cursor both as a list and as a single row, which also pins down where each mapping
 * method expects or leaves the cursor position.
 */
package com.quasazo.crteng.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quasazo.crteng.ContentProviders.DataProvider;
import com.quasazo.crteng.models.Category;
import com.quasazo.crteng.models.Data;
import com.quasazo.crteng.models.DataPart;
import com.quasazo.crteng.models.Question;
import com.quasazo.crteng.models.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Reads: rows written through DatabaseHelper, read through the provider that Robolectric
 * installs from the manifest, and mapped by the *DB classes.
 */
@RunWith(RobolectricTestRunner.class)
public class CursorMappingTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Top is id 1; Sub A (id 2) and Sub B (id 3) are its children of type 2, and Sub A's
        // islocked is 2, not 1.
        db.execSQL("INSERT INTO categories (categoryname, parentcategoryid, categorytypeid, level,"
                + " islocked) VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)", new Object[]{
                "Top", 0, 1, 0, 1, "Sub A", 1, 2, 1, 2, "Sub B", 1, 2, 1, 1});
        // Data 1 and 2 belong to category 2 and data 3 to category 3, which the category filter
        // must exclude.
        db.execSQL("INSERT INTO data (categoryid, title, isbookmarked)"
                + " VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?)", new Object[]{
                2, "First", 0, 2, "Second", 1, 3, "Other", 1});
        // Both parts belong to data 1; the first has a null header, the second a null subheader
        // and image.
        db.execSQL("INSERT INTO dataparts (dataid, header, subheader, imagefile, content)"
                + " VALUES (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)", new Object[]{
                1, null, "sub", "a.png", "text", 1, "Head", null, null, "more"});
        // Both questions are in category 2; Q1 lacks optionD and an image, Q2 lacks an
        // explanation.
        db.execSQL("INSERT INTO questions (categoryid, question, optionA, optionB, optionC, optionD,"
                + " answer, explanation, imagefile, isbookmarked, level) VALUES"
                + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{
                2, "Q1", "a", "b", "c", null, "a", "why", null, 1, 1,
                2, "Q2", "w", "x", "y", "z", "z", null, "q.png", 0, 2});
        // The second result has a null exam.
        db.execSQL("INSERT INTO results (exam, datetime, score, maxscore)"
                + " VALUES (?, ?, ?, ?), (?, ?, ?, ?)", new Object[]{
                "Exam", 1000, 7, 10, null, 2000, 3, 5});
        helper.close();
    }

    @Test
    public void categoriesPassSelectionAndSortOrder() {
        // Type 2 keeps Sub A and Sub B, and _id DESC puts Sub B (id 3) first.
        Cursor c = resolver.query(DataProvider.CONTENT_URI_CATEGORY, null,
                CategoryDB.KEY_CATEGORYTYPEID + "=?", new String[]{"2"}, "_id DESC");
        List<Category> categories = CategoryDB.listFromCursor(c);
        assertEquals(2, categories.size());
        assertEquals("Sub B", categories.get(0).getCategoryName());
        assertTrue(categories.get(0).isLocked());
        // Sub A's stored islocked of 2 is expected to read as unlocked, so only 1 counts as
        // locked.
        assertFalse(categories.get(1).isLocked());
        assertEquals(1, categories.get(1).getParentCategoryId());
        assertEquals(2, categories.get(1).getCategoryTypeId());
        assertEquals(1, categories.get(1).getLevel());
        // listFromCursor has walked the cursor, so it is rewound before the first row is read
        // alone.
        c.moveToFirst();
        assertEquals(3, CategoryDB.fromCursor(c).getId());
    }

    @Test
    public void subcategoriesReadTheCategoriesTable() {
        // The subcategory URI reads the same categories table; with no sort order, rows are
        // expected in insertion order.
        Cursor c = resolver.query(DataProvider.CONTENT_URI_SUBCATEGORY, null,
                CategoryDB.KEY_PARENTCATEGORY + "=?", new String[]{"1"}, null);
        List<Category> subcategories = CategoryDB.listFromCursor(c);
        assertEquals(2, subcategories.size());
        assertEquals("Sub A", subcategories.get(0).getCategoryName());
    }

    @Test
    public void dataItemsOfACategory() {
        Cursor c = resolver.query(DataProvider.CONTENT_URI_DATA, null,
                DataDB.KEY_CATEGORYID + "=?", new String[]{"2"}, null);
        assertEquals(2, c.getCount());
        // Called on a fresh cursor, oneFromCursor is expected to move to the first row itself.
        Data first = DataDB.oneFromCursor(c);
        assertEquals("First", first.getTitle());
        assertFalse(first.isBookmarked());
        Data second = DataDB.fromCursor(c, 1);
        assertEquals(2, second.getId());
        assertEquals(2, second.getCategoryId());
        assertTrue(second.isBookmarked());
        // fromCursor(c, 1) left the cursor at position 1, so the overload without a position reads
        // Second.
        assertEquals("Second", DataDB.fromCursor(c).getTitle());
    }

    @Test
    public void dataPartsKeepNullText() {
        Cursor c = resolver.query(DataProvider.CONTENT_URI_DATAPART, null,
                DataPartDB.KEY_DATAID + "=?", new String[]{"1"}, null);
        List<DataPart> parts = DataPartDB.ListFromromCursor(c);
        assertEquals(2, parts.size());
        assertNull(parts.get(0).getHeader());
        assertEquals("sub", parts.get(0).getSubHeader());
        assertEquals("a.png", parts.get(0).getImageFile());
        assertNull(parts.get(1).getSubHeader());
        assertNull(parts.get(1).getImageFile());
        // Position 1 is the second part, and fromCursor reads whichever row the cursor is on.
        c.moveToPosition(1);
        DataPart second = DataPartDB.fromCursor(c);
        assertEquals("Head", second.getHeader());
        assertEquals("more", second.getContent());
        assertEquals(1, second.getDataId());
    }

    @Test
    public void questionsAreNumberedByListPosition() {
        Cursor c = resolver.query(DataProvider.CONTENT_URI_QUESTIONS, null,
                QuestionDB.KEY_CATEGORYID + "=?", new String[]{"2"}, "_id DESC");
        List<Question> questions = QuestionDB.ListFromCursor(c);
        assertEquals(2, questions.size());
        // Positions follow list order: with _id DESC, Q2 (id 2) is position 0 and Q1 is position
        // 1.
        assertEquals(0, questions.get(0).getPosition());
        assertEquals("Q2", questions.get(0).getQuestion());
        assertEquals(1, questions.get(1).getPosition());
        assertNull(questions.get(1).getOptionD());
        assertNull(questions.get(1).getSelectedAnswer());
        c.moveToFirst();
        Question q = QuestionDB.FromCursor(c);
        // Mapping a single row outside a list gives position -1.
        assertEquals(-1, q.getPosition());
        assertEquals(2, q.getId());
        assertEquals("z", q.getOptionD());
        assertEquals("z", q.getAnswer());
        assertNull(q.getExplanation());
        assertEquals("q.png", q.getImageFile());
        assertFalse(q.isBookmarked());
        assertEquals(2, q.getLevel());
    }

    @Test
    public void resultsKeepNullExam() {
        Cursor c = resolver.query(DataProvider.CONTENT_URI_RESULTS, null, null, null, null);
        // With no sort order, rows are expected in insertion order: Exam first, then the row with
        // a null exam.
        List<Result> results = ResultsDB.ListFromCursor(c);
        assertEquals(2, results.size());
        assertEquals("Exam", results.get(0).getExam());
        assertNull(results.get(1).getExam());
        c.moveToFirst();
        Result first = ResultsDB.FromCursor(c);
        assertEquals(1000, first.getDateTime());
        assertEquals(7, first.getScore());
        assertEquals(10, first.getMaxScore());
    }
}
