/*
 * Immutable wrapper for a single page index.
 */
package com.app.gift.bean;

public class PageIndex {
	private int index;

	public PageIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
