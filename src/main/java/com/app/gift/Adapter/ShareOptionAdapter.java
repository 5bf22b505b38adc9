/*
 * Binds share options to rows of item_share_option, each showing an icon and a title. getView
 * takes a recycled row's ShareOptionViewHolder from the tag, or inflates the layout and caches its
 * two views, then fills them from the option at that position.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.ShareOption;
import com.app.gift.R;

import java.util.List;

/**
 *
 * 类描述: 分享适配器
 *
 */
public class ShareOptionAdapter extends BaseListAdapter<ShareOption> {
    public ShareOptionAdapter(Context context, List<ShareOption> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareOptionViewHolder holder = null;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_share_option, null);
            holder = new ShareOptionViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.option_text);
            convertView.setTag(holder);
        }else {
            holder = (ShareOptionViewHolder)convertView.getTag();
        }
        ShareOption entity = getItem(position);
        String title = entity.getTitle();
        // A null or empty title leaves the TextView with whatever text it already holds, while the
        // icon below is set on every bind.
        if ( !TextUtils.isEmpty(title)){
            holder.titleView.setText(title);
        }
        holder.icon.setImageResource(entity.getLogResId());
        return convertView;
    }
}
