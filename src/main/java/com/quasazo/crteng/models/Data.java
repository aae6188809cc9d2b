/*
 * Immutable value for one data row, built by DataDB from a provider cursor; bookmarking is written
 * through the provider, not stored back into this object.
 */
package com.quasazo.crteng.models;

/**
 * Row of the data table: a titled item of a category.
 */
public class Data {
    private long id;
    /**
     * The _id of the owning categories row.
     */
    private long categoryId;
    private String title;
    private boolean isBookmarked;

    public Data(long id, long categoryId, String title, boolean isBookmarked) {
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.isBookmarked = isBookmarked;
    }

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }
}
