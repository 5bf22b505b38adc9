/*
 * A tag and a count with getters only. Nothing shown here assigns them, so they read null and 0.
 */
package com.app.gift.bean;

public class TagCount {
	private String tag;
	private int count;

	public String getTag() {
		return tag;
	}

	public int getCount() {
		return count;
	}

}
