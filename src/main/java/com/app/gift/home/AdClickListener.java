/*
 * Handles a tap on the ad banner that MineFragment2 shows and opens the ad's target page in one of
 * two activities, chosen by the entity's target type. It uses its owner only to reach the context.
 * The ad entity is fixed when the listener is built, so showAd binds a new listener for each ad.
 */
package com.app.gift.home;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.app.gift.Activity.PublicWebActivity;
import com.app.gift.Activity.YXHActivity;
import com.app.gift.Entity.AdData;
import com.app.gift.util.AesUtil;

class AdClickListener implements View.OnClickListener {
    final MineFragment2 owner;
    final AdData.DataEntity adEntity;

    AdClickListener(MineFragment2 owner, AdData.DataEntity adEntity) {
        this.owner = owner;
        this.adEntity = adEntity;
    }

    @Override
    public void onClick(View v) {
        // Target type 5 opens the page with the device id and its encrypted token appended
        if (adEntity.getTarget_type().equals("5")) {
            try {
                String targetUrl = adEntity.getTarget_url();
                TelephonyManager tm = (TelephonyManager) owner.context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                String IMEI;
                try {
                    // getDeviceId can throw SecurityException when the phone-state permission is
                    // missing. The inner catch turns that into an empty id, so the URL is still
                    // built and encrypted.
                    IMEI = tm.getDeviceId();
                } catch (SecurityException e) { // not allowed to read it: no id
                    IMEI = null;
                }
                if (IMEI == null || IMEI.equals("")) {
                    IMEI = "";
                }
                String aseIMEI = AesUtil.encryptAes(IMEI);
                // Each '+' in the encrypted token is replaced by '-' before it goes into the URL.
                // A token without '+' is appended unchanged, so both branches give the same result
                // as always replacing. The parameters are joined with '&', so the target URL is
                // expected to already carry a query part.
                if (aseIMEI.contains("+")) {
                    targetUrl = targetUrl + "&device_id=" + IMEI
                            + "&token=" + aseIMEI.replaceAll("[+]", "-");
                } else {
                    targetUrl = targetUrl + "&device_id=" + IMEI
                            + "&token=" + aseIMEI;
                }
                YXHActivity.start(owner.context, adEntity.getTitle(),
                        targetUrl);
            } catch (Exception e) {

                // Any failure in building the URL, such as an exception from encryptAes, is only
                // printed, and the tap then opens nothing.
                e.printStackTrace();
            }
        } else {
            PublicWebActivity.start(owner.context, adEntity.getTitle(),
                    adEntity.getTarget_url());
        }

    }
}
