/*
 * Grid adapter for a strategy category page that binds each showdata entry's picture and title
 * into a strategy_gridview_item cell. It reuses recycled cells through a
 * StrategyShowDataViewHolder kept as the view tag, and loads images through the shared
 * ImageLoader.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.StrategyCateInfo;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.Logger;

import java.util.List;

/**
 *
 * 类描述: 攻略分类页网格Adapter
 *
 */
public class StrategyShowDataAdapter extends BaseListAdapter<StrategyCateInfo.DataEntity.ListEntity.ShowdataEntity> {
    public StrategyShowDataAdapter(Context context, List<StrategyCateInfo.DataEntity.ListEntity.ShowdataEntity> items){
        super(context, items);
    }
    /**
     * Each grid cell shows one showdata entry's image and title. Both are rebound on every call,
     * and every call is logged with its position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.log(tag, "测试getview:position:" +position);
        StrategyShowDataViewHolder holder = null;
        // A new cell looks up its views once and stores them in the tag; a recycled cell reads
        // them back instead of searching again.
        if (convertView == null){
            holder = new StrategyShowDataViewHolder(this);
            convertView = View.inflate(context,R.layout.strategy_gridview_item,null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_product);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_product);
            convertView.setTag(holder);
        }else {
            holder = (StrategyShowDataViewHolder)convertView.getTag();
        }
        // Rebinding on every call matters because a recycled cell still shows the previous entry's
        // image and title.
        ImageLoader.getInstance().displayImage(items.get(position).getPic_url(), holder.imageView, 0);
        holder.titleView.setText(items.get(position).getTitle());
        return convertView;
    }
}
