package com.mivorio.dev78405.app216206;

/**
 * The configured Twitter term: "@name" names an account whose timeline is shown; any other term
 * is searched for.
 */
final class TwitterFeed {
	TwitterFeed(String term) {
		this.term = term;
	}

	final String term;

	/**
	 * Only a leading '@' marks an account; "news@x" is still a search.
	 */
	final boolean isSearch() {
		return !term.startsWith("@");
	}
}
