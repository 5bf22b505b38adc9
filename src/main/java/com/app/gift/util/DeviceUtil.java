package com.app.gift.util;

/** Same operations as AppInfoUtil (getUniqueId). */
public class DeviceUtil extends AppInfoUtil {
}
