/*
 * Decides at launch whether to show a four-page swipe guide or go straight to MainActivity, based
 * on two stored preferences and the app's version code. The guide shows on the very first run (no
 * version stored and the first-load flag still true) and again after any upgrade (current version
 * code above the stored one). Showing the guide stores the current version code and clears the
 * first-load flag, so the next launch skips it. On the guide's last page, a left swipe reported
 * through onGuideTouch opens MainActivity and closes this screen.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.app.gift.Adapter.GuideAdapter;
import com.app.gift.Adapter.OnGuideNextListener;
import com.app.gift.R;
import com.app.gift.Widget.RollPagerView;
import com.app.gift.Widget.hintview.ColorPointHintView;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    private ImageLoader bitmapLoader;
    /**
     * Touch x positions from onGuideTouch, kept between the down and up events to measure a swipe.
     */
    float downX;
    float upX;
    private RollPagerView rollPager;
    /**
     * Drawables for the guide pages, loaded from guideImageIds in the same order.
     */
    private List<Drawable> guideDrawables;
    /**
     * 第一次引导的页面布局
     */
    private int[] guideImageIds = {
            R.drawable.slide1_bg_3x, R.drawable.slide2_bg_3x,
            R.drawable.slide3_bg_3x, R.drawable.slide4_bg_3x
    };

    @Override protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override protected void initUI() {
        rollPager = (RollPagerView) findViewById(R.id.splash_pager);
        // With the auto-play delay at a full day, the guide pages effectively only change when
        // swiped.
        rollPager.setPlayDelay(86400000);//一天
        ColorPointHintView mHintView = new ColorPointHintView(this, getResources().getColor(R.color.main_red), Color.parseColor("#bfbfbf"));
        rollPager.setHintView(mHintView);
        bitmapLoader = ImageLoader.getInstance();
        setupGuide();
    }

    @Override protected boolean hasActionBar() {
        return false;
    }

    /**
     * Handed to GuideAdapter; it holds this activity so the adapter can call back into it.
     */
    private OnGuideNextListener guideListener = new SplashNavigationCallbackImpl(this);

    /**
     * Cases: stored version 0 with first-load true shows the guide; stored version 0 with
     * first-load false goes to MainActivity; a stored version lower than the current one shows the
     * guide; otherwise it goes to MainActivity.
     */
    private void setupGuide() {
        boolean firstLoad = PrefUtil.getBoolean("first_load_app", true);
        int versionCode = PrefUtil.getInt("version_code", 0);
        if (versionCode == 0) {//第一次加载新版本
            if (firstLoad) {
                guideDrawables = new ArrayList<>();
                for (int i = 0; i < guideImageIds.length; i++) {
                    Bitmap bitmapOb = bitmapLoader.loadBitmap(this, guideImageIds[i]);
                    BitmapDrawable drawable = new BitmapDrawable(bitmapOb);
                    guideDrawables.add(drawable);
                }
                rollPager.setAdapter(new GuideAdapter(this, guideDrawables, guideListener, false));
                rollPager.setonTouchListener(new SplashRollTouchListener(this));
                rollPager.setVisibility(View.VISIBLE);
                // Storing both values here means the guide shows once for this version; e.g.
                // version 5 saved now, so the next launch with version 5 takes the skip branch.
                PrefUtil.putBoolean("first_load_app", false);
                PrefUtil.putInt("version_code", AppInfoUtil.getVersionCode());
            } else {
                rollPager.setVisibility(View.GONE);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        } else {
            // Upgrade case: e.g. stored 4 and current 5 shows the guide again.
            if (AppInfoUtil.getVersionCode() > versionCode) {
                guideDrawables = new ArrayList<>();
                for (int i = 0; i < guideImageIds.length; i++) {
                    Bitmap bitmapOb = bitmapLoader.loadBitmap(this, guideImageIds[i]);
                    BitmapDrawable drawable = new BitmapDrawable(bitmapOb);
                    guideDrawables.add(drawable);
                }
                rollPager.setAdapter(new GuideAdapter(this, guideDrawables, guideListener, false));
                rollPager.setonTouchListener(new SplashRollTouchListener(this));
                rollPager.setVisibility(View.VISIBLE);
                PrefUtil.putBoolean("first_load_app", false);
                PrefUtil.putInt("version_code", AppInfoUtil.getVersionCode());
            } else {//不是第一次加载新版本
                rollPager.setVisibility(View.GONE);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    /**
     * Acts only on page index 3, the fourth and last guide image; a swipe to the left of more than
     * 200 px opens MainActivity.
     */
    final void onGuideTouch(MotionEvent event, int index) {
        switch (index) {
            case 3:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        // E.g. down at x 600 and up at x 350 gives 250, which passes; a rightward
                        // swipe gives a negative value and is ignored.
                        if (downX - upX > 200) {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                        break;
                }
                break;
        }
    }
}
