/*
 * Drives a password-reset form with four fields: phone number, verification code, new password and
 * its confirmation. Every edit runs afterTextChanged, which recomputes four validity flags from
 * field lengths, enables the get-code control only for an 11-character phone, and swaps the submit
 * background between active and inactive drawables. Tapping get-code starts the countdown timer
 * and asks for a code for the phone. Tapping submit rechecks the flags and the password rules,
 * then passes all four values to ApiRequests.resetPassword. Whenever a check fails, a toast names
 * the first failing field and nothing is sent.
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
import com.app.gift.util.KeyboardUtil;
import com.app.gift.util.LogUtil;
import com.app.gift.util.ToastUtil;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity
        implements TextWatcher, View.OnClickListener {
    /**
     * EditText 手机号码 验证码
     */
    private EditText phoneEdit, codeEdit;
    /**
     * EditText 新密码 确认密码
     */
    private EditText passwordEdit, confirmEdit;
    /**
     * 获取验证码
     */
    TextView getCodeButton;

    /**
     * TextView 提示文字
     */
    TextView hintText;
    /**
     * Button 提交
     */
    private Button submitButton;

    /**
     * Built once in initViews and started each time a code request goes out.
     */
    private ForgetCountDownTimer countDownTimer;
    /**
     * Static, so shared by every instance; it is passed with 1000 as the two timing arguments of
     * the timer in initViews.
     */
    private static int countdownMillis = 60000;
    //手机号码是否有效
    private boolean phoneValid = false;
    //验证码是否有效
    private boolean codeValid = false;
    //密码是否有效
    private boolean passwordValid = false;
    //确认密码是否有效
    private boolean confirmValid = false;

    /**
     * Created with the activity and reused for every reset request, whereas the code callback is
     * built fresh on each get-code tap.
     */
    private ResponseCallback resetCallback = new ForgetCodeFinishCallback(this);

    @Override
    protected int getLayoutID() {
        return R.layout.layout_forget_password;
    }

    @Override
    protected void initUI() {
        setNavTitle("");
        initViews();
        getActionbarParent().setBackgroundColor(getResources().getColor(R.color.white));
        getBtnBack().setImageResource(R.drawable.ic_back);
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_forget_password_phone);
        hintText = (TextView) findViewById(R.id.tv_forget_password_hint);
        codeEdit = (EditText) findViewById(R.id.et_forget_password_code);
        passwordEdit = (EditText) findViewById(R.id.et_forget_password_password);
        confirmEdit = (EditText) findViewById(R.id.et_forget_password_password_confirm);
        submitButton = (Button) findViewById(R.id.btn_forget_password_submit);
        getCodeButton = (TextView) findViewById(R.id.btn_forget_password_get_code);
        // This activity is the single watcher for all four fields, so any edit re-evaluates every
        // field, not just the one that changed.
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        confirmEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        countDownTimer = new ForgetCountDownTimer(this, countdownMillis, 1000);
        hintText.setVisibility(View.INVISIBLE);
        KeyboardUtil.showKeyboard(this,phoneEdit);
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

        // Only the length counts here, and the leading "1" is checked later on tap. For example,
        // "13800000000" (11 characters) enables get-code, while "1380000000" (10 characters)
        // disables it.
        if (phoneEdit.getText().length() == 11) {
            getCodeButton.setEnabled(true);
            phoneValid = true;
        } else {
            getCodeButton.setEnabled(false);
            phoneValid = false;
        }
        if (codeEdit.getText().length() > 0) {
            codeValid = true;
        } else {
            codeValid = false;
        }
        if (passwordEdit.getText().length() > 0) {
            passwordValid = true;

        } else {
            passwordValid = false;

        }
        if (confirmEdit.getText().length() > 0) {
            confirmValid = true;
        } else {
            confirmValid = false;
        }
        // Only the background changes and the button stays clickable, so onClick must recheck the
        // same four flags.
        if (phoneValid && codeValid && passwordValid && confirmValid) {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_submit_active_bg));
        } else {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_submit_inactive_bg));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_password_get_code:
                if (phoneValid) {
                    LogUtil.d(TAG, "获取验证码");
                    // The timer starts before the request is sent, so it runs whatever the
                    // request's outcome.
                    countDownTimer.startCountDown();
                    ApiRequests.sendForgetCode(this,
                            phoneEdit.getText().toString(),
                            new ForgetCodeCallback(this));
                } else {
                    // Reached only when the phone is not exactly 11 characters. Returning on a
                    // short number also guarantees that substring(0, 1) below runs on a string
                    // that has a first character.
                    if(phoneEdit.getText().length()<11){
                        ToastUtil.show("请输入正确的手机号");
                        return;
                    }
                    if(!phoneEdit.getText().toString().substring(
                            0, 1).equals("1")){
                        ToastUtil.show(R.string.register_toast_3);
                    }
                }
                break;
            case R.id.btn_forget_password_submit:

                if (phoneValid && codeValid && passwordValid && confirmValid) {
                    // A non-empty password still needs at least 6 characters, so "abc12" (5
                    // characters) stops here.
                    if (passwordEdit.getText().length() < 6) {
                        ToastUtil.show(R.string.register_toast_2);
                        return;
                    }
                    // A plain string comparison, so a confirmation that differs only in letter
                    // case is rejected.
                    if (!passwordEdit.getText().toString().equals(confirmEdit.getText().toString())) {
                        ToastUtil.show(R.string.register_toast_4);
                        return;
                    }
                    // The progress bar stays up until resetCallback handles the reply. All field
                    // values are read fresh here, not cached from afterTextChanged.
                    showProgressBar(true);
                    ApiRequests.resetPassword(this,
                            phoneEdit.getText().toString(),
                            passwordEdit.getText().toString(),
                            confirmEdit.getText().toString(),
                            codeEdit.getText().toString(),
                            resetCallback);
                } else {
                    // Checks run in a fixed order: phone empty, phone short, first digit,
                    // password, confirmation, then code. Each one returns on failure, so a tap
                    // shows at most one toast.
                    if(phoneEdit.getText().length()==0){
                        ToastUtil.show(R.string.register_toast_1);
                        return;
                    }else {
                        if(phoneEdit.getText().length()<11){
                            ToastUtil.show("请输入正确的手机号");
                            return;
                        }
                    }
                    // Only reached when the phone has at least 11 characters, so the first
                    // character exists.
                    if(!phoneEdit.getText().toString().substring(
                            0, 1).equals("1")){
                        ToastUtil.show(R.string.register_toast_3);
                        return;
                    }
                    if (passwordEdit.getText().length() == 0) {
                        ToastUtil.show(R.string.register_toast_2);
                        return;
                    }
                    if (confirmEdit.getText().length() == 0) {
                        ToastUtil.show(R.string.register_toast_5);
                        return;
                    }
                    if (codeEdit.getText().length() == 0) {
                        ToastUtil.show(R.string.verification_code_null);
                        return;
                    }
                }
                break;

        }
    }
}
