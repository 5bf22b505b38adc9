package com.app.gift.util;

import android.app.Activity;
import android.content.Intent;

import com.app.gift.Activity.GoTaoBaoActivity;
import com.app.gift.Entity.CommodityInfo;

/** Opens an item's purchase page. */
public class CommodityDetailShowUtil {

    /** Site 3: the caller has set the item's url. */
    public static void openCommodityDetail(Activity activity, CommodityInfo info) {
        open(activity, info.getUrl());
    }

    /** Sites 1 and 2: the item's shop page from num_iid, on Tmall for mode 2, else on Taobao. */
    public static void showTaokeItemDetail(Activity activity, CommodityInfo info) {
        open(activity, (info.getMode() == 2 ? "http://detail.tmall.com" : "http://item.taobao.com") + "/item.htm?id=" + info.getNum_iid());
    }

    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(activity, GoTaoBaoActivity.class).putExtra("url", url));
    }
}
