/*
 * Adds nothing; its payload type, LocalAccountDetails.DataEntity, is the same one UserRegisterData
 * uses.
 */
package com.app.gift.Entity;

public class UserInfo extends Envelope<LocalAccountDetails.DataEntity> {
}
