/*
 * Builds banner pages. Each page loads its NavEntity image URL into an ImageView, shows
 * banner_default as the placeholder, and opens the target on click.
 */
package com.app.gift.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.gift.Entity.IndexAllData.DataEntity.NavEntity;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;

public class BannerAdapter extends BasePagerAdapter<NavEntity> {


    /**
     * Layout初始化和填充数据
     */
    @Override
    public View createItemView(final ViewGroup parent, final int position) {
        final View layout = View.inflate(context, R.layout.item_banner, null);
        final ImageView icon = (ImageView) layout.findViewById(R.id.icon_image);

        final String url = getItem(position).getImage_url();
        ImageLoader.getInstance().displayImage(url, R.drawable.banner_default, icon, null);
        // The listener stores only the position and looks up the item again when the page is
        // clicked.
        layout.setOnClickListener(new BannerClickListener(this, position));
        return layout;
    }
}
