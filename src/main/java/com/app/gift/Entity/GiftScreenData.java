/*
 * Types a paged response whose entries are groups. DataEntity is a Page of ListEntity, and each
 * ListEntity holds a showdata list of items with a title, a text price, a picture, a site, a
 * source, a go_url and an int gift_type. Reading every item needs two loops, one over the page's
 * list and one over each entry's showdata.
 */
package com.app.gift.Entity;

import java.util.List;

public class GiftScreenData extends Envelope<GiftScreenData.DataEntity> {
    public static class DataEntity extends Page<DataEntity.ListEntity> {
        public static class ListEntity {
            /**
             * Each entry holds a list, so a page of 3 entries with 4 items each yields 12 items.
             */
            private List<ShowdataEntity> showdata;

            public List<ShowdataEntity> getShowdata() {
                return showdata;
            }

            public static class ShowdataEntity {
                private String pic_url;
                private String title;
                private String promotion_price;
                private String site;
                private String from;
                private String go_url;
                /**
                 * Left unset, gift_type reads as 0.
                 */
                private int gift_type;

                public String getPic_url() {
                    return pic_url;
                }

                public String getTitle() {
                    return title;
                }

                public String getPromotion_price() {
                    return promotion_price;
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

                public int getGift_type() {
                    return gift_type;
                }
            }
        }
    }
}
