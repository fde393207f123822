/*
 * Gives Gson the generic type LinkedList<CoachListEntity> through getType, so a JSON array decodes
 * into that list; owner is only stored.
 */
package com.beltator.mgolf.beaginner;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.beaginer.CoachListEntity;

import java.util.LinkedList;

class CoachListTypeToken extends TypeToken<LinkedList<CoachListEntity>>{

	final CoachListPageCallback owner;
	
	CoachListTypeToken(CoachListPageCallback coachListPageCallback){
		this.owner = coachListPageCallback;
	}
}
