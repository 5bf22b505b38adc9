/*
 * Fills a fixed five-cell grid of role shortcuts: the first four cells show a picture and title
 * from the given list, and the fifth always shows a built-in drawable and label. The constructor
 * compares the screen width with five 28dp pictures plus five 40dp allowances. When they do not
 * fit, it switches to compact mode with a smaller picture size, which is applied to each cell as
 * it is inflated.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.IndexData.DataEntity.IndexRoleEntity;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

import java.util.List;

public class IndexRoleAdapter extends BaseListAdapter<IndexRoleEntity> {

    /**
     * Picture side in pixels for compact mode; it is read only when compact is true.
     */
    private int itemSize = 0;

    /**
     * Set once in the constructor; when false, cells keep the picture size given by the layout.
     */
    private boolean compact = false;

    public IndexRoleAdapter(Context context, List<IndexRoleEntity> objects) {
        super(context, objects);

        int originPictureSum = DensityUtil.dip2px(this.context, 28.0F) * 5;
        int originLayoutSum = DensityUtil.dip2px(this.context, 40.0F) * 5;
        // On narrower screens, pictures shrink to a fifth of the width left after the 40dp layout
        // allowances. For example, at 600px and density 2: (600 - 400) / 5 = 40px.
        if (AppInfoUtil.getScreenWidth(this.context) - (originPictureSum + originLayoutSum) < 0) {
            this.itemSize = (AppInfoUtil.getScreenWidth(this.context) - originLayoutSum) / 5;
            this.compact = true;
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at five whatever the list holds, so the list needs at least four
        // entries for positions 0 to 3.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        IndexRoleViewHolder holder = null;
        if (convertView == null) {
            holder = new IndexRoleViewHolder(this);
            convertView = View.inflate(this.context, R.layout.item_gridview_index, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.role_image);
            holder.title = (TextView) convertView.findViewById(R.id.role_title);
            // The size is applied only when a cell is first inflated, because recycled cells
            // already carry the params they were given then.
            if (this.compact) {
                ViewGroup.LayoutParams params = holder.picture.getLayoutParams();
                params.width = this.itemSize;
                params.height = this.itemSize;
            }
            convertView.setTag(holder);
        } else {
            holder = (IndexRoleViewHolder) convertView.getTag();
        }
        // Position 4 never reads the list, so any fifth list entry is not shown.
        if (position == 4) {
            holder.picture.setImageResource(R.drawable.more);
            holder.title.setText("更多");
        } else {
            IndexRoleEntity rows = getItem(position);
            Logger.log(this.tag, "title:" + rows.getIndex_title());
            ImageLoader.getInstance().displayImage(rows.getPic_url(), holder.picture, 0);
            holder.title.setText(rows.getIndex_title());
        }
        return convertView;
    }
}
