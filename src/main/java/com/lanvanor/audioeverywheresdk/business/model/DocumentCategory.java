package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

/**
 * This class holds a structure that clearly represents how will be the category and its file list
 * given from Exxtractor VM.
 */
public class DocumentCategory {
    private String mCategoryName;
    /**
     * May be null until setDocuments is called; the getter returns the stored list itself, not a
     * copy.
     */
    private List<DocumentData> mDocuments;

    /**
     * Method used to obtain the name of the current category
     *
     * @return a string with the name held by this object
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * Gets a collection of the DocumentData Items that currently belongs to the current Category.
     *
     * @return a List containing each item of this object.
     */
    public List<DocumentData> getDocuments() {
        return mDocuments;
    }

    /**
     * Loads a string as the name of the current category. Generally you shouldn't use it, you will access this
     * object through the Exxtractor Audio Player instance and therefore it will be fed automatically.
     *
     * @param categoryName the name to be used as the internal categoryName identifier.
     */
    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    /**
     * Loads a collection of items to this one. Generally you shouldn't use it, you will access
     * this object through the Exxtractor Audio Player instance and therefore it will be fed
     * automatically.
     *
     * @param documents same as mDocuments
     */
    public void setDocuments(List<DocumentData> documents) {
        // Stores the caller's list directly, so later changes made through either reference are
        // shared.
        mDocuments = documents;
    }

    @Override
    public String toString() {
        return "DocumentCategory{" +
                "mCategoryName='" + mCategoryName + '\'' +
                ", mDocuments=" + mDocuments +
                '}';
    }
}
