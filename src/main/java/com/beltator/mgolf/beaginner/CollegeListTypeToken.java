/*
 * Gives Gson the generic type LinkedList<CollegeListEntity> through getType, so the data array
 * decodes into that list; owner is only stored.
 */
package com.beltator.mgolf.beaginner;

import com.google.gson.reflect.TypeToken;
import com.beltator.mgolf.entity.beaginer.CollegeListEntity;

import java.util.LinkedList;

class CollegeListTypeToken extends TypeToken<LinkedList<CollegeListEntity>> {

  final CollegeListPageCallback owner;

  CollegeListTypeToken(CollegeListPageCallback collegeListPageCallback) {
    this.owner = collegeListPageCallback;
  }
}
