/*
 * Collects a phone number, an SMS code, a password and its confirmation, and binds the phone to
 * the account through ApiRequests. This activity is the one TextWatcher on all four fields. Every
 * text change recomputes four "filled" flags, which enable the code button, tint the bind button
 * and decide which branch onClick takes. Requesting a code starts the countdown timer and calls
 * verifyMobile. Binding checks the password length and match, shows the progress bar and calls
 * bindMobile with bindCallback. loadUserInfo separately fetches the user profile through its own
 * callback.
 */
package com.app.gift.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

public class BindPhoneActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    // 判断手机号码，验证码，密码，确认密码，是否填写正确
    private boolean phoneFilled = false;
    private boolean codeFilled = false;
    private boolean passwordFilled = false;
    private boolean confirmFilled = false;
    /**
     * 1 * 60 * 1000 = 60000; initViews passes it to BindPhoneCountDownTimer together with 1000L.
     */
    private static int countdownMillis = 1 * 60 * 1000;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button bindButton;
    /**
     * Created once at construction and reused for every bindMobile request; it is given this
     * activity.
     */
    private ResponseCallback bindCallback = new BindPhoneBindCallback(this);
    private BindPhoneCountDownTimer countDownTimer;
    /**
     * Package-private, so other classes in com.app.gift.Activity can reach it; initViews hides it
     * at start.
     */
    TextView hintView;
    TextView getCodeView;

    @Override
    protected int getLayoutID() {
        return R.layout.bindphone_activity;
    }

    @Override
    protected void initUI() {
        setNavTitle("");
        initViews();

    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.bind_phone_edit);
        hintView = (TextView) findViewById(R.id.bind_hint_text);
        codeEdit = (EditText) findViewById(R.id.captcha_edit);
        passwordEdit = (EditText) findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (EditText) findViewById(R.id.renew_password_edit);
        bindButton = (Button) findViewById(R.id.bindPhoneBtn);
        getCodeView = (TextView) findViewById(R.id.getCodeBtn);

        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);

        bindButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);

        // Built after getCodeView is looked up; it receives this activity and is started only from
        // the code button.
        countDownTimer = new BindPhoneCountDownTimer(this, countdownMillis, 1000L);
        hintView.setVisibility(View.INVISIBLE);
        DensityUtil.showKeyboard(this, phoneEdit);

    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Which field changed is ignored: all four lengths are read again on every change. The
        // phone counts as filled only at exactly 11 characters, so 10 or 12 characters leave the
        // code button disabled.
        if(phoneEdit.getText().length() == 11){
            getCodeView.setEnabled(true);
            phoneFilled = true;
        }else{
            getCodeView.setEnabled(false);
            phoneFilled = false;
        }

        if(codeEdit.getText().length() > 0){
            codeFilled = true;
        }else{
            codeFilled = false;
        }

        if(passwordEdit.getText().length() > 0) {
            passwordFilled = true;
        }else{
            passwordFilled = false;
        }

        if(confirmPasswordEdit.getText().length() > 0) {
            confirmFilled = true;
        }else{
            confirmFilled = false;
        }

        // Only the background changes; the button stays clickable, and onClick checks the same
        // flags again.
        if(phoneFilled && codeFilled && passwordFilled && confirmFilled){
            bindButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bind_btn_bg));
        }else{
            bindButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bind_btn_gray));
        }
    }

    /*
    *   点击事件方法
    *
    *   bindButton ：绑定手机
    *
    *   getCodeView ：获取验证码
    *
    * */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.bindPhoneBtn:
                // Even with every field non-empty, the password must be at least 6 characters and
                // equal to the confirmation before the request is sent; each failure shows a toast
                // and returns.
                if(phoneFilled && codeFilled && passwordFilled && confirmFilled) {
                    if(passwordEdit.getText().length() < 6){ToastUtil.showRes(R.string.registe_hint_error_2);return;}
                    if(!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())){ToastUtil.showRes(R.string.registe_hint_error_4);return;}
                    showProgressBar(true);
                    ApiRequests.bindMobile(this, phoneEdit.getText().toString(), codeEdit.getText().toString(), passwordEdit.getText().toString(),
                            confirmPasswordEdit.getText().toString(), bindCallback);
                }
                else{
                    // Reports only the first problem, in this order: phone empty, phone shorter
                    // than 11, phone not starting with "1", password empty, confirmation empty,
                    // code empty. The empty check has to come before substring(0, 1), which throws
                    // on an empty string.
                    if(phoneEdit.getText().length() == 0){ToastUtil.showRes(R.string.regsiter_hint_error_0);return;}
                    if(phoneEdit.getText().length() < 11){ToastUtil.show("请输入正确的手机号");return;}
                    if(!phoneEdit.getText().toString().substring(0, 1).equals("1")){ToastUtil.showRes(R.string.registe_hint_error_1);return;}
                    if(passwordEdit.getText().length() == 0){ToastUtil.showRes(R.string.registe_hint_error_2);return;}
                    if(confirmPasswordEdit.getText().length() == 0){ToastUtil.showRes(R.string.registe_hint_error_3);return;}
                    if(codeEdit.getText().length() == 0){ToastUtil.showRes(R.string.bind_phone_hint_1);return;}
                }
                break;
            case R.id.getCodeBtn:
                if(phoneFilled) {
                    // Started before the request is sent; nothing here waits for the request's
                    // result.
                    countDownTimer.startCountDown();
                    Logger.log(TAG, "获取验证码");
                    ApiRequests.verifyMobile(this, phoneEdit.getText().toString(), new BindPhoneCodeCallback(this));
                }else{
                    // Reached only when the phone is not exactly 11 characters; the length check
                    // returns first, so substring(0, 1) only ever sees at least 12 characters.
                    if(phoneEdit.getText().length() < 11){ToastUtil.show("请输入正确的手机号");return;}
                    if(!phoneEdit.getText().toString().substring(0, 1).equals("1")){ToastUtil.showRes(R.string.registe_hint_error_1);return;}
                }
                break;
        }
    }

    /*
    *
    *   加载用户信息
    * */
    final void loadUserInfo(){
        // Each call sends a new loadUserInfo request with a fresh BindPhoneUserInfoCallback bound
        // to this activity.
        ApiRequests.loadUserInfo(this, new BindPhoneUserInfoCallback(this));
    }

}
