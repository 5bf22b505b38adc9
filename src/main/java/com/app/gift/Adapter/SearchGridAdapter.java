/*
 * Shows search results two per row: row n binds item 2n on the left and item 2n+1 on the right, so
 * getCount reports half the item count rounded up. The constructor computes one square image size
 * from the screen width, and getView applies it to both images when it inflates a row. Each half
 * gets its own click listener holding the row position, and that listener turns the position back
 * into an item index when tapped.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gift.Entity.SearchData;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

import java.util.List;

/**
 *
 * 类描述: 搜索页商品适配器
 *
 */
public class SearchGridAdapter extends BaseListAdapter<SearchData.DataEntity.ListEntity> {

    /**
     * Side length in pixels of each product image; stays 0 when the adapter is built with a null
     * context.
     */
    private int itemWidth = 0;

    public SearchGridAdapter(Context context, List<SearchData.DataEntity.ListEntity> items){
        super(context, items);
        if (context != null){
            // Screen width minus an 18 dp gap, split between two columns; for example a 1080-pixel
            // screen where dip2px returns 54 gives (1080 - 54) / 2 = 513.
            itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 18f))/2 ;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchGridViewHolder holder = null;
        if (convertView == null){
            holder = new SearchGridViewHolder(this);
            convertView = View.inflate(context, R.layout.delicacy_grid_item, null);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.left_price);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.right_price);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.right_title);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.left_image);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.right_image);
            holder.leftBadge = (ImageView) convertView.findViewById(R.id.left_badge);
            holder.rightBadge = (ImageView) convertView.findViewById(R.id.right_badge);
            holder.rightContainer =  (LinearLayout) convertView.findViewById(R.id.part_right_container);
            holder.leftContainer =  (LinearLayout) convertView.findViewById(R.id.part_container);
            holder.leftSource =  (TextView) convertView.findViewById(R.id.left_source);
            holder.rightSource =  (TextView) convertView.findViewById(R.id.right_source);
            // The left and right images are given the same LayoutParams object, so both become
            // itemWidth by itemWidth and a later change to one changes the other.
            ViewGroup.LayoutParams layoutParams = holder.leftImage.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            holder.leftImage.setLayoutParams(layoutParams);
            holder.rightImage.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }else {
            holder = (SearchGridViewHolder)convertView.getTag();
        }
        Logger.log(tag, "getView执行中");

        SearchData.DataEntity.ListEntity entity = null;
        if (position*2 % 2 == 0){
            entity = items.get(position*2);
        }else { return convertView;}
        // The right slot is filled only when item 2n+1 exists; with 5 items, row 2 binds item 4 on
        // the left and hides the right half.
        if (position*2 + 1 < items.size()){
            holder.rightContainer.setVisibility(View.VISIBLE);
            SearchData.DataEntity.ListEntity rightEntity = items.get(position*2 + 1);
            holder.rightTitle.setText(rightEntity.getTitle());
            double price = rightEntity.getPromotion_price();
            holder.rightPrice.setText("¥ " + String.valueOf(price));
            ImageLoader.getInstance().displayImage(rightEntity.getPic_url(), holder.rightImage, 0);
            String badge =  rightEntity.getSite();
            String source = rightEntity.getFrom();
            holder.rightSource.setText(source);
            holder.rightContainer.setOnClickListener(new SearchRightClickListener(this,position));
        }else {
            // INVISIBLE rather than GONE keeps the empty half's space, so a lone left item stays
            // in the left column.
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }
        holder.leftTitle.setText(entity.getTitle());
        double price = entity.getPromotion_price();
        holder.leftPrice.setText("¥ "+String.valueOf(price));
        ImageLoader.getInstance().displayImage(entity.getPic_url(), holder.leftImage, 0);
        String badge = entity.getSite();
        String source = entity.getFrom();
        holder.leftSource.setText(source);
        holder.leftContainer.setOnClickListener(new SearchLeftClickListener(this,position));
        return convertView;
    }

    @Override
    public int getCount() {
        // Rows needed at two items each: 6 items give 3 rows, and 5 items give 5 / 2 + 1 = 3 rows.
        if (items.size()%2 == 0){
            return items.size()/2;
        }else {
            return items.size()/2 + 1;
        }
    }
}
