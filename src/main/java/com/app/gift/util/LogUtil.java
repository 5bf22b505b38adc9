package com.app.gift.util;

/** Same operations as Logger. */
public class LogUtil extends Logger {
}
