// Stand-in for the Umeng push SDK: registration answers the app's callback with an id made on this device.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private String registrationId = "";

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /**
     * Does nothing here, while the Umeng SDK's onAppStart reports the app's start to its push
     * service.
     */
    public void onAppStart() {
    }

    public void enable(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (registrationId.isEmpty()) registrationId = UUID.randomUUID().toString().replace("-", "");
                if (callback != null) callback.onRegistered(registrationId);
            }
        });
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
