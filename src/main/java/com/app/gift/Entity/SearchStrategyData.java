/*
 * Types a paged response: DataEntity is a Page of ListEntity items, each with an id, a title, a
 * picture address and a go_url, read through getters only; paging follows Page's nextpage.
 */
package com.app.gift.Entity;

public class SearchStrategyData extends Envelope<SearchStrategyData.DataEntity> {
    public static class DataEntity extends Page<DataEntity.ListEntity> {
        public static class ListEntity {
            private String id;
            private String title;
            private String pic_url;
            private String go_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getGo_url() {
                return go_url;
            }
        }
    }
}
