/*
 * Assembles request addresses as query strings. Each builder starts from one of three mutable
 * bases (apiUrl, loginUrl or cdnUrl), appends m, op, ac, the version and client=android plus any
 * extra keys in a fixed order, and returns the string. Values are appended as given, without
 * encoding. The bases are static and shared: switchEnvironment and useCustomHost replace them, and
 * only URLs built afterwards see the change. Each switch also records the chosen mode under the
 * env_mode preference.
 */
package com.app.gift.api;

import com.app.gift.config.AppConfig;
import com.app.gift.util.PrefUtil;

public class ApiUrls {

	/**
	 * Every base ends in "?", so builders append their first key with no leading ampersand.
	 */
	public static String apiUrl = "https://app.gift.example/?";
	public static String loginUrl = "https://ptlogin.gift.example/?";
	public static String cdnUrl = "http://appcdn.gift.example/?";
	/**
	 * These are kept as separate fields so switchEnvironment can point apiUrl and loginUrl at
	 * them.
	 */
	public static String intranetUrl = "http://192.168.62.196/?";
	public static String intranetPortUrl = "http://192.168.62.196:8080/?";
	public static String testUrl = "http://test.app.gift.example/?";
	public static String testPortUrl = "http://test.app.gift.example:8080/?";

	/**
	 * 创建登录URL
	 */
	public static String buildLoginUrl(String m, String ac) {
		StringBuilder url = new StringBuilder();
		url.append(loginUrl);
		url.append("m=").append(m);
		url.append("&ac=").append(ac);
		// Login builders send the version as login_v, while the api and CDN builders use v.
		url.append("&login_v=").append(getApiVersion());
		url.append("&client=").append("android");
		return url.toString();
	}

	public static String buildLoginOpUrl(String m, String op, String ac) {
		StringBuilder url = new StringBuilder();
		url.append(loginUrl);
		url.append("m=").append(m);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&login_v=").append(getApiVersion());
		url.append("&client=").append("android");
		return url.toString();
	}

	public static String buildLoginApiUrl(String m, String ac, String api) {
		StringBuilder url = new StringBuilder();
		url.append(loginUrl);
		url.append("m=").append(m);
		url.append("&ac=").append(ac);
		url.append("&api=").append(api);
		url.append("&login_v=").append(getApiVersion());
		url.append("&client=").append("android");
		return url.toString();
	}

	/**
	 * 创建接口URL，该接口地址多一个参数st
	 */
	public static String buildApiUrl(String m, String op, String ac, String st) {
		// For example, m=search, op=index, ac=search_list and st=1 give apiUrl followed by
		// "m=search&op=index&ac=search_list&v=1.1.1&client=android&st=1".
		StringBuilder url = new StringBuilder();
		url.append(apiUrl);
		url.append("m=").append(m);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&v=").append(getApiVersion());
		url.append("&client=").append("android");
		url.append("&st=").append(st);
		return url.toString();
	}

	/**
	 * 创建接口URL，该接口地址多一个参数ct
	 */
	public static String buildCtUrl(String m, String op, String ac, String ct) {
		// Unlike buildApiUrl, this builder starts from cdnUrl and ends with ct.
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("m=").append(m);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&v=").append(getApiVersion());
		url.append("&client=").append("android");
		url.append("&ct=").append(ct);
		return url.toString();
	}

