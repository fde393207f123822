/*
 * Captures the LinkedList<BallDetailEntity> type so Gson can rebuild a list of ball details from a
 * JSON array.
 */
package com.beltator.mgolf.ball;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.BallDetailEntity;

import java.util.LinkedList;

class BallListTypeToken extends TypeToken<LinkedList<BallDetailEntity>> {
    final HistoryResponseCallback owner;

    BallListTypeToken(HistoryResponseCallback owner) {
        this.owner = owner;
    }
}
