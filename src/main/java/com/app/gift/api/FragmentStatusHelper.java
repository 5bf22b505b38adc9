/*
 * Holds one FragmentStatus per fragment index from 0 to count-1 in a map; init fills the map,
 * markLoaded sets an entry's load flag, and isLoaded reads it.
 */
package com.app.gift.api;

import com.app.gift.Entity.FragmentStatus;

import java.util.HashMap;
import java.util.Map;

public class FragmentStatusHelper {
    private String TAG = "FragmentStatusHelper";
    private int count = 0;
    private Map<Integer, FragmentStatus> statusMap = new HashMap<Integer, FragmentStatus>();
    private static volatile FragmentStatusHelper instance;

    private FragmentStatusHelper(int fragCount) {
        count = fragCount;
    }

    /**
     * Double-checked creation on a volatile field, so fragCount takes effect only on the very
     * first call.
     */
    public static FragmentStatusHelper getInstance(int fragCount) {
        if (instance == null) {
            synchronized (FragmentStatusHelper.class){
                if (instance == null) {
                    instance = new FragmentStatusHelper(fragCount);
                }
            }
        }
        return instance;
    }

    public void init() {
        for (int i = 0; i < count; i++) {
            // Index 0 starts with true and every other index with false; calling init again
            // replaces all entries.
            if (i == 0) {
                FragmentStatus fragmentStatus = new FragmentStatus(true, i);
                statusMap.put(i, fragmentStatus);
            } else {
                FragmentStatus fragmentStatus = new FragmentStatus(false, i);
                statusMap.put(i, fragmentStatus);
            }
        }
    }

    public void markLoaded(int id) {
        // Throws NullPointerException if init has not run or id is outside 0 to count-1, since get
        // then returns null.
        statusMap.get(id).setIsLoad(true);
    }

    public boolean isLoaded(int id) {
        return statusMap.get(id).getIsLoad();
    }

}
