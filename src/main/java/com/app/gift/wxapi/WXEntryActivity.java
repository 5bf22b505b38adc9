/*
 * Lives for one delivered intent: onCreate passes it to the WeChat API's handleIntent with this
 * object as the handler for onReq and onResp, then finishes the activity.
 */
package com.app.gift.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.app.gift.Activity.LoginActivity;
import com.app.gift.util.PrefUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answer to the login request: stores the code and lets LoginActivity's next
 * resume exchange it for a token.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth answer (errCode 0) stores a code; errors, cancels and other
        // response types leave both the preference and the flag untouched.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            // commit writes the code before the flag is raised, so it is stored by the time
            // LoginActivity acts on the flag.
            PrefUtil.putString("WX_APP_CODE", ((SendAuth.Resp) resp).code);
            LoginActivity.isThirdLogin = true;
        }
    }
}
