/*
 * Captures LinkedList<FgorGoodsListEntity> as a runtime type so Gson can deserialize a JSON array
 * into that list.
 */
package com.beltator.mgolf.address;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.usercenter.FgorGoodsListEntity;

import java.util.LinkedList;

class FgorGoodsListTypeToken extends TypeToken<LinkedList<FgorGoodsListEntity>> {
}
