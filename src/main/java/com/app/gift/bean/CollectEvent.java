/*
 * Carries three values set once in the constructor and read through getters: a tab index, a page
 * index and the raiderHidden flag.
 */
package com.app.gift.bean;

public class CollectEvent {

	private int tabIndex;
	private int pageIndex;
	private boolean raiderHidden;

	public CollectEvent(int tabIndex, int pageIndex, boolean raiderHidden) {
		this.tabIndex = tabIndex;
		this.pageIndex = pageIndex;
		this.raiderHidden = raiderHidden;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public boolean isRaiderHidden() {
		return raiderHidden;
	}
}
