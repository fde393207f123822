/*
 * Subclassing TypeToken keeps the generic type ArrayList<EventJoinPersonsEntity> at runtime, and
 * getType passes it to Gson in JoinPersonsLoadTask.
 */
package com.beltator.mgolf.event;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.event.EventJoinPersonsEntity;

import java.util.ArrayList;

// Gson 解析参加人员列表所用的类型
class JoinPersonsListType extends
        TypeToken<ArrayList<EventJoinPersonsEntity>> {
    final JoinPersonsLoadTask task;

    JoinPersonsListType(JoinPersonsLoadTask task) {
        this.task = task;
    }
}
