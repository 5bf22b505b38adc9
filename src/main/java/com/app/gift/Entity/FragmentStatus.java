/*
 * Pairs a fragment's loaded flag with an int id; the flag can be read and changed, but id is fixed
 * at construction and has no getter.
 */
package com.app.gift.Entity;

public class FragmentStatus {
    private boolean isLoad;
    private int id;

    public FragmentStatus(boolean isLoad, int id) {
        this.isLoad = isLoad;
        this.id = id;
    }

    public void setIsLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public boolean getIsLoad() {
        return isLoad;
    }
}
