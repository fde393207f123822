/*
 * Subclassing TypeToken keeps HashMap<String, Object> at run time, so Gson can parse the submit
 * reply into it.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BindMobileSubmitTypeToken extends TypeToken<HashMap<String, Object>> {

    final BindMobileSubmitCallback callback;

    BindMobileSubmitTypeToken(BindMobileSubmitCallback callback) {
        this.callback = callback;
    }
}
