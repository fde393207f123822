package com.beltator.mgolf.myview;

/**
 * One keyword from the search history, shown as a suggestion.
 */
public class SearchSuggestion {
	private final String keyword;

	/**
	 * The keyword is held as given; the adapter only passes non-empty ones.
	 */
	public SearchSuggestion(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}
}
