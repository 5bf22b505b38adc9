/*
 * Immutable pair of a tag string and a count, both set in the constructor.
 */
package com.app.gift.bean;

public class NameCount {

	private String tag;
	private int count;

	public NameCount(String tag, int count) {
		this.tag = tag;
		this.count = count;
	}

	public String getTag() {
		return tag;
	}

	public int getCount() {
		return count;
	}

}
