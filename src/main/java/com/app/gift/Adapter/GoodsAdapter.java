/*
 * Binds a one-column list of goods, each with a square picture, a title and a reason text. The
 * picture's side is computed once in the constructor from the screen width and applied when a row
 * is first inflated. Tapping the picture opens the detail screen through GoodsClickListener.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.FindGoodsData;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

import java.util.List;

/**
 * 单列商品适配器
 */
public class GoodsAdapter extends BaseListAdapter<FindGoodsData.DataEntity.ListEntity> {

    public GoodsAdapter(Context context, List<FindGoodsData.DataEntity.ListEntity> items) {
        super(context, items);
        // The side is the screen width minus 32 dp converted by DensityUtil; if that conversion
        // gives 96 px on a 1080 px screen, the side is 984 px. With a null context it stays 0.
        if (context != null)
            itemSize = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 32.0F);
    }

    /**
     * Field initialisers run before the constructor body, so this 0 is overwritten whenever a
     * context is given.
     */
    private int itemSize = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GoodsViewHolder holder;
        if (convertView == null) {
            holder = new GoodsViewHolder(this);
            convertView = View.inflate(context, R.layout.item_goods_pic, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_goods_picture);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_goods_title);
            holder.reasonView = (TextView) convertView.findViewById(R.id.item_goods_reason);
            // The square size is written into the image's existing params only at inflation;
            // recycled rows keep it.
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            convertView.setTag(holder);
        } else
            holder = (GoodsViewHolder) convertView.getTag();

        FindGoodsData.DataEntity.ListEntity entity = getItem(position);
        Logger.log(tag, "pic_url:" + entity.getPic_url());
        ImageLoader.getInstance().displayLargeImage(entity.getPic_url(), holder.imageView,0);
        holder.titleView.setText(entity.getTitle());
        holder.reasonView.setText(entity.getReason());
        // A new listener on every bind captures this row's entity, so a recycled view opens the
        // right goods.
        holder.imageView.setOnClickListener(new GoodsClickListener(this, entity));
        return convertView;
    }

}
