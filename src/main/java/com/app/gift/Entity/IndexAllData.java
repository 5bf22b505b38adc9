package com.app.gift.Entity;

/**
 * Never parsed; its nested types are IndexData's.
 */
public class IndexAllData {

    public static class DataEntity {

        public static class SelectGroupEntity extends IndexData.DataEntity.SelectGroupEntity {
        }

        public static class NavEntity extends IndexData.DataEntity.NavEntity {
        }
    }
}
