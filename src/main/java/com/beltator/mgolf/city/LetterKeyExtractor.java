/*
 * Uses LetterIndexer's initial of a name as its group key.
 */
package com.beltator.mgolf.city;

/**
 * 以拼音分组
 */
class LetterKeyExtractor implements KeyExtractor<String, String> {
	final LetterIndexer owner;

	LetterKeyExtractor(LetterIndexer letterIndexer) {
		owner = letterIndexer;
	}

	@Override
	public String extractKey(String name) {
		return owner.getInitial(name);
	}
}
