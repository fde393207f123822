/*
 * Captures ArrayList<Pro> as a generic type so Gson can turn the search response's data array into
 * Pro objects.
 */
package com.beltator.mgolf.prefrentbuy;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.recpro.Pro;

import java.util.ArrayList;

class ProListTypeToken extends
		TypeToken<ArrayList<Pro>> {
	final SearchResultCallback owner;

	ProListTypeToken(SearchResultCallback owner) {
		super();
		this.owner = owner;
	}
}
