/*
 * Immutable page position holding an index, a total and an enabled flag, all set once in the
 * constructor. Note the constructor takes them in the order index, total, enabled.
 */
package com.app.gift.bean;

public class PageState {

	private int index;
	private int total;
	private boolean enabled;

	public PageState(int index, int total, boolean enabled) {
		this.total = total;
		this.index = index;
		this.enabled = enabled;
	}

	public int getIndex() {
		return index;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getTotal() {
		return total;
	}

}
