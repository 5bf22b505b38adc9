/*
 * Types a response holding a list of hot-word strings and a list of IndexData's
 * SpecialRaiderTypeEntity, so those entries have the same id and title as the index's own.
 */
package com.app.gift.Entity;

import java.util.List;

public class SearchHotWord extends Envelope<SearchHotWord.DataEntity> {
    public static class DataEntity {
        private List<String> hot_word;
        private List<IndexData.DataEntity.SpecialRaiderTypeEntity> special_raidertype;

        public List<String> getHot_word() {
            return hot_word;
        }

        public List<IndexData.DataEntity.SpecialRaiderTypeEntity> getSpecial_raidertype() {
            return special_raidertype;
        }
    }
}
