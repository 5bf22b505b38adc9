/*
 * Holds a status int and a msg string, and does not extend Envelope.
 */
package com.app.gift.Entity;

public class SecurityCode {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
