/*
 * Captures the generic type LinkedList<Evapro> so Gson can deserialize JSON arrays into it.
 */
package com.beltator.mgolf.address;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.recpro.Evapro;

import java.util.LinkedList;

class EvaproListTypeToken extends TypeToken<LinkedList<Evapro>> {
}
