// Stand-in for the WeChat SDK and the WeChat app: share requests are recorded in sent; an auth request
// is answered the way WeChat answers it, by starting the app's wxapi.WXEntryActivity with a code made
// for this request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WXAPIFactory {
    public static final List<BaseReq> sent = new ArrayList<BaseReq>();

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            // Always true here, whereas the WeChat SDK reports whether the WeChat app is really
            // installed on the device.
            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean isWXAppSupportAPI() {
                return true;
            }

            // A fixed value here, not the API level of an installed WeChat app as in the WeChat
            // SDK.
            public int getWXAppSupportAPI() {
                return 0x21020001 + 1;
            }

            public boolean sendReq(BaseReq req) {
                sent.add(req);
                if (req instanceof SendAuth.Req) {
                    Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                    answer.putExtra("wx_code", UUID.randomUUID().toString().replace("-", ""));
                    answer.putExtra("wx_state", ((SendAuth.Req) req).state);
                    if (!(context instanceof android.app.Activity)) answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(answer);
                }
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_code")) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra("wx_code");
                resp.state = intent.getStringExtra("wx_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
