/*
 * Subclasses TypeToken so Gson's fromJson can decode a JSON object as a HashMap<String, Object>.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BindUNameTypeToken2 extends TypeToken<HashMap<String, Object>> {
	final BindUsernameCallback owner;

	BindUNameTypeToken2(BindUsernameCallback owner) {
		this.owner = owner;
	}
}
