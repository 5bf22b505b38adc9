/*
 * Holds the text that a TagView shows in one tag cell.
 */
package com.app.gift.Widget;

public class Tag {
    public String text;

    public Tag(String text) {
        this.text = text;
    }
}
