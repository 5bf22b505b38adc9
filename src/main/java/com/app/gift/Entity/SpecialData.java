/*
 * Types a response whose data is a plain List of records, each with an id, an int is_raider and a
 * title. There is no Page, so there is no next-page number.
 */
package com.app.gift.Entity;

import java.util.List;

public class SpecialData extends Envelope<List<SpecialData.DataEntity>> {
    public static class DataEntity {
        private String id;
        private int is_raider;
        private String title;

        public String getId() {
            return id;
        }

        public int getIs_raider() {
            return is_raider;
        }

        public String getTitle() {
            return title;
        }
    }
}
