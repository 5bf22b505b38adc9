/*
 * Submits user feedback. The nav bar's extra button becomes a "提交" submit button, and its click
 * checks that the content and contact fields are not empty. It then shows the progress bar and
 * sends both fields, plus the captcha text, through submitSuggestion. The result goes to one
 * FeedBackCallback created with the activity.
 */
package com.app.gift.Activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

    EditText contentEdit;
    private EditText contactEdit;
    EditText captchaEdit;
    ImageView captchaImage;
    RelativeLayout captchaLayout;

    private Handler handler = new Handler();

    @Override
    protected int getLayoutID() {
        return R.layout.feedbackactivity;
    }

    @Override
    protected void initUI() {
        setNavTitle("意见反馈");
        initViews();
    }

    private void initViews(){
        contentEdit = (EditText)findViewById(R.id.content_edit);
        contactEdit = (EditText)findViewById(R.id.qq_and_phone_edit);
        captchaEdit = (EditText)findViewById(R.id.captcha_edit);
        captchaImage = (ImageView)findViewById(R.id.captcha);
        captchaLayout = (RelativeLayout)findViewById(R.id.captcha_layout);
        // The base class's extra nav button is reused as the submit button and made visible here;
        // it is the only view given this click listener.
        Button submitButton = this.getOtherButton();
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText("提交");
        submitButton.setTextColor(getResources().getColor(R.color.blue_black));
        submitButton.setOnClickListener(this);
        DensityUtil.showKeyboard(this, contentEdit);
        setupExtras();
    }

    private void setupExtras(){
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    String imagePath;

    @Override
    public void onClick(View view) {
        // Both empty checks show the same toast and return before the progress bar appears. The
        // captcha is not checked and is sent as typed, even when it is empty.
        if(contentEdit.getText().length() <= 0) {ToastUtil.show("请填写意见和联系方式！");return;}
        if(contactEdit.getText().length()  <= 0) {ToastUtil.show("请填写意见和联系方式！");return;}
        Logger.log(TAG, "验证码:" + captchaEdit.getText().toString());
        showProgressBar(true);
        ApiRequests.submitSuggestion(this, contentEdit.getText().toString(), contactEdit.getText().toString(),
                captchaEdit.getText().toString(), submitCallback);
    }

    /**
     * Created at construction and shared by every submission.
     */
    private ResponseCallback submitCallback = new FeedBackCallback(this);
}
