/*
 * Gson type token whose subclass captures LinkedList<MemberCenterListEntity>, so getType() yields
 * the generic type needed to parse the consume-list "data" array; the callback field is only
 * stored.
 */
package com.beltator.mgolf.member;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.member.MemberCenterListEntity;

import java.util.LinkedList;

class MemberCenterListTypeToken extends TypeToken<LinkedList<MemberCenterListEntity>>{
	final MemberConsumeListCallback callback;
	MemberCenterListTypeToken(MemberConsumeListCallback memberconsumelistcallback) {
		callback = memberconsumelistcallback;
	}
}
