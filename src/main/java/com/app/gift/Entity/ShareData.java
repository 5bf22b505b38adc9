/*
 * Types a response whose data is a single record rather than a page. is_del, title, num_iid,
 * pic_url, reason, share_url, site, from, url and pre_content are text, and mode is an int. Every
 * field is read through a getter only.
 */
package com.app.gift.Entity;

public class ShareData extends Envelope<ShareData.DataEntity> {
    public static class DataEntity {
        /**
         * is_del is a String, so code reading it compares text rather than a boolean.
         */
        private String is_del;
        private String title;
        private String num_iid;
        private String pic_url;
        private String reason;
        private String share_url;
        /**
         * mode is the only number here; left unset, it reads as 0.
         */
        private int mode;
        private String site;
        private String from;
        private String url;
        private String pre_content;

        public String getIs_del() {
            return is_del;
        }

        public String getTitle() {
            return title;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getReason() {
            return reason;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getMode() {
            return mode;
        }

        public String getSite() {
            return site;
        }

        public String getFrom() {
            return from;
        }

        public String getUrl() {
            return url;
        }

        public String getPre_content() {
            return pre_content;
        }
    }
}