	/**
	 * 创建接口URL（带有分页属性）
	 */
	public static String buildPageUrl(String sysName, String op, String ac,
			String page, String picSize) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		url.append("&page=").append(page);
		url.append("&picsize=").append(picSize);
		return url.toString();
	}

	/**
	 * 创建URL
	 */
	public static String buildBaseUrl(String sysName, String op, String ac) {
		// For example, user_center/collections/add_collection gives apiUrl followed by
		// "v=1.1.1&m=user_center&op=collections&ac=add_collection&client=android".
		StringBuilder url = new StringBuilder();
		url.append(apiUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		return url.toString();
	}

	/**
	 * 创建精选接口URL
	 */
	public static String buildChoiceUrl(String sysName, String op, String ac,
			String role, String ct, String age, String scenes, String priceId,
			String page, String picSize) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&ct=").append(ct);
		url.append("&client=").append("android");
		url.append("&role=").append(role);
		url.append("&age=").append(age);
		url.append("&scenes=").append(scenes);
		url.append("&priceid=").append(priceId);
		url.append("&page=").append(page);
		url.append("&picsize=").append(picSize);
		return url.toString();
	}

	/**
	 * 创建精选接口URL
	 */
	public static String buildRtypeUrl(String sysName, String op, String ac,
			String ct, String rtype, String page, String picSize) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&ct=").append(ct);
		url.append("&rtype=").append(rtype);
		url.append("&client=").append("android");
		url.append("&page=").append(page);
		url.append("&picsize=").append(picSize);
		return url.toString();
	}

	/**
	 * 创建精选接口URL，ct固定为2
	 */
	public static String buildGoodsUrl(String sysName, String op, String ac,
			String gtype, String order, String page, String picSize) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		// ct is fixed to "2" here, whatever the caller passes.
		url.append("&ct=").append("2");
		url.append("&order=").append(order);
		url.append("&gtype=").append(gtype);
		url.append("&client=").append("android");
		url.append("&page=").append(page);
		url.append("&picsize=").append(picSize);
		return url.toString();
	}

	/**
	 * 创建接口URL（带有分页属性）
	 */
	public static String buildPagedUrl(String sysName, String op, String ac,
			String page, String picSize) {
		// For the same arguments this produces exactly the same string as buildPageUrl.
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		url.append("&page=").append(page);
		url.append("&picsize=").append(picSize);
		return url.toString();
	}

	/**
	 * 创建CDN分离接口URL
	 */
	public static String buildCdnUrl(String sysName, String op, String ac) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		return url.toString();
	}

	/**
	 * CDN分离域名的列表方法
	 */
	public static String buildRtypeCtUrl(String sysName, String op, String ac,
			String page, String rtype, String ct, String picSize) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		url.append("&page=").append(page);
		url.append("&rtype=").append(rtype);
		url.append("&ct=").append(ct);
		url.append("&picsize=").append(picSize);
		return url.toString();
	}

	public static String buildTypeUrl(String sysName, String op, String ac,
			String page, String type) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		url.append("&page=").append(page);
		url.append("&type=").append(type);
		return url.toString();
	}

	public static String buildIdUrl(String sysName, String op, String ac,
			String type, String id) {
		StringBuilder url = new StringBuilder();
		url.append(cdnUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		url.append("&type=").append(type);
		url.append("&id=").append(id);
		return url.toString();
	}

	public static String buildIndexUrl(String sysName, String op, String ac,
			String isIndex, String showPlace) {
		StringBuilder url = new StringBuilder();
		url.append(apiUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		url.append("&is_index=").append(isIndex);
		url.append("&show_place=").append(showPlace);
		return url.toString();
	}

	public static String buildShowUrl(String sysName, String op, String ac,
			String rtype, String ct) {
		StringBuilder url = new StringBuilder();
		url.append(apiUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		url.append("&rtype=").append(rtype);
		url.append("&ct=").append(ct);
		return url.toString();
	}

	public static String buildTokenUrl(String sysName, String op, String ac) {
		StringBuilder url = new StringBuilder();
		url.append(apiUrl);
		url.append("v=").append(getApiVersion());
		url.append("&m=").append(sysName);
		url.append("&op=").append(op);
		url.append("&ac=").append(ac);
		url.append("&client=").append("android");
		// Appends "&" plus the token_and_uid preference verbatim. With nothing stored, the URL
		// ends in a bare "&".
		url.append("&").append(
				PrefUtil.getString("token_and_uid", ""));
		return url.toString();
	}

	/**
	 * Single source of the version string that every builder sends as v or login_v.
	 */
	public static String getApiVersion() {
		return "1.1.1";
	}

	/**
	 * 根据环境模式切换接口地址（1：正式，2：内网，3：外网测试）
	 */
	public static void switchEnvironment() {
		// Any value other than 1, 2 or 3 matches no case and leaves the bases and env_mode
		// unchanged. Mode 1 restores the values the fields start with.
		switch (AppConfig.envMode) {
		case 1:
			apiUrl = "https://app.gift.example/?";
			loginUrl = "https://ptlogin.gift.example/?";
			cdnUrl = "http://appcdn.gift.example/?";
			PrefUtil.putString("env_mode", "normal");
			break;
		case 2:
			apiUrl = intranetUrl;
			loginUrl = intranetPortUrl;
			cdnUrl = "http://192.168.62.196/?";
			PrefUtil.putString("env_mode", "intranet");
			break;
		case 3:
			apiUrl = testUrl;
			loginUrl = testPortUrl;
			cdnUrl = testUrl;
			PrefUtil.putString("env_mode", "out");
			break;
		}
	}

	/**
	 * 使用自定义IP地址
	 */
	public static void useCustomHost(String host) {
		// apiUrl and cdnUrl both point at the given host. loginUrl goes to a fixed address and
		// port that does not depend on host.
		apiUrl = "http://" + host + "/?";
		loginUrl = "http://203.0.113.10:8083/?";
		cdnUrl = "http://" + host + "/?";
		PrefUtil.putString("env_mode", "ip");
	}

}
