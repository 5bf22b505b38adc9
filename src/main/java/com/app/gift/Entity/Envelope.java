package com.app.gift.Entity;

/**
 * The server's answer: {status, msg, data}; status 100 is success.
 */
public class Envelope<D> {
    private int status;
    private String msg;
    private D data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }
}
