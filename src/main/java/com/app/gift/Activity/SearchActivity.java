/*
 * Drives a search screen made of a text field, a hot-word tag panel and a two-page pager of result
 * categories, with results driven through EventBus posts rather than direct calls. Each search,
 * page change and sort choice packs the keyword, an order code and the current page index into an
 * ItemInfo and posts it on the default EventBus. The activity also subscribes to TagCount events
 * to swap its search and sort buttons. The showingResult flag records whether the result tabs are
 * up; emptying the text field flips back to the pre-search layout. The EventBus registration made
 * in initUI is undone in onDestroy.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gift.Adapter.SearchCategoryFragmentAdapter;
import com.app.gift.Other.Indicator.PagerSlidingTabStrip;
import com.app.gift.Other.Indicator.PagerSlidingTabStrip.Type;
import com.app.gift.R;
import com.app.gift.Widget.ScrollViewPager;
import com.app.gift.Widget.Tag;
import com.app.gift.dialog.OrderPopup;
import com.app.gift.dialog.OrderSelectListener;
import com.app.gift.bean.ItemInfo;
import com.app.gift.bean.TagCount;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.home.SearchHotWordView;
import com.app.gift.home.TagSelectListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class SearchActivity extends BaseActivity implements OnPageChangeListener, TextWatcher, View.OnClickListener, TextView.OnEditorActionListener,OrderSelectListener,TagSelectListener {
    /**
     * Two entries go to the adapter, and the rest of the class handles pages 0 and 1 only.
     */
    private String[] tabTitles = new String[] { "", "" };
    SearchHotWordView tagPanel;

    private ScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private EditText searchInput;
    private ImageButton clearButton;
    private ImageButton backButton;

    FrameLayout resultContainer;
    private LinearLayout tabContainer;
    /**
     * Set to true by showSearchResult and back to false when afterTextChanged sees an empty field;
     * onEvent also reads it before revealing the sort button.
     */
    private boolean showingResult = false;
    private View emptyView;

    private ImageButton sortButton;
    private TextView searchButton;

    private OrderPopup orderPopup;
    /**
     * Order code kept as a string from "0" to "3"; onOrderSelected sets it, the sort popup parses
     * it back to an int to preselect its row, and onPageSelected reposts it.
     */
    private String currentOrder = "0";

    /**
     * Receives the response of loadHotWords; it is built once per activity instance with this
     * activity passed in.
     */
    private ResponseCallback hotWordCallback = new SearchHotWordCallback(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initUI() {

        // Registration lets onEvent(TagCount) receive posts for the life of the screen.
        EventBus.getDefault().register(this);

        initViews();
        loadHotWords();
        setOnBtnReloadClickListener(this);
    }

    private void loadHotWords() {
        ApiRequests.loadHotWords(this, hotWordCallback);
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.search_input);
        clearButton = (ImageButton) findViewById(R.id.btn_clear_input);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        sortButton = (ImageButton) findViewById(R.id.btn_sort_list);
        searchButton = (TextView) findViewById(R.id.btn_search);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_container);
        viewPager = (ScrollViewPager) findViewById(R.id.search_view_pager);

        tabContainer = (LinearLayout) findViewById(R.id.search_result_tab_container);
        emptyView = findViewById(R.id.view_to_prevent_touch_up);
        resultContainer = (FrameLayout) findViewById(R.id.search_result_container);
        // The tag panel is built in code; tag taps come back through onTagSelected, and taps on
        // its container go to onClick.
        tagPanel = new SearchHotWordView(this);
        tagPanel.setTagListener(this);
        tagPanel.getContainer().setOnClickListener(this);

        // The adapter is set before initTabStrip, which attaches the strip to this pager.
        viewPager.setAdapter(new SearchCategoryFragmentAdapter(getSupportFragmentManager(), tabTitles));

        initTabStrip();

        searchButton.setOnClickListener(this);
        searchButton.setVisibility(View.VISIBLE);
        // Before any search only the search button shows; INVISIBLE keeps the sort button's space
        // in the layout, so the header does not shift when they swap.
        sortButton.setVisibility(View.INVISIBLE);

        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        searchInput.addTextChangedListener(this);
        searchInput.setOnClickListener(this);        
        searchInput.setOnEditorActionListener(this);
        clearButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The field takes focus and the keyboard opens as soon as the screen is built.
        DensityUtil.showKeyboard(this, searchInput);
    }

    private void initTabStrip(){
        tabStrip.setType(Type.InSearch);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.color_ff736d));
        tabStrip.setIndicatorHeight(DensityUtil.dp2px(this, 2.0f));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerPadding(DensityUtil.dp2px(this, 1.0f));
        tabStrip.setTextSize(DensityUtil.dp2px(this, 15.0f));
        tabStrip.setDividerColor(getResources().getColor(R.color.color_ffdadd));
        tabStrip.setTabPaddingLeftRight(DensityUtil.dp2px(this, 15.0f));
        tabStrip.setShouldExpand(true);
        tabStrip.setIsInSearch(true);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_search:
            // The empty check applies only to this button; onEditorAction and onTagSelected call
            // doSearch directly.
            if (searchInput.getText().length() == 0) {
                ToastUtil.show("搜索的内容不能为空!");
                return;
            }
            doSearch();
            break;
        case R.id.btn_clear_input:
            searchInput.getText().clear();
            focusSearchInput();
            break;
        case R.id.btn_sort_list:
            // The popup is created once, on first tap, and reused; after it shows, currentOrder
            // "2" preselects row 2.
            if (null == orderPopup){
                orderPopup = new OrderPopup(this, sortButton, getWindowManager());
                orderPopup.setOrderSelectListener(this);
            }
            orderPopup.show();
            orderPopup.setSelectedOrder(Integer.parseInt(currentOrder));
            break;
        case R.id.search_input:
            focusSearchInput();
            break;
        case R.id.btn_back:
            finish();
            break;
        case R.id.container:
            com.umeng.a.b_2.a(this, "gift_tools");
            // Opens GiftScreenActivity2 with an empty person name, person id 0 and from_search set
            // to true.
            Intent intent = new Intent(SearchActivity.this, GiftScreenActivity2.class);
            intent.putExtra("people", "");
            intent.putExtra("people_id", 0);
            intent.putExtra("from_search", true);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    private void doSearch(){

        
        // A new search always lands on page 0 and posts order "0", whatever currentOrder holds;
        // currentOrder itself is not reset here.
        if (viewPager.getCurrentItem() == 1){
            viewPager.setCurrentItem(0);
        }
        postSearchEvent(searchInput.getText().toString(), "0", viewPager.getCurrentItem());

        // Dropping focusability takes focus off the field; focusSearchInput restores it when the
        // field is tapped or cleared.
        searchInput.setFocusable(false);
        Editable editObj = searchInput.getText();
        // Puts the cursor after the last character of the keyword.
        if (editObj instanceof Spannable) {
            Selection.setSelection(editObj, editObj.length()); //设置光标
        }
        showSearchResult();
    }

    /**
     * Reuses ItemInfo as an event: name carries the keyword, title the order code and count the
     * page index, so listeners must read those fields that way.
     */
    private void postSearchEvent(String keyword, String order, int count){

      ItemInfo info = new ItemInfo();
      info.setName(keyword);
      info.setTitle(order);
      info.setCount(count);
      EventBus.getDefault().post(info);

    }
    private void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // The keyboard is requested after a 500 ms delay, once focus has been restored.
        DensityUtil.showKeyboardDelayed(this, searchInput, 500);
    }

    private void showSearchResult() {
        // Hides resultContainer and the touch-blocking emptyView and shows the tab row, the
        // reverse of what afterTextChanged does when the field is emptied.
        resultContainer.setVisibility(View.INVISIBLE);
        tabContainer.setVisibility(View.VISIBLE);
        showingResult = true;
        //当前为第二页时隐藏筛选按钮

        if (viewPager.getCurrentItem() == 1){
            searchButton.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.INVISIBLE);
        }else {
            searchButton.setVisibility(View.INVISIBLE);
            sortButton.setVisibility(View.VISIBLE);
        }

        emptyView.setVisibility(View.INVISIBLE);
        DensityUtil.hideKeyboard(this, searchInput);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
        currentOrder = "0";
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field's current length rather than the Editable passed in; both refer to the
        // same text.
        int stringLength = searchInput.getText().length();
        //当搜索面板打开时
        if (showingResult && stringLength==0) {
            Logger.log(TAG,"");
            resultContainer.setVisibility(View.VISIBLE);
            tabContainer.setVisibility(View.INVISIBLE);
            showingResult = false;
            searchButton.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.INVISIBLE);

            emptyView.setVisibility(View.VISIBLE);

        }
        // The clear button shows whenever there is any text, whether or not results are up.
        if (stringLength == 0) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderSelected(int position) {
        Logger.log(TAG, "当前被点击的position:" +position);
        // Positions 0 to 3 post and store the order code with the same digit, e.g. position 3
        // posts "3" for the current page; any other position does nothing and leaves the popup
        // open.
        switch (position) {
            case 0:
                postSearchEvent(searchInput.getText().toString(), "0", viewPager.getCurrentItem());
                orderPopup.dismiss();
                currentOrder = "0";
                break;
            case 1:
                postSearchEvent(searchInput.getText().toString(), "1", viewPager.getCurrentItem());
                orderPopup.dismiss();
                currentOrder = "1";
                break;
            case 2:
                postSearchEvent(searchInput.getText().toString(), "2", viewPager.getCurrentItem());
                orderPopup.dismiss();
                currentOrder = "2";
                break;
            case 3:
                postSearchEvent(searchInput.getText().toString(), "3", viewPager.getCurrentItem());
                orderPopup.dismiss();
                currentOrder = "3";
                break;
        }
    }

    /**
     * Only events whose tag equals the compared literal are handled. A count of 0 brings back the
     * search button; a count of 1 shows the sort button, but only while results are showing. Other
     * counts are ignored.
     */
    @Subscribe
    public void onEvent(TagCount tagCount){
        Logger.log(TAG, "onEvent");
        if (tagCount.getTag().equals("")){
            if (tagCount.getCount() == 0){
                searchButton.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.INVISIBLE);
            }else if(tagCount.getCount() == 1 && showingResult){
                searchButton.setVisibility(View.INVISIBLE);
                sortButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTagSelected(Tag tag, int position) {

        Logger.log(TAG, "tag:" + tag.text);
        // setText also fires afterTextChanged, which updates the clear button before the search
        // runs.
        searchInput.setText(tag.text);
        doSearch();

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        Logger.log(TAG, "position:"+i + "mCurrentOrder:" +currentOrder);
        // Switching pages reposts the same keyword with the current sort order for the new page
        // index.
        postSearchEvent(searchInput.getText().toString(), currentOrder, i);
        // Page 0 shows the sort button and page 1 the search button; other indexes leave both as
        // they are.
        if (i == 0){
            sortButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.INVISIBLE);
        }else if (i == 1){
                sortButton.setVisibility(View.INVISIBLE);
                searchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The key event is null for plain IME actions, so it is checked before reading its key
        // code. Returning true consumes the action so the keyboard does not handle it further.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doSearch();
            return true;
        }
        return false;
    }

}
