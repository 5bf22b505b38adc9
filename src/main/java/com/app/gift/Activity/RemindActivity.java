/*
 * Shows a screen built from the activity_remind layout with the inherited back button, an empty
 * navigation title, and the base class's extra header button made visible, greyed and resized.
 */
package com.app.gift.Activity;

import android.view.View;
import android.view.ViewGroup;

import com.app.gift.R;
import com.app.gift.util.DensityUtil;

public class RemindActivity extends BaseActivity {


    @Override
    protected int getLayoutID() {
        return R.layout.activity_remind;
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    protected void initUI() {
        setNavTitle("");
        setupOtherButton();
    }


    /**
     * Width and height pass through DensityUtil.dp2px, so the button stays 60 by 22 dp on any
     * screen density; the sizes are written into the button's existing layout params object.
     */
    private void setupOtherButton() {
        getOtherButton().setVisibility(View.VISIBLE);
        getOtherButton().setText("");
        getOtherButton().setTextColor(getResources().getColor(R.color.color_b4b4b4));
        ViewGroup.LayoutParams layoutParams = getOtherButton().getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(RemindActivity.this,60.0f);
        layoutParams.height = DensityUtil.dp2px(RemindActivity.this,22.0f);
    }

}
