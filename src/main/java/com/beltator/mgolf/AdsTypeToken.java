/*
 * Carries the generic type LinkedList of ad entities, so Gson can build a typed list from a JSON
 * array.
 */
package com.beltator.mgolf;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.HomePageAdsEntity;

import java.util.LinkedList;

class AdsTypeToken extends TypeToken<LinkedList<HomePageAdsEntity>> {
    AdsTypeToken(AdsCallback outer) {
        this.outer = outer;
    }

    final AdsCallback outer;
}
