package com.app.gift.Entity;

/**
 * Same shape as GiftCateInfo.
 */
public class StrategyCateInfo extends GiftCateInfo {
}
