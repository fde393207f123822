/*
 * Gives Gson the HashMap<String, Object> target type for parsing UpdatePwdCallback's reply.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class UpdatePwdTypeToken extends
		TypeToken<HashMap<String, Object>> {

	UpdatePwdTypeToken(UpdatePwdCallback act) {
		this.outer = act;
	}

	final UpdatePwdCallback outer;

}
