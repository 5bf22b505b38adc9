/*
 * Binds selection groups to rows of select_group_item2, setting each row's title from the group at
 * that position and adding a bottom gap after every third item.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gift.Entity.IndexData;
import com.app.gift.R;
import com.app.gift.util.DensityUtil;

import java.util.List;

/**
 *
 * 类描述:针对选择分类的列表式展示
 *
 */
public class SelectGroupAdapter2 extends BaseListAdapter<IndexData.DataEntity.SelectGroupEntity> {
    public SelectGroupAdapter2(Context context, List<IndexData.DataEntity.SelectGroupEntity> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectGroupViewHolder2 holder = null;
        if (convertView == null){
            holder = new SelectGroupViewHolder2(this);
            convertView = View.inflate(context, R.layout.select_group_item2,null);
            holder.titleView = (TextView) convertView.findViewById(R.id.group_item_text);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_container);
            convertView.setTag(holder);
        }else {
            holder = (SelectGroupViewHolder2)convertView.getTag();
        }

        //判断是否为每行的第三个

        if ((position+1) % 3 == 0){

            // Positions 2, 5, 8 and so on match, since position+1 is then a multiple of 3; for
            // position 5, 6 % 3 = 0. setPadding replaces all four sides, leaving left, top and
            // right at 0 and the bottom at 10 dp as converted by DensityUtil.dip2px.
            holder.container.setPadding(0,0,0, DensityUtil.dip2px(context,10));

        }

        IndexData.DataEntity.SelectGroupEntity entity = items.get(position);
        holder.titleView.setText(entity.getTitle());
        return convertView;
    }
}
