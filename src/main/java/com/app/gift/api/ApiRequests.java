/*
 * Builds and sends the app's HTTP requests. Each static method fills a query-parameter map, asks
 * ApiUrls for a base address, and passes both, with the caller's ResponseCallback, to get on the
 * HttpClient instance. Results therefore reach the caller only through the callback. Several
 * methods add the session token and uid from UserSessionUtil at the moment they run. List and
 * search requests read the shared picSize field at call time, so changing it affects later
 * requests only. Every request that is sent goes out through get, including registration and
 * password changes.
 */
package com.app.gift.api;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.app.gift.util.AesUtil;
import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;

import java.util.HashMap;

public class ApiRequests {

	/**
	 * Image size sent as picsize by list, search and collection requests. It starts empty and is
	 * read at each call, not captured earlier.
	 */
	public static String picSize = "";

	/**
	 * 获取指定商品的outbound列表
	 */
	public static void loadOutboundGoods(Context context, String goodsId,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("client_type", "android");
		params.put("goods_id", goodsId);
		String url = ApiUrls.buildBaseUrl("goods", "outbound", "list");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 获取升级信息
	 */
	public static void loadUpgradeInfo(Context context,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The version is concatenated onto the URL string itself, so the params map stays empty.
		// The CDN base is used rather than apiUrl.
		String url = ApiUrls.buildCdnUrl("other", "upgrade", "index")
				+ "&app_version=" + AppInfoUtil.getVersionName();
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 请求商品列表
	 */
	public static void loadGoodsIndexList(Context context, String rtype,
			String ct, ResponseCallback callback) {
		// Uses the get overload without a params map; rtype and ct travel only in the URL built by
		// buildShowUrl.
		String url = ApiUrls.buildShowUrl("goods", "index", "list", rtype, ct);
		HttpClient.getInstance(context).get(url, callback);
	}

	/**
	 * 获取活动页数据
	 */
	public static void loadActivityInfo(final Context context,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = ApiUrls.buildBaseUrl("user_center", "activity",
				"activity_info");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 请求搜索模块数据（带排序）
	 */
	public static void searchGoods(Context context, String keyword, int page,
			String order, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);
		params.put("page", String.valueOf(page));
		params.put("picsize", picSize);
		params.put("order", order);
		// This call differs from searchGoodsPage only in st ("1" here, "2" there) and in the extra
		// order parameter; both target the same search_list action.
		String url = ApiUrls.buildApiUrl("search", "index", "search_list", "1");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 请求首页推荐产品列表
	 */
	public static void loadIndexList(Context context, int page,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Page and picSize go into the URL, not the map. For example, page 3 gives
		// "...&page=3&picsize=" followed by the current picSize.
		String url = ApiUrls.buildPageUrl("index", "index", "index",
				String.valueOf(page), picSize);
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 加载精选列表（带参数）
	 */
	public static void loadChoiceListByParams(Context context, String ct,
			String role, String age, String scenes, String priceId,
			int page, ResponseCallback callback) {
		// Arguments follow buildChoiceUrl's signature, with role before ct. Swapping any of these
		// String arguments would silently swap the query values.
		String url = ApiUrls.buildChoiceUrl("choice", "index", "list", role, ct,
				age, scenes, priceId, String.valueOf(page), picSize);
		HttpClient.getInstance(context).get(url, callback);
	}

	/**
	 * 加载精选列表（按ct和rtype）
	 */
	public static void loadChoiceList(Context context, String ct, String rtype,
			int page, ResponseCallback callback) {
		String url = ApiUrls.buildRtypeUrl("choice", "index", "list", ct,
				rtype, String.valueOf(page), picSize);
		HttpClient.getInstance(context).get(url, callback);
	}

	/**
	 * 加载精选列表（按gtype和排序）
	 */
	public static void loadChoiceListByType(Context context, String gtype,
			String order, int page, ResponseCallback callback) {
		String url = ApiUrls.buildGoodsUrl("choice", "index", "list", gtype,
				order, String.valueOf(page), picSize);
		HttpClient.getInstance(context).get(url, callback);
	}

	/**
	 * 获取rtype_channel分类数据
	 */
	public static void loadRtypeChannel(Context context, String ct,
			ResponseCallback callback) {
		String url = ApiUrls.buildCtUrl("rtype_channel", "index", "list", ct);
		HttpClient.getInstance(context).get(url, callback);
	}

	/**
	 * 获取热词集合
	 */
	public static void loadHotWords(Context context, ResponseCallback callback) {
		String url = ApiUrls.buildCdnUrl("search", "index", "hot_word");
		HttpClient.getInstance(context).get(url, callback);
	}

	public static void loadCollections(Context context,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Token and uid are read from the session when the request is built, not when the callback
		// fires.
		params.put("token", UserSessionUtil.getToken());
		params.put("u", UserSessionUtil.getUid());
		String url = ApiUrls.buildBaseUrl("user_center", "collections",
				"get_all_collected");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 搜索模块加载更多
	 */
	public static void searchGoodsPage(Context context, String keyword,
			int page, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", keyword);
		params.put("page", String.valueOf(page));
		params.put("picsize", picSize);
		String url = ApiUrls.buildApiUrl("search", "index", "search_list", "2");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 提交注册信息
	 */
	public static void register(Context context, String mobile,
			String password, String rePassword, String regMobileCode,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apply", "register");
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("re_password", rePassword);
		params.put("reg_mobile_code", regMobileCode);
		params.put("type", "1");
		// The empty op still produces an "&op=" key with no value in the URL.
		String url = ApiUrls.buildLoginOpUrl("interface", "", "register");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 获取注册验证码
	 */
	public static void sendRegisterCode(Context context, String mobile,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apply", "register_mobile_code");
		params.put("mobile", mobile);
		String url = ApiUrls.buildLoginOpUrl("interface", "", "operate");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 重置密码
	 */
	public static void resetPassword(Context context, String mobile,
			String password, String rePassword, String mobileCode,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apply", "forget");
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("re_password", rePassword);
		params.put("mobile_code", mobileCode);
		params.put("type", "1");
		// Unlike register, the forget flow uses buildLoginUrl, so no op key appears in its URL.
		String url = ApiUrls.buildLoginUrl("interface", "forget");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 忘记密码获取验证码
	 */
	public static void sendForgetCode(Context context, String mobile,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apply", "forget_mobile_code");
		params.put("mobile", mobile);
		String url = ApiUrls.buildLoginUrl("interface", "operate");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 提交用户意见反馈
	 */
	public static void submitSuggestion(Context context, String suggest,
			String contact, String validate, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSessionUtil.getToken());
		params.put("u", UserSessionUtil.getUid());
		params.put("suggest", suggest);
		params.put("contact", contact);
		params.put("validate", validate);

		// 获取deviceID,为空时使用自定义生成的UQ
		TelephonyManager telephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);// 获取系统服务
		String deviceId;
		try {
			deviceId = telephonyMgr.getDeviceId();
		} catch (SecurityException e) { // refused from API 29: no id
			deviceId = null;
		}
		// A non-empty device id is prefixed with "gift_" and AES-encrypted. Otherwise the stored
		// "uq" preference is encrypted instead; it defaults to an empty string when unset.
		if (deviceId != null && !deviceId.equals("")) {
			String szIMEI = "gift_".concat(deviceId);
			Logger.d("APIHelper", "正常获取到的UQ:" + szIMEI);
			Logger.d("APIHelper",
					"获取到为空自定义的UQ:" + PrefUtil.getString("uq", ""));

			String afterAesUQ = null;
			// If encryption throws, in either branch, the stack trace is printed and the request
			// still goes out, just without a uq parameter.
			try {
				afterAesUQ = AesUtil.encryptAes(szIMEI);
				Logger.d("APIHelper", "加密后的UQ:" + afterAesUQ);
				params.put("uq", afterAesUQ);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			String afterEncodeUQ = PrefUtil.getString("uq", "");
			String afterAesUQ = null;
			try {
				afterAesUQ = AesUtil.encryptAes(afterEncodeUQ);
				params.put("uq", afterAesUQ);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// buildTokenUrl also appends the stored token_and_uid string to the URL, so session data
		// appears both there and in params.
		String url = ApiUrls.buildTokenUrl("user_center", "suggest", "index");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 修改登录密码
	 */
	public static void changePassword(Context context, String password,
			String newPassword, String rePassword, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pwd", password);
		params.put("pw", newPassword);
		params.put("rpw", rePassword);
		params.put("token", UserSessionUtil.getToken());
		params.put("u", UserSessionUtil.getUid());
		String url = ApiUrls.buildTokenUrl("user_center", "passwd", "ch_pwd");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 获取我收藏的产品或文章集合
	 * 
	 * @param type
	 *            参数type参数约定为（1：产品;2:文章）
	 */
	public static void loadMyCollections(Context context, int page,
			String type, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSessionUtil.getToken());
		params.put("u", UserSessionUtil.getUid());
		params.put("page", String.valueOf(page));
		params.put("type", type);
		// type is compared with equals, so a null type throws NullPointerException here. Only type
		// "1" (products) adds picsize.
		if (type.equals("1")) {
			params.put("picsize", picSize);
		}
		String url = ApiUrls.buildBaseUrl("user_center", "collections",
				"my_collection");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 获取攻略集合
	 */
	public static void loadRaiderList(Context context, String type, int page,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = ApiUrls.buildTypeUrl("raider", "index", "list",
				String.valueOf(page), type);
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 获取产品精选集合（Simple）
	 */
	public static void loadChoiceListSimple(Context context, String rtype,
			String ct, int page, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		String url = ApiUrls.buildRtypeCtUrl("choice", "index", "list",
				String.valueOf(page), rtype, ct, picSize);
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 获取Nice Find集合
	 */
	public static void loadNiceFind(Context context, int page,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This local picSize hides the shared field. It is "290" when Wi-Fi is not connected and
		// empty otherwise, so the field's value is never used here.
		String picSize;
		if (!DensityUtil.isWifiConnected(context)) {
			picSize = "290";
		} else {
			picSize = "";
		}
		String url = ApiUrls.buildPagedUrl("goods", "nicefind", "list",
				String.valueOf(page), picSize);
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 收藏产品或文章
	 */
	public static void addCollection(Context context, String id, String type,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("u", UserSessionUtil.getUid());
		params.put("token", UserSessionUtil.getToken());
		params.put("id", id);
		params.put("type", type);
		String url = ApiUrls.buildBaseUrl("user_center", "collections",
				"add_collection");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 删除收藏产品或文章
	 */
	public static void deleteCollection(Context context, String id,
			String type, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("u", UserSessionUtil.getUid());
		params.put("token", UserSessionUtil.getToken());
		params.put("id", id);
		params.put("type", type);
		String url = ApiUrls.buildBaseUrl("user_center", "collections",
				"del_collection");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 第3方账号登录
	 */
	public static void thirdPartyLogin(Context context, String api,
			String accessToken, String openId, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken);
		params.put("openid", openId);
		String url = ApiUrls.buildLoginApiUrl("interface", "thirdlogin", api);
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 第3方账号登录（加密）
	 */
	public static void encryptedThirdLogin(Context context, String api,
			String userId, String userName, ResponseCallback callback) {
		// userId is sent twice: encrypted as sign and in plain form as openid. userName is sent
		// only in encrypted form.
		HashMap<String, String> params = new HashMap<String, String>();
		Logger.d("APIHelper", "加密前:user_id:" + userId + "user_name:" + userName);
		try {
			String afterEncodeUserId = AesUtil.encryptAes(userId);
			String afterEncodeName = AesUtil.encryptAes(userName);
			params.put("sign", afterEncodeUserId);
			params.put("taobao_user_nick", afterEncodeName);
			params.put("openid", userId);
			Logger.d("APIHelper", "sign:" + afterEncodeUserId
					+ "--taobao_user_nick:" + afterEncodeName + "---openid:"
					+ userId);
			String url = ApiUrls.buildLoginApiUrl("interface", "thirdlogin",
					api);
			HttpClient.getInstance(context).get(url, params, callback);
		} catch (Exception e) {
			Logger.d("APIHelper", "加密出错:" + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 获取攻略分类列表数据
	 */
	public static void loadRaiderType(Context context, ResponseCallback callback) {
		// is_index "0" and show_place "3" are fixed, so callers cannot choose them.
		String url = ApiUrls.buildIndexUrl("raider", "index", "type", "0", "3");
		HttpClient.getInstance(context).get(url, callback);
	}

	/**
	 * 分享内容到服务端
	 */
	public static void shareContent(Context context, String id, String type,
			ResponseCallback callback) {
		// type and id are placed in the URL; no params map is sent.
		String url = ApiUrls.buildIdUrl("share", "index", "share", type, id);
		HttpClient.getInstance(context).get(url, callback);
	}

	/**
	 * 绑定手机号码段验证
	 */
	public static void verifyMobile(Context context, String mobile,
			ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSessionUtil.getToken());
		params.put("u", UserSessionUtil.getUid());
		params.put("mobile", mobile);
		String url = ApiUrls.buildBaseUrl("user_center", "mobile", "do_verify");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 绑定手机号码
	 */
	public static void bindMobile(Context context, String mobile, String code,
			String password, String confirmPassword, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSessionUtil.getToken());
		params.put("u", UserSessionUtil.getUid());
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("pw", password);
		params.put("rpw", confirmPassword);
		String url = ApiUrls.buildBaseUrl("user_center", "mobile", "bind_mobile");
		HttpClient.getInstance(context).get(url, params, callback);
	}

	/**
	 * 获取用户个人信息
	 */
	public static void loadUserInfo(Context context, ResponseCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSessionUtil.getToken());
		params.put("u", UserSessionUtil.getUid());
		String url = ApiUrls.buildBaseUrl("user_center", "index", "get_all_user_info");
		HttpClient.getInstance(context).get(url, params, callback);
	}
}
