package com.app.gift.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.gift.R;

import java.util.List;

/**
 * Guide pager showing one Drawable per page; only the last page's image reacts to a tap, through
 * GuideClickListener.
 */
public class GuideAdapter extends PagerAdapter {

    private final String tag = getClass().getSimpleName();

    /**
     * Context
     */
    private Context context;

    private List<Drawable> pages;

    /**
     * 引导监听事件
     */
    OnGuideNextListener actionListener;

    private boolean showEnterButton = false;

    /**
     * Instantiates a new guide adapter.
     *
     * @param apContext        the context
     * @param apImage          the page images
     * @param apActionListener the action listener
     * @param isEnter          whether to show the enter button
     */
    public GuideAdapter(final Context apContext,
                        final List<Drawable> apImage,
                        final OnGuideNextListener apActionListener,
                        final boolean isEnter) {
        this.context = apContext;
        this.pages = apImage;
        this.actionListener = apActionListener;
        this.showEnterButton = isEnter;
    }

    /**
     * Destroy item.
     *
     * @param container the container
     * @param position  the position
     * @param object    the page view
     * @see PagerAdapter#destroyItem(ViewGroup, int, Object)
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Undoes the addView in instantiateItem; object is the root view returned there.
        container.removeView((View) object);
    }

    /**
     * Gets the count.
     *
     * @return the count
     * @see PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        // An empty list gives no pages, so the last-page listener is never attached.
        return this.pages.size();
    }

    /**
     * Instantiate item; the image of the last page gets the click listener.
     *
     * @param container the container
     * @param position  position
     * @return the object
     * @see PagerAdapter#instantiateItem(ViewGroup, int)
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View cView = View.inflate(this.context, R.layout.item_guide, null);

        assert cView != null;
        final ImageView cImageView = (ImageView) cView.findViewById(R.id.guide_image);
        cView.findViewById(R.id.guide_bt);

        // Only the last page gets the listener; with 3 pages that is position 2.
        if (position == pages.size() - 1) {
            cImageView.setOnClickListener(new GuideClickListener(this));
        }
        cImageView.setImageDrawable(this.pages.get(position));
        // The page must be added to container before it is returned, or the pager shows nothing
        // for it.
        container.addView(cView);
        return cView;
    }

    /**
     * Is view from object.
     *
     * @param view   the view
     * @param object the object
     * @return true if view is from object, otherwise false
     * @see PagerAdapter#isViewFromObject(View, Object)
     */
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Holds because instantiateItem returns the page view itself as the key object.
        return view.equals(object);
    }

}
