/*
 * An immutable tile name and drawable resource id pair. HomeActivity builds one per entry of its
 * two resource arrays, with id 0 when an image entry is not a resource.
 */
package com.norrarex.learningapp.studywithhappiness.model;

/**
 * One tile of the Home grid: its name and its image's drawable resource.
 */
public class CategoryModel {
    private final String category_name;
    private final int category_image;

    public CategoryModel(String category_name, int category_image) {
        this.category_name = category_name;
        this.category_image = category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCategory_image() {
        return category_image;
    }
}
