/*
 * Carries the generic type HashMap<String, Object> so Gson can parse TransferResponseCallback's
 * reply into a map.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends
		TypeToken<HashMap<String, Object>> {

	HashMapTypeToken(TransferResponseCallback act) {
		this.outer = act;
	}

	final TransferResponseCallback outer;

}
