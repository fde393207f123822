/*
 * Gson type token subclass that captures LinkedList<VipLevelEntity> for parsing the level list;
 * the stored callback is not otherwise used.
 */
package com.beltator.mgolf.member;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.member.VipLevelEntity;

import java.util.LinkedList;

class VipLevelListTypeToken extends TypeToken<LinkedList<VipLevelEntity>>{
	final VipLevelLoadCallback callback;
	VipLevelListTypeToken(VipLevelLoadCallback viplevelloadcallback) {
		callback = viplevelloadcallback;
	}
}
