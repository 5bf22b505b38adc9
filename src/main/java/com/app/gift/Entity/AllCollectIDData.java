/*
 * Envelope holding collected gift and strategy ids as string lists; the getters return the lists
 * themselves, so callers edit them in place.
 */
package com.app.gift.Entity;

import java.util.List;

public class AllCollectIDData extends Envelope<AllCollectIDData.DataEntity> {
    public static class DataEntity {
        private List<String> gifts;
        private List<String> strategys;

        public List<String> getGifts() {
            return gifts;
        }

        public List<String> getStrategys() {
            return strategys;
        }
    }
}
