package com.app.gift.Entity;

import java.util.List;

public class AdData {
    private int status;
    private List<DataEntity> data;

    public int getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String image_url;
        private String target_type;
        private String target_url;
        private String title;

        public String getImage_url() {
            return image_url;
        }

        public String getTarget_type() {
            return target_type;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
