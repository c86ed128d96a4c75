/*
 * Holds the id and title of one section.
 */
package com.bratalin.app.db.entity;

public class SectionItem {
    public String id;
    public String title;

    public SectionItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
