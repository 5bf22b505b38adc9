/*
 * Sends click statistics. sendEvent reports an outbound-link click by passing childId to
 * ApiRequests.loadOutboundGoods. The two tab methods turn a tab index into a fixed event name and
 * pass it with the context to b_2.a. In all three methods, a null context sends nothing.
 */
package com.app.gift.api;

import android.content.Context;

/**
 * 负责发送统计事件的类
 */
public class StatisticsHelper {
    /**
     * volatile makes the double-checked creation in getInstance see a fully built helper.
     */
    private static volatile StatisticsHelper instance;

    /**
     * Private, so getInstance is the only way to get a helper.
     */
    private StatisticsHelper() {

    }

    public static StatisticsHelper getInstance() {
        if (instance == null) {
            synchronized (StatisticsHelper.class) {
                if (instance == null) {
                    instance = new StatisticsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 发送点击 外链 事件
     * @param childId
     */
    public void sendEvent(Context context, String childId) {
        if (context != null) {
            // Only the context is checked; childId and the null third argument go to
            // loadOutboundGoods as they are.
            ApiRequests.loadOutboundGoods(context, childId, null);
        }
    }

    /**
     * 发送点击 Banner tab 事件, index 取值范围 [0, 9]
     */
    public void sendBannerTabEvent(Context context, int index) {
        if (context != null) {
            // An index sends "banner_tab" plus index+1, so 0 sends "banner_tab1" and 9 sends
            // "banner_tab10". Values outside 0 to 9 send nothing.
            switch (index) {
                // Each case passes one literal name, so adding a tab means adding a case with its
                // own name.
                case 0:
                    com.umeng.a.b_2.a(context, "banner_tab1");
                    break;
                case 1:
                    com.umeng.a.b_2.a(context, "banner_tab2");
                    break;
                case 2:
                    com.umeng.a.b_2.a(context, "banner_tab3");
                    break;
                case 3:
                    com.umeng.a.b_2.a(context, "banner_tab4");
                    break;
                case 4:
                    com.umeng.a.b_2.a(context, "banner_tab5");
                    break;
                case 5:
                    com.umeng.a.b_2.a(context, "banner_tab6");
                    break;
                case 6:
                    com.umeng.a.b_2.a(context, "banner_tab7");
                    break;
                case 7:
                    com.umeng.a.b_2.a(context, "banner_tab8");
                    break;
                case 8:
                    com.umeng.a.b_2.a(context, "banner_tab9");
                    break;
                case 9:
                    com.umeng.a.b_2.a(context, "banner_tab10");
                    break;
            }
        }
    }

    /**
     * 发送点击 Index tab 事件, index 取值范围 [0, 4]
     */
    public void sendIndexTabEvent(Context context, int index) {
        if (context != null) {
            // An index sends "index_tab" plus index+1, so 0 sends "index_tab1" and 4 sends
            // "index_tab5". Values outside 0 to 4 send nothing.
            switch (index) {
                // The five cases follow the banner ones, with the index_tab prefix.
                case 0:
                    com.umeng.a.b_2.a(context, "index_tab1");
                    break;
                case 1:
                    com.umeng.a.b_2.a(context, "index_tab2");
                    break;
                case 2:
                    com.umeng.a.b_2.a(context, "index_tab3");
                    break;
                case 3:
                    com.umeng.a.b_2.a(context, "index_tab4");
                    break;
                case 4:
                    com.umeng.a.b_2.a(context, "index_tab5");
                    break;
            }
        }
    }
}
