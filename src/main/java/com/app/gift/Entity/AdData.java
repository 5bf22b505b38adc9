package com.app.gift.Entity;

import java.util.List;

public class AdData extends Envelope<List<AdData.DataEntity>> {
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
