/*
 * Types a paged response: DataEntity is a Page whose ListEntity items each carry a picture
 * address, a title and a go_url, read through getters only.
 */
package com.app.gift.Entity;

public class IndexSortData extends Envelope<IndexSortData.DataEntity> {
    public static class DataEntity extends Page<DataEntity.ListEntity> {
        public static class ListEntity {
            private String pic_url;
            private String title;
            private String go_url;

            public String getPic_url() {
                return pic_url;
            }

            public String getTitle() {
                return title;
            }

            public String getGo_url() {
                return go_url;
            }
        }
    }
}
