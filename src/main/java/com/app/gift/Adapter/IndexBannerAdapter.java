/*
 * Feeds the home banner carousel. It reports the number of NavEntity items to the LoopPagerAdapter
 * base through getRealCount. Each page is built by loading the item's image URL with
 * banner_default as the placeholder, and taps go to BannerNavClickListener with that position.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.gift.Entity.IndexData.DataEntity.NavEntity;
import com.app.gift.R;
import com.app.gift.Widget.RollPagerView;
import com.app.gift.Widget.adapter.LoopPagerAdapter;
import com.app.gift.api.ImageLoader;

import java.util.List;

public class IndexBannerAdapter extends LoopPagerAdapter {
    Context context;
    List<NavEntity> navItems;

    public IndexBannerAdapter(final RollPagerView viewPager, final Context context, final List<NavEntity> navItems) {
        super(viewPager);
        this.context = context;
        this.navItems = navItems;
    }

    @Override
    protected int getRealCount() {
        return navItems.size();
    }

    @Override
    public View getView(final ViewGroup container, final int position) {

        final View layout = View.inflate(context, R.layout.item_banner, null);
        final ImageView icon = (ImageView) layout.findViewById(R.id.icon_image);

        // position indexes navItems directly, so it must lie in the range 0 to getRealCount()
        // minus 1.
        final String url = navItems.get(position).getImage_url();
        ImageLoader.getInstance().displayImage(url, R.drawable.banner_default, icon, null);
        layout.setOnClickListener(new BannerNavClickListener(this, position));
        return layout;
    }
}
