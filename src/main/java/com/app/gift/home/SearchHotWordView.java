/*
 * Search page panel with two tag rows, hot words and special topics, both filled from
 * SearchHotWord. Hot-word taps go to the TagSelectListener set by the caller. Special tag taps and
 * the more button open SpecialActivity through their own listener classes. specialTypes is kept so
 * that a special tag's position can be mapped back to its topic id.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.SearchHotWord;
import com.app.gift.R;
import com.app.gift.Widget.OnTagClickListener;
import com.app.gift.Widget.Tag;
import com.app.gift.Widget.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热词界面
 */
public class SearchHotWordView extends BaseView<SearchHotWord> implements OnTagClickListener {


    private LinearLayout container;
    private TagView hotTagView;
    private TagView specialTagView;
    private TextView moreButton;
    private TagSelectListener tagListener;

    /**
     * Neither list is cleared in bindData, so a second call adds new tags after those from earlier
     * calls before handing the list to addTags.
     */
    private ArrayList<Tag> hotTags = new ArrayList<>();
    private ArrayList<Tag> specialTags = new ArrayList<>();
    /**
     * Package-visible for SpecialTagClickListener, which indexes it by tag position; the tags are
     * built in the same order so positions line up.
     */
    List<IndexData.DataEntity.SpecialRaiderTypeEntity> specialTypes;

    public SearchHotWordView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View  view = View.inflate(context, R.layout.layout_search_hotword, null);
        hotTagView = (TagView) view.findViewById(R.id.tagview_hotword);
        specialTagView = (TagView) view.findViewById(R.id.tagview_special);
        container = (LinearLayout) view.findViewById(R.id.container);
        moreButton = (TextView) view.findViewById(R.id.tv_more);
        hotTagView.setOnTagClickListener(this);
        specialTagView.setOnTagClickListener(new SpecialTagClickListener(this));
        moreButton.setOnClickListener(new SpecialButtonClickListener(this));

        return view;
    }

    @Override
    protected void bindData(SearchHotWord data) {
        //添加热词
        List<String> hotWords = data.getData().getHot_word();
        for (int i = 0; i < hotWords.size(); i++) {
            // toString on a String returns the same text.
            String hot = hotWords.get(i).toString();
            Tag tag = new Tag(hot);
            hotTags.add(tag);
        }
        hotTagView.addTags(hotTags);

        //添加专题
        specialTypes = data.getData().getSpecial_raidertype();
        for (int i = 0; i < specialTypes.size(); i++) {
            String title = specialTypes.get(i).getTitle();
            Tag tag = new Tag(title);
            specialTags.add(tag);
        }
        specialTagView.addTags(specialTags);
    }

    public LinearLayout getContainer() {
        return container;
    }

    /**
     * hot_word单击监听
     */
    @Override
    public void onTagClick(Tag tag, int position) {
        // Taps made before a listener is set are dropped.
        if (tagListener != null) {
            tagListener.onTagSelected(tag, position);
        }
    }

    public void hideHotWords() {
        // INVISIBLE hides the hot tags but keeps their space in the layout.
        hotTagView.setVisibility(View.INVISIBLE);
    }

    public void setTagListener(TagSelectListener listener) {
        this.tagListener = listener;
    }
}
