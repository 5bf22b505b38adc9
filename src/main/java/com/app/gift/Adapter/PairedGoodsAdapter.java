/*
 * Lays the goods list out two per row: row p shows item 2p on the left and item 2p+1 on the right,
 * and getCount reports rows rather than items. Image width is fixed at construction from the
 * screen width. Each bind fills the left half, and fills the right half or hides it when no item
 * 2p+1 exists. It then attaches Left and RightItemClickListener, which map the row back to list
 * indices on a tap.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gift.Entity.GiftRecData;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

import java.util.List;

/**
 * 双列商品列表适配器，每行显示两个商品
 */
public class PairedGoodsAdapter extends BaseListAdapter<GiftRecData.DataEntity.ListEntity> {
    public PairedGoodsAdapter(Context context, List<GiftRecData.DataEntity.ListEntity> items) {
        super(context, items);
        // Takes half the screen width left after 18 dp of spacing. If the 18 dp come to 54 px on a
        // 1080 px screen, each image is (1080 - 54) / 2 = 513 px, with integer division dropping
        // any odd pixel.
        if (context != null)
            itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 18.0F)) / 2;
    }

    /**
     * The constructor body runs after this initialiser, so 0 remains only when the context was
     * null.
     */
    private int itemWidth = 0;
    private int padding = 0;
    private boolean flag = false;

    @Override
    public int getCount() {
        // Rounds the row count up: 5 items give 5/2 + 1 = 3 rows, 4 items give 2, and an empty
        // list gives 0.
        return  items.size() % 2 == 0 ? items.size() / 2 : (  items.size()/2+1);


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PairedGoodsViewHolder holder;
        if (convertView == null) {
            holder = new PairedGoodsViewHolder(this);
            convertView = View.inflate(context, R.layout.item_product_pair, null);
            holder.leftPriceView = (TextView) convertView.findViewById(R.id.item_product_pair_left_price);
            holder.rightPriceView = (TextView) convertView.findViewById(R.id.item_product_pair_right_price);
            holder.leftTitleView = (TextView) convertView.findViewById(R.id.item_product_pair_left_title);
            holder.rightTitleView = (TextView) convertView.findViewById(R.id.item_product_pair_right_title);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.item_product_pair_left_img);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.item_product_pair_right_img);
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.item_product_pair_left_label);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.item_product_pair_right_label);
            holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.item_product_pair_right_container);
            holder.leftSource = (TextView) convertView.findViewById(R.id.item_product_pair_left_source);
            holder.rightSource = (TextView) convertView.findViewById(R.id.item_product_pair_right_source);

            // The left image's params object is handed to the right image too, so both halves get
            // the same square size.
            ViewGroup.LayoutParams params = holder.leftImage.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;

            holder.leftImage.setLayoutParams(params);
            holder.rightImage.setLayoutParams(params);
            convertView.setTag(holder);
        } else
            holder = (PairedGoodsViewHolder) convertView.getTag();

        /*对item左右赋值,左列*/
        Logger.log(tag, "当前position:" + position + "-------------infosize" + items.size());
        if (position * 2 % 2 == 0) {
            GiftRecData.DataEntity.ListEntity entity = items.get(position * 2);
            // The right half exists only when index 2p+1 is in range; with 5 items, row 2 has left
            // index 4 and no index 5.
            if ((position * 2 + 1) < items.size()) {
                /*右列*/
                holder.rightContainer.setVisibility(View.VISIBLE);
                GiftRecData.DataEntity.ListEntity rightEntity = items.get(position * 2 + 1);
                holder.rightTitleView.setText(rightEntity.getTitle());
                String promotion_price = rightEntity.getPromotion_price();
                holder.rightPriceView.setText("¥ " + promotion_price);
                ImageLoader.getInstance().displayImage(rightEntity.getPic_url(), holder.rightImage,0);
                String from = rightEntity.getFrom();
                holder.rightSource.setText(from);

            } else {
                // INVISIBLE keeps the empty half's space in the row. The VISIBLE call in the other
                // branch is needed because this row view may be recycled for a full pair.
                holder.rightContainer.setVisibility(View.INVISIBLE);
            }
            /*左列*/
            holder.leftTitleView.setText(entity.getTitle());
            String promotion_price = entity.getPromotion_price();
            holder.leftPriceView.setText("¥ " + promotion_price);
            ImageLoader.getInstance().displayImage(entity.getPic_url(), holder.leftImage,0);


            entity.getSite();
            String from = entity.getFrom();
            holder.leftSource.setText(from);

        }
        holder.leftImage.setOnClickListener(new LeftItemClickListener(this, position));
        // Both listeners capture the row position, not an item index; each does its own 2p or 2p+1
        // mapping at tap time.
        holder.rightImage.setOnClickListener(new RightItemClickListener(this, position));

        return convertView;
    }
}
