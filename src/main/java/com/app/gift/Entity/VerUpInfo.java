/*
 * Types a response with one record holding version, updateInfo, url, force and remind, all as
 * strings. Because force and remind are text, callers compare strings rather than read booleans.
 */
package com.app.gift.Entity;

public class VerUpInfo extends Envelope<VerUpInfo.DataEntity> {
    public static class DataEntity {
        private String version;
        private String updateInfo;
        private String url;
        private String force;
        private String remind;

        public String getVersion() {
            return version;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getUrl() {
            return url;
        }

        public String getForce() {
            return force;
        }

        public String getRemind() {
            return remind;
        }
    }
}
