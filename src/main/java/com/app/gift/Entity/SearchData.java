/*
 * Types a paged search response: DataEntity is a Page of ListEntity items, each with a title, a
 * price, a picture address, a site, a source and a go_url.
 */
package com.app.gift.Entity;

public class SearchData extends Envelope<SearchData.DataEntity> {
    public static class DataEntity extends Page<DataEntity.ListEntity> {
        public static class ListEntity {
            private String title;
            /**
             * The price is a double here, unlike the text prices in GiftRecData and
             * GiftScreenData, so an unset price reads as 0.0 rather than null.
             */
            private double promotion_price;
            private String pic_url;
            private String site;
            private String from;
            private String go_url;

            public String getTitle() {
                return title;
            }

            public double getPromotion_price() {
                return promotion_price;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getSite() {
                return site;
            }

            public String getFrom() {
                return from;
            }

            public String getGo_url() {
                return go_url;
            }
        }
    }
}
