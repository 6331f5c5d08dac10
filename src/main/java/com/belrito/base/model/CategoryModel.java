package com.belrito.base.model;

/** A category (collection) of the catalogue as stored. */
public class CategoryModel {
    public String id;
    public String name;
    public String handle;
    /** The id the category screen takes ("categoryId" extra). */
    public String categoryID;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name, under the name the collection screens read. */
    public String getTitle() {
        return name;
    }
}
