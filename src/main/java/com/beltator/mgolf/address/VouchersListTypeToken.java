/*
 * Captures LinkedList<VouchersListEntity> as a runtime type so Gson can deserialize a JSON array
 * into that list.
 */
package com.beltator.mgolf.address;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.usercenter.VouchersListEntity;

import java.util.LinkedList;

class VouchersListTypeToken extends TypeToken<LinkedList<VouchersListEntity>> {
}
