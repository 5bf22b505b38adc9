/*
 * Shows a user's collected gifts two to a list row: row p shows item 2p in the left cell and item
 * 2p+1 in the right cell. getView binds both cells from the shared items list and records, for
 * each item index, whether its promotion price was null in leftEmptyFlags or rightEmptyFlags. It
 * also attaches new click listeners that capture the row position. A favorite click stores the
 * chosen id and index in selectedId and selectedPosition, then sends an add or delete request
 * whose reply goes to one of four shared callbacks. Those callbacks update the stored collect ids,
 * may drop the item from items, and call notifyDataSetChanged. getCount returns rows, not items.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Entity.GiftCollectData;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ImageLoader;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

import java.util.HashMap;
import java.util.List;

public class GiftCollectAdapter extends BaseListAdapter<GiftCollectData.DataEntity.ListEntity> {
    private boolean hasMore = true;
    private boolean isRefreshing = false;
    /**
     * Pixel width and height of one cell's square image, set once in the constructor; stays 0 when
     * the constructor gets a null context.
     */
    private int columnWidth = 0;
    private int extraOffset = 0;

    private boolean enabled = true;

    /**
     * The adapter's context cast to BaseActivity; the favorite listeners and the callbacks use it
     * to show and hide the progress bar.
     */
    BaseActivity activity;
    /**
     * Item index, not row index, of the last favorite click: 2p for a left cell, 2p+1 for a right
     * cell. The callbacks read it when the reply arrives, not when the request was sent.
     */
    int selectedPosition;
    /**
     * Id of that same item; the add callbacks append it to the stored collect ids and the remove
     * callbacks search for it.
     */
    String selectedId;

    /**
     * Keyed by item index; true when that item had a null promotion price at its last bind.
     * LeftRemoveCallback reads the entry for selectedPosition to decide whether to delete the item
     * from items.
     */
    HashMap<Integer, Boolean> leftEmptyFlags = new HashMap<>();
    /**
     * The same flags for right-cell items (odd indexes), read by RightRemoveCallback.
     */
    HashMap<Integer, Boolean> rightEmptyFlags = new HashMap<>();

    /**
     * One instance of each callback is shared by every row, so each learns which item to act on
     * only from selectedId and selectedPosition.
     */
    ResponseCallback leftAddCallback = new LeftAddCallback(this);
    ResponseCallback leftRemoveCallback = new LeftRemoveCallback(this);
    ResponseCallback rightAddCallback = new RightAddCallback(this);
    ResponseCallback rightRemoveCallback = new RightRemoveCallback(this);

    public GiftCollectAdapter(Context context, List<GiftCollectData.DataEntity.ListEntity> entities) {
        super(context, entities);

        if (context != null) {
            // The two columns split the screen width minus 18 dp. For example, on a
            // 1080-pixel-wide screen where dip2px gives 54 for 18 dp, (1080 − 54) / 2 = 513 pixels
            // per image.
            columnWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 18.0F)) / 2;

            // this.context is the context held by the base adapter; a context that is not a
            // BaseActivity throws ClassCastException here.
            activity = (BaseActivity) this.context;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiftCollectHolder holder;

        // For a new row view, look up its views once and keep them in a holder on the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new GiftCollectHolder(this);
            convertView = View.inflate(context, com.app.gift.R.layout.item_gift_collect, null);

            holder.leftPriceText = (TextView) convertView.findViewById(com.app.gift.R.id.collect_gift_price_left);
            holder.rightPriceText = (TextView) convertView.findViewById(com.app.gift.R.id.collect_gift_price_right);
            holder.leftNameText = (TextView) convertView.findViewById(com.app.gift.R.id.collect_gift_name_left);
            holder.rightNameText = (TextView) convertView.findViewById(com.app.gift.R.id.collect_gift_name_right);
            holder.leftImage = (ImageView) convertView.findViewById(com.app.gift.R.id.collect_gift_image_left);
            holder.rightImage = (ImageView) convertView.findViewById(com.app.gift.R.id.collect_gift_image_right);
            holder.leftFavoriteIcon = (ImageView) convertView.findViewById(com.app.gift.R.id.collect_favorite_gift_left);
            holder.rightFavoriteIcon = (ImageView) convertView.findViewById(com.app.gift.R.id.collect_favorite_gift_right);
            holder.rightContainer = (LinearLayout) convertView.findViewById(com.app.gift.R.id.collect_gift_right);
            holder.leftContainer = (LinearLayout) convertView.findViewById(com.app.gift.R.id.collect_gift_left);

            ViewGroup.LayoutParams leftImageLayoutParams = holder.leftImage.getLayoutParams();
            leftImageLayoutParams.width = columnWidth;
            leftImageLayoutParams.height = columnWidth; // 1:1 图片，高等于宽
            holder.leftImage.setLayoutParams(leftImageLayoutParams);
            // Both images get the same LayoutParams object, so both are columnWidth wide and high.
            holder.rightImage.setLayoutParams(leftImageLayoutParams);

            convertView.setTag(holder);
        } else {
            holder = (GiftCollectHolder) convertView.getTag();
        }

        Logger.d(tag, "getView--------执行中");
        if (position * 2 % 2 == 0) {

            final GiftCollectData.DataEntity.ListEntity leftEntity;

            leftEntity = items.get(position * 2);

            // The right cell is filled only when a next item exists. With 5 items, row 2 has left
            // index 4, and index 5 is not below 5, so its right cell goes invisible.
            if (position * 2 + 1 < items.size()) {
                holder.rightContainer.setVisibility(View.VISIBLE);

                final GiftCollectData.DataEntity.ListEntity rightEntity;

                rightEntity = items.get(position * 2 + 1);

                holder.rightNameText.setText(rightEntity.getTitle());

                String rightPrice = rightEntity.getPromotion_price();

                // A null promotion price blanks the price text; otherwise the price is shown after
                // a yen sign.
                if (rightPrice == null) {
                    holder.rightPriceText.setText("");
                } else {
                    holder.rightPriceText.setText("¥ " + rightPrice);
                }
                // A null price also hides the image, shows the no-thumb background and flags the
                // index, so a later remove reply drops the item from the list. A priced item gets
                // a white background, which also resets a recycled row that showed the
                // placeholder.
                if (rightPrice == null) {
                    holder.rightImage.setVisibility(View.INVISIBLE);
                    holder.rightContainer.setBackgroundDrawable(context.getResources().getDrawable(com.app.gift.R.drawable.bg_no_thumb));

                    rightEmptyFlags.put(position * 2 + 1, true);
                } else {
                    rightEmptyFlags.put(position * 2 + 1, false);
                    holder.rightImage.setVisibility(View.VISIBLE);
                    holder.rightContainer.setBackgroundColor(context.getResources().getColor(com.app.gift.R.color.white));
                    ImageLoader.getInstance().displayImage(rightEntity.getPic_url(), holder.rightImage, 0);
                }

                // The favorite state comes from the collect ids stored through DBHelper, not from
                // the entity. The callbacks must therefore save the store before
                // notifyDataSetChanged for the icon to change.
                if (DBHelper.getInstance(context).isGiftCollected(items.get(position * 2 + 1).getId())) {
                    holder.rightFavoriteIcon.setImageResource(com.app.gift.R.drawable.favorite_pressed);
                } else {
                    holder.rightFavoriteIcon.setImageResource(com.app.gift.R.drawable.favorite_normal);
                }

                // The listener captures the row position and works out the item index 2p+1 itself.
                holder.rightFavoriteIcon.setOnClickListener(new RightFavoriteClickListener(this, position));

            } else {
                // INVISIBLE keeps the cell's space in the layout.
                holder.rightContainer.setVisibility(View.INVISIBLE);
            }

            holder.leftNameText.setText(leftEntity.getTitle());

            String leftPrice = leftEntity.getPromotion_price();
            if (leftPrice == null) {
                holder.leftPriceText.setText("");
            } else {
                holder.leftPriceText.setText("¥ " + leftPrice);
            }
            // The left cell is handled the same way, keyed by the even index 2p.
            if (leftPrice == null) {
                leftEmptyFlags.put(position * 2, true);
                holder.leftImage.setVisibility(View.INVISIBLE);
                holder.leftContainer.setBackgroundDrawable(context.getResources().getDrawable(com.app.gift.R.drawable.bg_no_thumb));
            } else {
                leftEmptyFlags.put(position * 2, false);
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.leftContainer.setBackgroundColor(context.getResources().getColor(com.app.gift.R.color.white));
                ImageLoader.getInstance().displayImage(leftEntity.getPic_url(), holder.leftImage, 0);
            }

            if (DBHelper.getInstance(context).isGiftCollected(items.get(position * 2).getId())) {
                holder.leftFavoriteIcon.setImageResource(com.app.gift.R.drawable.favorite_pressed);

            } else {
                holder.leftFavoriteIcon.setImageResource(com.app.gift.R.drawable.favorite_normal);
            }

            holder.leftFavoriteIcon.setOnClickListener(new LeftFavoriteClickListener(this, position));
        }

        // Image taps open the detail page of item 2p or 2p+1.
        holder.leftImage.setOnClickListener(new LeftCollectItemClickListener(this, position));

        holder.rightImage.setOnClickListener(new RightCollectItemClickListener(this, position));

        return convertView;
    }

    @Override
    public int getCount() {
        // Rows are the item count halved and rounded up: 4 items give 2 rows, 5 give 3, and 0 give
        // 0.
        if (items.size() % 2 == 0) {
            return items.size() / 2;
        } else {
            int res = items.size() / 2;

            return res + 1;
        }
    }
}
