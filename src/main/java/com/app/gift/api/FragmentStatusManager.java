/*
 * Tracks, per page position, whether that page's content has loaded, in one process-wide instance.
 * getInstance creates the instance lazily with double-checked locking on a volatile field. The map
 * starts empty, so init must run before setLoaded or isLoaded.
 */
package com.app.gift.api;

import com.app.gift.Entity.FragmentStatus;

import java.util.HashMap;
import java.util.Map;

public class FragmentStatusManager {
	private String tag = "FragmentStatusHelper";

	private static volatile FragmentStatusManager instance;

	private Map<Integer, FragmentStatus> statusMap = new HashMap<Integer, FragmentStatus>();
	private int count;

	private FragmentStatusManager(int count) {
		this.count = count;
	}

	/**
	 * count is used only on the first call; later calls return the existing instance and ignore
	 * the argument.
	 */
	public static FragmentStatusManager getInstance(int count) {
		if (instance == null) {
			synchronized (FragmentStatusManager.class) {
				if (instance == null) {
					instance = new FragmentStatusManager(count);
				}
			}
		}
		return instance;
	}

	public void clear() {
		statusMap.clear();
	}

	/**
	 * Puts a fresh not-loaded entry at keys 0 to count-1. Keys at or above count left by an
	 * earlier, larger init remain in the map.
	 */
	public void init(int count) {
		this.count = count;
		for (int i = 0; i < count; i++) {
			FragmentStatus status = new FragmentStatus(false, i);
			statusMap.put(i, status);
		}
	}

	/**
	 * A position with no entry (never initialised, or removed by clear) makes get return null, and
	 * this throws NullPointerException. isLoaded behaves the same way.
	 */
	public void setLoaded(int position) {
		statusMap.get(position).setIsLoad(true);
	}

	public boolean isLoaded(int position) {
		return statusMap.get(position).getIsLoad();
	}
}
