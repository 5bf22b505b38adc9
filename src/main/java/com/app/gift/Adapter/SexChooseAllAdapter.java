/*
 * Menu adapter that stores a context and two lists of selection groups given to its constructor.
 * As written, getCount reports zero rows, so a list using this adapter shows nothing; getItem
 * returns null, the item id is the position, and getView hands back the recycled view it receives.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.gift.Entity.IndexAllData;

import java.util.List;

/**
 *
 * 类描述: menu适配器
 *
 */
public class SexChooseAllAdapter extends BaseAdapter{


    private List<IndexAllData.DataEntity.SelectGroupEntity> firstItems;
    private List<IndexAllData.DataEntity.SelectGroupEntity> secondItems;
    private Context context;
    private String tag = "SexChooseAllAdapter";

    public SexChooseAllAdapter(Context context, List<IndexAllData.DataEntity.SelectGroupEntity> firstItems,List<IndexAllData.DataEntity.SelectGroupEntity> secondItems){
        this.context = context;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }
}
