/*
 * Gives Gson the HashMap<String, Object> target type for parsing UpdateInfoCallback's reply.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class UpdateInfoTypeToken extends
		TypeToken<HashMap<String, Object>> {

	UpdateInfoTypeToken(UpdateInfoCallback act) {
		this.outer = act;
	}

	final UpdateInfoCallback outer;

}
