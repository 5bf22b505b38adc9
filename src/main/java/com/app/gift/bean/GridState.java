/*
 * Immutable paging state for a grid: page size, current page index, and finished and loaded flags.
 * All values are fixed at construction and exposed through getters only.
 */
package com.app.gift.bean;

public class GridState {

	private boolean finished;
	private boolean loaded;
	private int pageSize;
	private int pageIndex;

	public GridState(int pageSize, int pageIndex, boolean finished,
			boolean loaded) {
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.finished = finished;
		this.loaded = loaded;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isFinished() {
		return finished;
	}
}
