/*
 * Immutable value for one categories row, built by CategoryDB from a provider cursor; it has no
 * setters, so a change such as unlocking is written through the provider and read back as a new
 * object.
 */
package com.quasazo.crteng.models;

/**
 * Row of the categories table; subcategories are categories with a parent.
 */
public class Category {
    private long id;
    private String categoryName;
    /**
     * The tests give top-level rows 0 here and subcategories their parent's _id.
     */
    private long parentCategoryId;
    private long categoryTypeId;
    private boolean isLocked;
    private int level;

    public Category(long id, String categoryName, long parentCategoryId, long categoryTypeId,
            boolean isLocked, int level) {
        this.id = id;
        this.categoryName = categoryName;
        this.parentCategoryId = parentCategoryId;
        this.categoryTypeId = categoryTypeId;
        this.isLocked = isLocked;
        this.level = level;
    }

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getParentCategoryId() {
        return parentCategoryId;
    }

    public long getCategoryTypeId() {
        return categoryTypeId;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getLevel() {
        return level;
    }
}
