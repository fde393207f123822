/*
 * Subclassing TypeToken captures the generic type HashMap<String, Object>, so getType() can give
 * Gson the full parameterised type. The owner reference is only stored.
 */
package com.beltator.mgolf.usercenter;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * 解析请求结果的类
 * 
 *
 */
class FeedbackTypeToken extends TypeToken<HashMap<String, Object>> {

   final FeedbackCallback owner;

   FeedbackTypeToken(FeedbackCallback owner) {
      this.owner = owner;
   }

}
