/*
 * Forwards a tag cell's click, with its Tag and child index, to the TagView's listener as read at
 * click time. If no listener is set, nothing is called.
 */
package com.app.gift.Widget;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final TagView tagView;
    final Tag tag;
    final int position;

    TagClickListener(TagView tagView, Tag tag, int position) {
        this.tagView = tagView;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (tagView.listener != null) {
            tagView.listener.onTagClick(tag, position);
        }
    }
}
