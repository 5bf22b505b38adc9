/*
 * Changes the password: a click on the submit button reads three fields and, if none is empty,
 * sends them through ApiRequests.changePassword, with the result handled by one ChangeWordCallback
 * created at construction.
 */
package com.app.gift.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.ToastUtil;

public class ChangeWordActivity extends BaseActivity implements View.OnClickListener{

    private EditText oldPasswordEdit;

    private EditText newPasswordEdit;

    private EditText confirmPasswordEdit;

    private Button submitButton;

    private ResponseCallback changeCallback = new ChangeWordCallback(this);

    @Override
    protected int getLayoutID() {
        return R.layout.changeword_activity;
    }

    @Override
    protected void initUI() {
        setNavTitle("修改密码");
        initViews();
    }


    private void initViews(){
        oldPasswordEdit = (EditText)findViewById(R.id.old_password_edit);
        newPasswordEdit = (EditText)findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (EditText)findViewById(R.id.renew_password_edit);
        submitButton = (Button)findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);
        // Opens the keyboard on the current-password field, which is the first field checked on
        // submit.
        DensityUtil.showKeyboard(this, oldPasswordEdit);
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The checks run in the order old, new, confirm; the first empty field gets a toast and
        // nothing is sent. Only emptiness is tested here, so a 2-character new password or a
        // confirmation that differs is still sent as typed.
        if(oldPasswordEdit.getText().length() > 0) {
            if(newPasswordEdit.getText().length() > 0) {
                if(confirmPasswordEdit.getText().length() > 0) {
                    ApiRequests.changePassword(ChangeWordActivity.this,
                            oldPasswordEdit.getText().toString(),
                            newPasswordEdit.getText().toString(),
                            confirmPasswordEdit.getText().toString(),
                            changeCallback);
                }else{
                    ToastUtil.showRes(R.string.registe_hint_error_3);
                }
            }else{
                ToastUtil.show("密码不能少于6位数");
            }
        }else{
            ToastUtil.show("请输入当前密码");
        }
    }
}
