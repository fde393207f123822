/*
 * Captures LinkedList<FgOrPackageListEntity> as a runtime type so Gson can deserialize a JSON
 * array into that list.
 */
package com.beltator.mgolf.address;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.usercenter.FgOrPackageListEntity;

import java.util.LinkedList;

class FgOrPackageListTypeToken extends TypeToken<LinkedList<FgOrPackageListEntity>> {
}
