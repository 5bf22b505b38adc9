/*
 * Envelope whose data is a list of entries with the fields of IndexData's nav entries.
 */
package com.app.gift.Entity;

import java.util.List;

public class AdData extends Envelope<List<AdData.DataEntity>> {
    public static class DataEntity extends IndexData.DataEntity.NavEntity {
    }
}
