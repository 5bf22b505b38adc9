/*
 * Shows the user's collections in a two-page pager, gifts and strategy guides, with a tab header
 * and a count for each page. The collection list is requested from the server on every onResume
 * through collectCallback. The counts arrive as NameCount events on EventBus, so the activity
 * registers in initUI and unregisters in onDestroy. Tapping a tab header moves the pager, and
 * selecting a page recolours the headers and swaps the indicators.
 */
package com.app.gift.Activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Adapter.CollectFragmentAdapter;
import com.app.gift.R;
import com.app.gift.Widget.MyViewPager;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.NameCount;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
    TextView giftCountView;
    TextView strategyCountView;
    List<String> giftList;
    List<String> strategyList;
    private TextView giftTab;
    private TextView strategyTab;
    private View giftIndicator;
    private View strategyIndicator;
    private MyViewPager viewPager;
    private RelativeLayout giftTabLayout;
    private RelativeLayout strategyTabLayout;
    /**
     * Page titles in pager order: index 0 is gifts and index 1 is strategies, the same order the
     * tab click ids and onPageSelected use.
     */
    private String[] pageTitles = {"礼物", "攻略"};
    private ResponseCallback collectCallback = new CollectListCallback(this);

    @Override
    protected int getLayoutID() {
        return R.layout.collectactivity;
    }

    @Override
    protected void initUI() {
        // Paired with the unregister call in onDestroy; without that call the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        setNavTitle(R.string.title_my_collect);
        initViews();
    }


    private void requestCollectData(){
        ApiRequests.loadCollections(this, collectCallback);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again every time the activity returns to the foreground, not only on
        // the first start.
        requestCollectData();
    }

    private void initViews(){
        giftCountView = (TextView)findViewById(R.id.gift_collect_count);
        strategyCountView = (TextView)findViewById(R.id.strategy_collect_count);
        giftTab = (TextView)findViewById(R.id.tv_gift);
        strategyTab = (TextView)findViewById(R.id.tv_strategy);
        giftIndicator = findViewById(R.id.indicator1);
        strategyIndicator = findViewById(R.id.indicator2);
        giftTabLayout = (RelativeLayout)findViewById(R.id.tab_layout1);
        strategyTabLayout = (RelativeLayout)findViewById(R.id.tab_layout2);
        viewPager = (MyViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(new CollectFragmentAdapter(getSupportFragmentManager(), pageTitles));
        viewPager.setOnPageChangeListener(this);
        giftTabLayout.setOnClickListener(this);
        strategyTabLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NameCount nameCount){
        // The tag picks the counter: "up_gift" sets the gift count, "up_strategy" sets the
        // strategy count, and any other tag is ignored. The count is shown as its decimal string,
        // so 7 becomes "7".
        if(nameCount.getTag().equals("up_gift")){
            giftCountView.setText(String.valueOf(nameCount.getCount()));
        }
        if(nameCount.getTag().equals("up_strategy")) {
            strategyCountView.setText(String.valueOf(nameCount.getCount()));
        }
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab's title and count turn white and its indicator shows, while the other
        // tab turns gray (#909090) and its indicator is hidden. Positions other than 0 and 1
        // change nothing.
        if(position == 0){
            strategyTab.setTextColor(Color.parseColor("#909090"));
            strategyCountView.setTextColor(Color.parseColor("#909090"));
            giftTab.setTextColor(getResources().getColor(R.color.white));
            giftCountView.setTextColor(getResources().getColor(R.color.white));
            giftIndicator.setVisibility(View.VISIBLE);
            strategyIndicator.setVisibility(View.INVISIBLE);

        }else if(position == 1){
            giftIndicator.setVisibility(View.INVISIBLE);
            strategyIndicator.setVisibility(View.VISIBLE);
            giftTab.setTextColor(Color.parseColor("#909090"));
            giftCountView.setTextColor(Color.parseColor("#909090"));
            strategyTab.setTextColor(getResources().getColor(R.color.white));
            strategyCountView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        // The tab headers only change the pager page; the recolouring comes from onPageSelected
        // when the page actually changes.
        switch(view.getId()) {
            case R.id.tab_layout1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_layout2:
                viewPager.setCurrentItem(1);
                break;
            default:break;
        }
    }
}
