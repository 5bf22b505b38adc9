/*
 * Envelope for gift categories in two levels. Data holds a list of categories, each with a title
 * and a showdata list whose entries have an id, title and picture, all read through getters only.
 */
package com.app.gift.Entity;

import java.util.List;

public class GiftCateInfo extends Envelope<GiftCateInfo.DataEntity> {
    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String title;
            private List<ShowdataEntity> showdata;

            public String getTitle() {
                return title;
            }

            public List<ShowdataEntity> getShowdata() {
                return showdata;
            }

            public static class ShowdataEntity {
                private String id;
                private String title;
                private String pic_url;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPic_url() {
                    return pic_url;
                }
            }
        }
    }
}
