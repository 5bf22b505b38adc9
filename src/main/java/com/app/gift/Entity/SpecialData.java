package com.app.gift.Entity;

import java.util.List;

public class SpecialData {
    private int status;
    private String msg;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private int is_raider;
        private String title;

        public String getId() {
            return id;
        }

        public int getIs_raider() {
            return is_raider;
        }

        public String getTitle() {
            return title;
        }
    }
}
