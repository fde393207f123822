/*
 * A TypeToken subclass that captures HashMap<String, Object> so Gson can build the username reply
 * map.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BindUNameTypeToken extends TypeToken<HashMap<String, Object>> {
    final BindUNameCallback callback;

    BindUNameTypeToken(BindUNameCallback callback) {
        this.callback = callback;
    }

}
