/*
 * Holds an access_token and an openid as strings, with no Envelope around them.
 */
package com.app.gift.Entity;

public class WeiXinToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
