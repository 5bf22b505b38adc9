package com.app.gift.Entity;

import java.util.List;

public class AllCollectIDData {
    private int status;
    private String msg;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<String> gifts;
        private List<String> strategys;

        public List<String> getGifts() {
            return gifts;
        }

        public List<String> getStrategys() {
            return strategys;
        }
    }
}
