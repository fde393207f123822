/*
 * Subclassing TypeToken records LinkedList<Pro> as the generic type, so Gson can deserialize the
 * data array into that list.
 */
package com.beltator.mgolf.prefrentbuy;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.recpro.Pro;

import java.util.LinkedList;

class ProductListTypeToken extends TypeToken<LinkedList<Pro>>{

	final ProductListCallback2 callback;

	ProductListTypeToken(final ProductListCallback2 callback) {
		super();
		this.callback = callback;
	}
}
