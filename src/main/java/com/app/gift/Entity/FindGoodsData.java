/*
 * Envelope for a paged list of found goods, with paging taken from Page. Each entry carries a
 * title, picture, reason and two links, go_url and pro_url, read through getters only.
 */
package com.app.gift.Entity;

public class FindGoodsData extends Envelope<FindGoodsData.DataEntity> {
    public static class DataEntity extends Page<DataEntity.ListEntity> {
        public static class ListEntity {
            private String title;
            private String pic_url;
            private String reason;
            private String go_url;
            private String pro_url;

            public String getTitle() {
                return title;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getReason() {
                return reason;
            }

            public String getGo_url() {
                return go_url;
            }

            public String getPro_url() {
                return pro_url;
            }
        }
    }
}
