/*
 * Subclasses TypeToken so Gson can see the full generic type, a LinkedList of BallNameEntity, when
 * parsing the name list.
 */
package com.beltator.mgolf;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.ball.BallNameEntity;

import java.util.LinkedList;

//gson解析列表用所需token
class BallNameListToken extends TypeToken<LinkedList<BallNameEntity>> {
	
	final BallnameSearchCallback owner;
	
	BallNameListToken(BallnameSearchCallback owner) {
		this.owner = owner;
	}
}
