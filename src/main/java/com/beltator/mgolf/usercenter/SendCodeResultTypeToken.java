/*
 * Subclassing TypeToken keeps HashMap<String, Object> at run time, so Gson can parse the send-code
 * reply into it.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SendCodeResultTypeToken extends TypeToken<HashMap<String, Object>> {

    SendCodeResultTypeToken(SendCodeCallback callback) {
        this.callback = callback;
    }

    final SendCodeCallback callback;
}
