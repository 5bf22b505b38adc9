/*
 * Envelope for a paged list of collected entries; DataEntity takes its paging from Page, with
 * ListEntity as the element type. Each entry has an id, picture, title and two links, go_url and
 * target_url, exposed through getters only.
 */
package com.app.gift.Entity;

public class CollectData extends Envelope<CollectData.DataEntity> {
    public static class DataEntity extends Page<DataEntity.ListEntity> {
        public static class ListEntity {
            private String id;
            private String pic_url;
            private String title;
            private String go_url;
            private String target_url;

            public String getId() {
                return id;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getTitle() {
                return title;
            }

            public String getGo_url() {
                return go_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }
    }
}
