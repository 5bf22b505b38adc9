/*
 * Phone registration form with phone number, SMS code, password and confirmation fields. The
 * activity is the TextWatcher for all four fields and recomputes four validity flags after every
 * edit. It enables the code button for an 11-character phone and turns the submit button yellow
 * once every field is filled. Tapping for a code starts a RegisterCountDownTimer and sends the
 * request. Submit checks the password length and that both passwords match before calling
 * ApiRequests.register with a RegisterCallback. When the flags fail, a tap shows a prompt for the
 * first problem found.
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

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

    private EditText phoneEdit;

    private EditText codeEdit;

    private EditText passwordEdit;

    private EditText confirmEdit;

    private Button submitButton;

    TextView getCodeButton;

    TextView errorText;

    private RegisterCountDownTimer countDownTimer;

    /**
     * 60000 ms at 1000 ms intervals gives a countdown of 60 ticks; being static, the value is
     * shared by every instance.
     */
    private static int countdownMillis = 60000;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initUI() {
        setNavTitle("");

        getActionbarParent().setBackgroundColor(getResources().getColor(R.color.white));
        getBtnBack().setImageResource(R.drawable.ic_back_normal);

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        errorText = (TextView) findViewById(R.id.et_error_text);
        codeEdit = (EditText) findViewById(R.id.et_ver_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        confirmEdit = (EditText) findViewById(R.id.et_pass_confirm);

        submitButton = (Button) findViewById(R.id.btn_submit);
        getCodeButton = (TextView) findViewById(R.id.btn_get_code);

        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        confirmEdit.addTextChangedListener(this);

        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        countDownTimer = new RegisterCountDownTimer(this, countdownMillis, 1000L);
        // INVISIBLE hides the error text but keeps its space in the layout.
        errorText.setVisibility(View.INVISIBLE);

        // Opens the keyboard on the phone field as soon as the form appears.
        DensityUtil.showKeyboard(this, phoneEdit);
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    /**
     * Recomputed only in afterTextChanged. They start false, so both buttons take their error
     * paths until the user types.
     */
    private boolean phoneValid = false;
    private boolean codeValid = false;
    private boolean passwordValid = false;
    private boolean confirmValid = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only length decides: exactly 11 characters enable the code button and set phoneValid,
        // whatever the first digit is.
        if (phoneEdit.getText().length() == 11){
            getCodeButton.setEnabled(true);
            phoneValid = true;
        }else {
            getCodeButton.setEnabled(false);
            phoneValid = false;
        }

        if (codeEdit.getText().length() > 0){
            codeValid = true;
        }else {
            codeValid = false;
        }

        if (passwordEdit.getText().length() > 0){
            passwordValid = true;
        }else {
            passwordValid = false;
        }

        if (confirmEdit.getText().length() > 0){
            confirmValid = true;
        } else {
            confirmValid = false;
        }

        // Only the look of the submit button changes. It stays clickable either way, and onClick
        // checks the flags again.
        if (phoneValid && codeValid && passwordValid && confirmValid){
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yellow));
        }else {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gray));
        }
    }

    private ResponseCallback registerListener = new RegisterCallback(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_code:
                // The countdown starts before the code request is sent, whatever the request's
                // outcome.
                if (phoneValid){
                    // 获取验证码
                    Logger.log(TAG, "获取验证码");
                    // 开始发送验证码倒数
                    countDownTimer.startCountdown();

                    // 发送服务器请求
                    ApiRequests.sendRegisterCode(this, phoneEdit.getText().toString(), new RegisterSecurityCodeCallback(this));
                } else {
                    // Reached only when the length is not 11. Shorter input shows a toast. Longer
                    // input gets the leading-digit check: "212…" with 12 digits shows the invalid
                    // prompt, while "112…" shows nothing.
                    if (phoneEdit.getText().length() < 11){
                        ToastUtil.show("请输入正确的手机号");
                        return;
                    }
                    if (!phoneEdit.getText().toString().substring(0,1).equals("1")){
                        ToastUtil.show(R.string.phone_invalid_prompt);
                    }
                }
                break;


            case R.id.btn_submit:
                Logger.log(TAG, "注册被点击了");
                if (phoneValid && codeValid && passwordValid && confirmValid){
                    // The length is checked only once all four fields are non-empty. A 5-character
                    // password shows password_rule; a 6-character one whose confirmation differs
                    // shows password_not_equal.
                    if (passwordEdit.getText().length() < 6){
                        ToastUtil.show(R.string.password_rule);
                    } else {
                        //判断密码和重复密码是否相等
                        if (!passwordEdit.getText().toString().equals(confirmEdit.getText().toString())){
                            ToastUtil.show(R.string.password_not_equal);
                        }else {
                            //提交数据到服务器
                            ApiRequests.register(this, phoneEdit.getText().toString(), passwordEdit.getText().toString(), confirmEdit.getText().toString(), codeEdit.getText().toString(), registerListener);
                        }
                    }
                }
                else {
                    // The checks run in order: phone empty, phone short, bad first digit, password
                    // empty, confirmation empty, code empty. Only the first match is shown, so
                    // with both the password and the code empty the user sees only the password
                    // prompt.
                    if (phoneEdit.getText().length() == 0){
                        ToastUtil.show(R.string.phone_empty_prompt);
                    }
                    else if (phoneEdit.getText().length() < 11){
                        ToastUtil.show("请输入正确的手机号");
                    }
                    else if (!phoneEdit.getText().toString().substring(0,1).equals("1")){
                        ToastUtil.show(R.string.phone_invalid_prompt);
                    }
                    else if (passwordEdit.getText().length() == 0){
                        ToastUtil.show(R.string.password_rule);
                    }
                    else if (confirmEdit.getText().length() == 0){
                        ToastUtil.show(R.string.confirm_password_empty_prompt);
                    }
                    else if (codeEdit.getText().length() == 0){
                        ToastUtil.show(R.string.code_empty_prompt);
                    }
                }
                break;
        }
    }
}
