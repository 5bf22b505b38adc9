/*
 * Hosts the four bottom-tab fragments and starts app-wide work. initUI registers with EventBus,
 * sets up the views, the image size, a random "uq" value and a connectivity receiver, then gives
 * the fragments to TabFragmentSwitcher, starts AppBootstrap and enables push. onResume forwards to
 * AppBootstrap.resume. To exit, Back must be pressed twice within five seconds; the second press
 * sets exitFlag and passes the key to default handling, and onDestroy then closes the database and
 * ends the process. A "go_cate" string event switches to the category tab.
 */
package com.app.gift.Activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.gift.Adapter.TabFragmentSwitcher;
import com.app.gift.NavFragment.CateFragment;
import com.app.gift.NavFragment.FindFragment;
import com.app.gift.NavFragment.IndexFragment;
import com.app.gift.NavFragment.MineFragment;
import com.app.gift.R;
import com.app.gift.app.AppCleaner;
import com.app.gift.api.ApiRequests;
import com.app.gift.net.DatabaseManager;
import com.app.gift.startup.AppBootstrap;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity{

    private RadioGroup tabGroup; //底部tab

    private RadioButton firstTab;
    private RadioButton secondTab;
    private RadioButton thirdTab;

    /**
     * Set only by the second Back press. onDestroy checks it to decide whether to close the
     * database and end the process.
     */
    private Boolean exitFlag = false;//用来标记是否退出

    private List<Fragment> fragments = new ArrayList<Fragment>();

    private TabFragmentSwitcher tabSwitcher;

    /**
     * Starts at zero, so the first Back press is always more than five seconds "after" it and only
     * shows the toast.
     */
    private long lastBackPressTime = 0; //最后一次按下back键时间

    private AppBootstrap appBootstrap;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initUI() {
        // Registered before anything else and unregistered in onDestroy, so onEvent can fire as
        // soon as initUI starts.
        EventBus.getDefault().register(this);
        initViews();
        initFragments();

        appBootstrap = new AppBootstrap(this);
        appBootstrap.start();
        initPush();
    }


    private void initPush(){
        com.umeng.a.b_2.c(this);

        com.umeng.a.b_2.a(false);
        // The registration id logged below is read right after enable, without waiting for
        // registerCallback.
        PushAgent.getInstance(this).onAppStart();
        PushAgent.getInstance(this).enable(registerCallback);

        Logger.log(TAG, "无回调token:" + PushAgent.getInstance(MainActivity.this).getRegistrationId());
    }

    /**
     * Created with the activity on the main thread, so work posted to it runs on the UI thread.
     */
    public Handler handler = new Handler();
    public IUmengRegisterCallback registerCallback = new PushRegisterCallback(this);

    /**
     * 不保存Activity的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    private void initViews(){
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        firstTab = (RadioButton) findViewById(R.id.first_tab);
        secondTab = (RadioButton) findViewById(R.id.second_tab);
        thirdTab = (RadioButton) findViewById(R.id.third_tab);

        if (!DensityUtil.isHighDensity(this)){
            // Lower-density screens request "180" images; high-density screens keep the default in
            // ApiRequests.
            ApiRequests.picSize = "180";
        }

        // Overwritten with a new random value each time initViews runs, e.g. "gift_" followed by
        // five characters from DensityUtil.randomString.
        PrefUtil.putString("uq", "gift_" + DensityUtil.randomString(5)); //保存uq




        //注册网络变化广播
        registerNetworkReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * A field initializer, so the receiver exists before initUI registers it.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    /**
     * The add order fixes the tab indexes: 0 home, 1 find, 2 category, 3 mine. onEvent relies on
     * index 2.
     */
    private void initFragments(){
        fragments.add(new IndexFragment()); //首页

        fragments.add(new FindFragment()); // 发现

        fragments.add(new CateFragment()); // 分类

        fragments.add(new MineFragment()); //个人中心

        tabSwitcher = new TabFragmentSwitcher(this, fragments, R.id.fragment_content, tabGroup);
        tabSwitcher.setAnimated(false);
    }

    /**
     * 当前activity是否有actionbar
     */
    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null){
            unregisterNetworkReceiver();
        }
        // Only on the exit path: the database is closed before the process is ended.
        if (exitFlag){
            exitFlag = false;
            //关闭数据库
            DatabaseManager.getInstance(this).close();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        //清理资源
        AppCleaner.clean();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String event){
        if (event.equals("go_cate")){ //跳转到分类页面
            // Index 2 is the CateFragment added in initFragments.
            tabSwitcher.checkTab(2);
        }
    }

    /**
     * 注销网络广播，忽略注销时的异常
     */
    private void unregisterNetworkReceiver() {
        try {
            if(networkReceiver != null)
                unregisterReceiver(networkReceiver);
        } catch(Exception e) {
            // ignored
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a first press at time T shows the toast and records T. A second press
                // at T+3000 ms falls through, sets exitFlag and goes to default handling. A press
                // at T+6000 ms would show the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 5000) {
                    ToastUtil.show("再按一次退出礼物世界");
                    lastBackPressTime = System.currentTimeMillis();
                    handled = false;
                    break;
                }
                Logger.log(TAG, "退出执行了");
                exitFlag = true;
                //第二次按下时交给默认处理
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    @Override
    protected void onResume() {

        // Bootstrap resume runs before the superclass onResume.
        appBootstrap.resume();

        super.onResume();
    }

}
