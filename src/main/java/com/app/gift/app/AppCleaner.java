package com.app.gift.app;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;

public class AppCleaner extends com.app.gift.common.AppCleaner {

    /** Run when MainActivity is destroyed: drops the tab fragments cached for it. */
    public static void clean() {
        if (needClear) {
            CategoryFragmentFactory.cateFragments.clear();
            needClear = false;
        }
    }
}
