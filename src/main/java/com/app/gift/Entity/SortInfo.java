/*
 * Holds one settable title string and nothing else.
 */
package com.app.gift.Entity;

public class SortInfo {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
