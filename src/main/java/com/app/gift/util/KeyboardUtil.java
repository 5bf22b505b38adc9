package com.app.gift.util;

/** Same operations as DensityUtil (showKeyboard). */
public class KeyboardUtil extends DensityUtil {
}
