/*
 * Envelope for a paged list of collected gifts, each with an id, title, promotion price, picture
 * and two links. The collect row listeners read two entries per row: the left at position * 2 and
 * the right at position * 2 + 1, so row 3 opens entries 6 and 7. Each opens the detail page by
 * target_url.
 */
package com.app.gift.Entity;

public class GiftCollectData extends Envelope<GiftCollectData.DataEntity> {
    public static class DataEntity extends Page<DataEntity.ListEntity> {
        public static class ListEntity {
            private String id;
            private String title;
            private String promotion_price;
            private String pic_url;
            private String pro_url;
            private String target_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPromotion_price() {
                return promotion_price;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPro_url() {
                return pro_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }
    }
}
