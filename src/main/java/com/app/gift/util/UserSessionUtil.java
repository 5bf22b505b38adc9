/*
 * Keeps the signed-in account as string entries in PrefUtil's file. saveLocalAccount writes all of
 * them in one commit from an account answer, the getters read them back with empty-string
 * defaults, and clearAccount removes them in one commit. Being logged in means only that "token"
 * is non-empty, and the extra login and clear names only forward.
 */
package com.app.gift.util;

import android.text.TextUtils;

import com.app.gift.Entity.LocalAccountDetails;

/** The signed-in account, kept in PrefUtil. */
public class UserSessionUtil {

    public static String getToken() {
        return PrefUtil.getString("token", "");
    }

    public static String getUid() {
        return PrefUtil.getString("u", "");
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean hasLoginSession() {
        return isLoggedIn();
    }

    /** token_and_uid is the query fragment ApiUrls.buildTokenUrl appends. */
    public static void saveLocalAccount(LocalAccountDetails.DataEntity data) {
        // A null userinfo stores empty name and mobile instead of failing, but data itself must
        // not be null.
        LocalAccountDetails.DataEntity.UserinfoEntity info = data.getUserinfo();
        PrefUtil.prefs().edit()
                .putString("token", data.getToken())
                .putString("u", data.getU())
                .putString("token_and_uid", "token=" + data.getToken() + "&u=" + data.getU())
                .putString("local_name", info == null ? "" : info.getName())
                .putString("local_mobile", info == null ? "" : info.getMobile())
                .commit();
    }

    /** Also drops is_first_getcollect, so the next account loads its own "collect" list. */
    public static void clearAccount() {
        PrefUtil.prefs().edit().remove("token").remove("u").remove("token_and_uid")
                .remove("local_name").remove("local_mobile").remove("login_type")
                .remove("is_first_getcollect").commit();
    }

    public static void clearLogin() {
        clearAccount();
    }

    public static void logout() {
        clearAccount();
    }
}
