/*
 * Shares a web-page link with a thumbnail through the WeChat SDK, either to a chat or to the
 * timeline. The constructor creates and registers the API object for the given activity. Both
 * public methods first check that the app is installed and supports the API, then hand off to
 * sendWebpage, which builds the message and sends it. When a check fails, the user sees a toast
 * and the reason is logged.
 */
package com.app.gift.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShareHelper {
	private final String tag = "WXShareHelper";
	private IWXAPI wxApi;
	private Activity activity;

	public WeChatShareHelper(Activity activity) {
		this.activity = activity;
		wxApi = WXAPIFactory.createWXAPI(this.activity, "WX_APP_ID_PLACEHOLDER",
				false);
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	/**
	 * 分享给微信好友
	 * */
	public void shareToFriend(String title, String content, Bitmap bitmap,
			String url) {
		if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
			sendWebpage(SendMessageToWX.Req.WXSceneSession, title, content,
					bitmap, url);
		} else {
			Logger.d(tag, "未安装微信应用");
			ToastUtil.show("未安装微信应用");
		}
	}

	/**
	 * 分享到微信朋友圈
	 * */
	public void shareToTimeline(String title, String content, Bitmap bitmap,
			String url) {
		if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
			int wxSdkVersion = wxApi.getWXAppSupportAPI();
			// If the reported API level is below this constant, timeline sharing is refused and
			// the user gets a toast instead.
			if (wxSdkVersion < 0x21020001) {
				Logger.d(tag, "您的微信版本还不支持朋友圈");
				ToastUtil.show("您的微信版本还不支持朋友圈");
			} else {
				sendWebpage(SendMessageToWX.Req.WXSceneTimeline, title, content,
						bitmap, url);
			}
		} else {
			Logger.d(tag, "未安装微信应用");
			ToastUtil.show("未安装微信应用");
		}
	}

	private void sendWebpage(int scene, String title, String content,
			Bitmap bitmap, String url) {
		// Stores share_entry as "0" before every send.
		PrefUtil.putString("share_entry", "0");
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.setThumbImage(bitmap);
		Logger.d(tag, "content:" + content);
		msg.description = content;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds is used as the transaction id, so two shares within the
		// same millisecond get the same id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;
		wxApi.sendReq(req);
	}

}
