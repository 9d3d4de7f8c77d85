/*
 * Carries a search query string, set only through the constructor.
 */
package com.norrolor.personal.results;

public class SearchEvent {
	private String query;

	public SearchEvent(String query) {
		super();
		this.query = query;
	}

	public String getQuery() {
		return query;
	}

}
