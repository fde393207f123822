/*
 * Carries the generic type LinkedList of event entities, so Gson can decode the data array into a
 * typed list.
 */
package com.beltator.mgolf;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.event.EventEntity;

import java.util.LinkedList;

class EventListTypeToken extends TypeToken<LinkedList<EventEntity>> {
    EventListTypeToken(EventListCallback outer) {
        this.outer = outer;
    }

    final EventListCallback outer;
}
