/*
 * Adds nothing; its payload type, LocalAccountDetails.DataEntity, is the same one UserInfo uses.
 */
package com.app.gift.Entity;

public class UserRegisterData extends Envelope<LocalAccountDetails.DataEntity> {
}
