/*
 * Binds the gift screening list, where each entry's showdata list decides the row's shape. Two
 * items fill the paired layout. A single item of gift_type 2 fills the wide single layout. A
 * single item of any other type fills only the first half of the paired layout. A date header
 * appears only on the first row. Taps go to ScreenLeftClickListener, ScreenRightClickListener,
 * StrategyBannerClickListener or ScreenSingleClickListener, each given the showdata list or item
 * bound to that row.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Entity.GiftScreenData;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.DensityUtil;

import java.util.List;

/**
 * 礼物筛选列表适配器
 */
public class ScreenAdapter extends BaseListAdapter<GiftScreenData.DataEntity.ListEntity> {

    public ScreenAdapter(Context context, List<GiftScreenData.DataEntity.ListEntity> items) {
        super(context, items);
        // Takes half the screen width after 18 dp of spacing, as an integer. This runs after the
        // field initialiser below, so 0 remains only with a null context.
        if (context != null)
            itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 18.0F)) / 2;
    }

    /**
     * Shared pixel width and height for both pair pictures, applied only when a row is first
     * inflated.
     */
    private int itemWidth = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftItemHolder holder;
        if (convertView == null) {
            holder = new GiftItemHolder(this);
            convertView = View.inflate(context, R.layout.item_gift_pair, null);
            holder.firstPicture = (ImageView) convertView.findViewById(R.id.item_gift_first_picture);
            holder.secondPicture = (ImageView) convertView.findViewById(R.id.item_gift_second_picture);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.item_gift_first_title);
            holder.secondTitle = (TextView) convertView.findViewById(R.id.item_gift_second_title);
            holder.firstPrice = (TextView) convertView.findViewById(R.id.item_gift_first_price);
            holder.secondPrice = (TextView) convertView.findViewById(R.id.item_gift_second_price);
            holder.firstBadge = (ImageView) convertView.findViewById(R.id.item_gift_first_badge);
            holder.secondBadge = (ImageView) convertView.findViewById(R.id.item_gift_second_badge);
            holder.pairLayout = (LinearLayout) convertView.findViewById(R.id.item_gift_pair_layout);
            holder.singleBadge = (ImageView) convertView.findViewById(R.id.item_gift_singleton_badge);
            holder.singlePicture = (ImageView) convertView.findViewById(R.id.item_gift_singleton_image);
            holder.singleTitle = (TextView) convertView.findViewById(R.id.item_gift_singleton_title);
            holder.singleLayout = (RelativeLayout) convertView.findViewById(R.id.item_gift_singleton_layout);
            holder.dateHeader = convertView.findViewById(R.id.item_gift_date_header);
            holder.firstSource = (TextView) convertView.findViewById(R.id.item_gift_first_source);
            holder.secondSource = (TextView) convertView.findViewById(R.id.item_gift_second_source);
            holder.secondLayout = (RelativeLayout) convertView.findViewById(R.id.item_gift_container_second);

            // One params object goes to both pictures, so first and second are the same square. It
            // is set only on inflation, and recycled rows keep it.
            ViewGroup.LayoutParams params = holder.firstPicture.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;

            holder.firstPicture.setLayoutParams(params);
            holder.secondPicture.setLayoutParams(params);
            convertView.setTag(holder);
        } else
            holder = (GiftItemHolder) convertView.getTag();

        /*对item左右赋值*/
        GiftScreenData.DataEntity.ListEntity entity = getItem(position);
        List<GiftScreenData.DataEntity.ListEntity.ShowdataEntity> showdata = entity.getShowdata();
        // Set both ways because a recycled first-row view would otherwise carry a visible header
        // onto later rows.
        if (position == 0)
            holder.dateHeader.setVisibility(View.VISIBLE);
        else
            holder.dateHeader.setVisibility(View.GONE);

        // Showdata sizes other than 1 and 2, including an empty list, match neither branch, so the
        // row's views keep their previous visibility and content.
        if (showdata.size() == 2) {
            holder.pairLayout.setVisibility(View.VISIBLE);
            holder.secondLayout.setVisibility(View.VISIBLE);
            // All three containers are set explicitly in each branch, because a recycled row may
            // come from a differently shaped row.
            holder.singleLayout.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(showdata.get(0).getPic_url(), holder.firstPicture,0);
            ImageLoader.getInstance().displayImage(showdata.get(1).getPic_url(), holder.secondPicture,0);
            holder.firstTitle.setText(showdata.get(0).getTitle());
            holder.secondTitle.setText(showdata.get(1).getTitle());
            holder.firstPrice.setText(showdata.get(0).getPromotion_price());
            holder.secondPrice.setText(showdata.get(1).getPromotion_price());

            showdata.get(0).getSite();
            showdata.get(1).getSite();
            String leftImgFrom = showdata.get(0).getFrom();
            String rightImgFrom = showdata.get(1).getFrom();

            holder.firstSource.setText(leftImgFrom);

            holder.secondSource.setText(rightImgFrom);

            // Both listeners capture the whole showdata list; the left one reads index 0 and the
            // right one index 1 at tap time.
            holder.firstPicture.setOnClickListener(new ScreenLeftClickListener(this, showdata));
            holder.secondPicture.setOnClickListener(new ScreenRightClickListener(this, showdata));

        } else if (showdata.size() == 1) {
            /*单个大图宣传或单个商品图*/

            int type = showdata.get(0).getGift_type();
            // Type 2 switches to the single wide layout; any other type for a lone item uses the
            // first half of the paired layout.
            if (type == 2) {
                holder.pairLayout.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                GiftScreenData.DataEntity.ListEntity listEntity = getItem(0);
                GiftScreenData.DataEntity.ListEntity.ShowdataEntity showdataEntity = showdata.get(0);
                ImageLoader.getInstance().displayBannerImage(showdataEntity.getPic_url(), holder.singlePicture,0);

                holder.singleTitle.setText(showdataEntity.getTitle());
                holder.singlePicture.setOnClickListener(new StrategyBannerClickListener(this,
                        showdataEntity));

            } else {
                holder.pairLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the second half's space in the layout while showing nothing in
                // it.
                holder.secondLayout.setVisibility(View.INVISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(showdata.get(0).getPic_url(), holder.firstPicture,0);
                holder.firstTitle.setText(showdata.get(0).getTitle());
                // The hidden half's texts are blanked so a recycled paired row leaves no stale
                // values behind.
                holder.secondTitle.setText("");
                holder.firstPrice.setText(showdata.get(0).getPromotion_price());
                holder.secondPrice.setText("");

                String leftImgFrom = showdata.get(0).getFrom();
                holder.firstSource.setText(leftImgFrom);
                holder.secondSource.setText("");
                holder.firstPicture.setOnClickListener(new ScreenSingleClickListener(this, showdata));
            }

        }
        return convertView;
    }
}
