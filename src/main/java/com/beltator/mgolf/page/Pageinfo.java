package com.beltator.mgolf.page;

/**
 * Paging of a list reply, filled by gson from pageinfo[0].
 */
public class Pageinfo {
	/**
	 * A missing key leaves 0 pages, because gson keeps the int default.
	 */
	private int totalPages;

	public int getTotalPages() {
		return totalPages;
	}
}
