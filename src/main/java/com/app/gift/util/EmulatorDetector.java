/*
 * Returns true as soon as any one of several Build fields matches a value typical of emulator
 * images, such as a fingerprint starting with "generic" or hardware "goldfish" or "ranchu". A
 * single match is enough.
 */
package com.app.gift.util;

import android.os.Build;

/** Tells an emulator from a device by its build properties. */
public class EmulatorDetector {

    public static boolean isSimulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || "sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk_gphone")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu");
    }
}
