/*
 * Lays out each filtered gift group as one row: a group of two becomes a side-by-side pair of
 * product cards, a single entry of gift type 2 becomes a wide banner, and any other single entry
 * fills the left card only. Row views are inflated once, and their views are cached in a
 * DealCardHolder kept as the tag. Each bind then sets visibility, images and texts for the current
 * group and attaches new click listeners that open commodity or strategy detail. The square image
 * size is worked out once in the constructor from the screen width.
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

public class GiftScreenAdapter extends BaseListAdapter<GiftScreenData.DataEntity.ListEntity> {

    /**
     * Side length in pixels of each square pair image; it stays 0 when the adapter is built
     * without a context.
     */
    private int itemWidth = 0;


    public GiftScreenAdapter(Context context, List<GiftScreenData.DataEntity.ListEntity> objects) {
        super(context, objects);
        if (context != null) {
            // Half the screen width after an 18dp allowance: if dip2px turns 18dp into 54px on a
            // 1080px screen, each image is (1080 - 54) / 2 = 513px.
            this.itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 18.0F)) / 2;
        }
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DealCardHolder holder = null;
        if (convertView == null) {
            holder = new DealCardHolder(this);
            convertView = View.inflate(this.context, R.layout.item_listview_dealcard, null);
            holder.imageOne = (ImageView) convertView.findViewById(R.id.image_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
            holder.textOne = (TextView) convertView.findViewById(R.id.text_one);
            holder.textTwo = (TextView) convertView.findViewById(R.id.text_two);
            holder.textThree = (TextView) convertView.findViewById(R.id.text_three);
            holder.textFour = (TextView) convertView.findViewById(R.id.text_four);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.image_three);
            holder.imageFour = (ImageView) convertView.findViewById(R.id.image_four);
            holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.item_container);
            holder.singleImageOne = (ImageView) convertView.findViewById(R.id.single_image_one);
            holder.singleImageTwo = (ImageView) convertView.findViewById(R.id.single_image_two);
            holder.singleTextOne = (TextView) convertView.findViewById(R.id.single_text_one);
            holder.singleLayout = (RelativeLayout) convertView.findViewById(R.id.single_layout);
            holder.dividerView = convertView.findViewById(R.id.divide_view);
            holder.sourceOne = (TextView) convertView.findViewById(R.id.source_one);
            holder.sourceTwo = (TextView) convertView.findViewById(R.id.source_two);
            holder.pairLayout = (RelativeLayout) convertView.findViewById(R.id.pair_layout);
            // One LayoutParams object is resized and set on both pair images, so the two always
            // share the same square size.
            ViewGroup.LayoutParams params = holder.imageOne.getLayoutParams();
            params.width = this.itemWidth;
            params.height = this.itemWidth;
            holder.imageOne.setLayoutParams(params);
            holder.imageTwo.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (DealCardHolder) convertView.getTag();
        }
        // getShowdata must not return null, since its size picks the branch below.
        List<GiftScreenData.DataEntity.ListEntity.ShowdataEntity> showDataList = getItem(position).getShowdata();

        // Only the first row shows the divider; the explicit GONE is needed because a recycled
        // first-row view would otherwise keep it visible.
        if (position == 0) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }


        // A group whose size is neither one nor two skips both branches and keeps whatever
        // visibility, text and listeners the recycled view last had.
        if (showDataList.size() == 2) {
            holder.containerLayout.setVisibility(View.VISIBLE);
            holder.pairLayout.setVisibility(View.VISIBLE);
            holder.singleLayout.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(showDataList.get(0).getPic_url(), holder.imageOne, 0);
            ImageLoader.getInstance().displayImage(showDataList.get(1).getPic_url(), holder.imageTwo, 0);
            holder.textOne.setText(showDataList.get(0).getTitle());
            holder.textTwo.setText(showDataList.get(1).getTitle());
            holder.textThree.setText(showDataList.get(0).getPromotion_price());
            holder.textFour.setText(showDataList.get(1).getPromotion_price());
            showDataList.get(0).getSite();
            showDataList.get(1).getSite();
            String fromOne = showDataList.get(0).getFrom();
            String fromTwo = showDataList.get(1).getFrom();
            holder.sourceOne.setText(fromOne);
            holder.sourceTwo.setText(fromTwo);


            // New listeners are made on every bind, so a recycled view never opens the entry of a
            // group it showed earlier.
            holder.imageOne.setOnClickListener(new GiftPairFirstClickListener(this, showDataList));
            holder.imageTwo.setOnClickListener(new GiftPairSecondClickListener(this,showDataList));
        } else if (showDataList.size() == 1) {


            // This branch hides the card container and shows the wide single layout, whose tap
            // opens strategy detail instead of commodity detail.
            if (showDataList.get(0).getGift_type() == 2) {//是攻略
                holder.containerLayout.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);

                GiftScreenData.DataEntity.ListEntity listRows = getItem(0);
                GiftScreenData.DataEntity.ListEntity.ShowdataEntity showRows = showDataList.get(0);


                ImageLoader.getInstance().displayLargeImage(showRows.getPic_url(),
                        holder.singleImageTwo, 0);
                holder.singleTextOne.setText(showRows.getTitle());


                holder.singleImageTwo.setOnClickListener(new StrategyGiftClickListener(this, showRows));

            } else {
                holder.containerLayout.setVisibility(View.VISIBLE);
                // The pair layout becomes INVISIBLE rather than GONE, so it still takes its space
                // and the first card keeps its place and width.
                holder.pairLayout.setVisibility(View.INVISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(showDataList.get(0).getPic_url(), holder.imageOne, 0);
                holder.textOne.setText(showDataList.get(0).getTitle());
                // The second card's texts are cleared because a recycled pair row would otherwise
                // still show the previous group's second item.
                holder.textTwo.setText("");
                holder.textThree.setText(showDataList.get(0).getPromotion_price());
                holder.textFour.setText("");
                String fromOne = showDataList.get(0).getFrom();
                holder.sourceOne.setText(fromOne);
                holder.sourceTwo.setText("");

                // The single-entry listener always opens the group's first entry, matching the
                // only card shown.
                holder.imageOne.setOnClickListener(new SingleGiftClickListener(this, showDataList));
            }
        }
        return convertView;
    }

}
