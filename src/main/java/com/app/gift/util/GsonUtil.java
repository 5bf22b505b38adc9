package com.app.gift.util;

/** Same contract as JsonUtil. */
public class GsonUtil extends JsonUtil {
}
