package com.app.gift.Widget;

public interface OnTagClickListener {
    /**
     * position is the tag's index in its TagView.
     */
    void onTagClick(Tag tag, int position);
}
