/*
 * Every method ends in Toast.makeText on the application Context with LENGTH_SHORT, so no Activity
 * is needed. The int overloads take a string resource id, and the other names only forward.
 */
package com.app.gift.util;

import android.widget.Toast;

/** Short toasts on the application Context. */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppInfoUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(AppInfoUtil.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
