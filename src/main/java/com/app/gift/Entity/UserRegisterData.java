package com.app.gift.Entity;

public class UserRegisterData {
    private int status;
    private String msg;
    private LocalAccountDetails.DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public LocalAccountDetails.DataEntity getData() {
        return data;
    }
}
