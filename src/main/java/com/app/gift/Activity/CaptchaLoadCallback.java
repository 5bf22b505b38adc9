/*
 * Finishes a feedback submission once its captcha image has downloaded. On success it decodes the
 * saved file, shows the image and the server message from data, and clears input fields depending
 * on that message. On failure it only hides the progress bar. Every view is reached through
 * host.activity.
 */
package com.app.gift.Activity;

import android.graphics.Bitmap;
import android.view.View;

import com.app.gift.Entity.GeneralData;
import com.app.gift.api.FileDownLoadListener;
import com.app.gift.util.BitmapUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class CaptchaLoadCallback implements FileDownLoadListener {
    final FeedBackCallback host;
    final GeneralData data;

    CaptchaLoadCallback(final FeedBackCallback host, final GeneralData data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void onDownloadSuccess(final String newPath) {
        Bitmap bitmap = BitmapUtil.decodeFile(newPath);
        Logger.log(host.activity.TAG, "newpath:" + newPath);
        // A null bitmap means the file could not be decoded, so only the progress bar and an error
        // toast are handled before returning.
        if (bitmap == null) {
            host.activity.showProgressBar(false);
            ToastUtil.show("获取验证码失败");
            return;
        }

        host.activity.captchaLayout.setVisibility(View.VISIBLE);
        host.activity.showProgressBar(false);
        host.activity.captchaImage.setImageBitmap(bitmap);
        ToastUtil.show(data.getMsg());
        // These are exact matches on the server text: the thank-you reply clears both the content
        // and captcha fields, and the wrong-captcha reply clears only the captcha field.
        if (data.getMsg().equals("感谢您的意见或建议!")) {
            host.activity.contentEdit.setText("");
            host.activity.captchaEdit.setText("");
        }
        if (data.getMsg().equals("验证码错误!")) {
            host.activity.captchaEdit.setText("");
        }
    }

    @Override
    public void onDownloadFailed() {
        host.activity.showProgressBar(false);
    }
}
