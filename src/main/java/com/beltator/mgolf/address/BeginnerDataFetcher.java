/*
 * Fetches beginner knowledge content from the server: a list of summary items and the full detail
 * of one item. Both methods send the request through HttpUtils.getEntity, log the reply, copy
 * "status" and "info" into the map, and then map the "data" array into entities.
 */
package com.beltator.mgolf.address;

import com.beltator.mgolf.entity.beaginer.InfoDetailEntity;
import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BeginnerDataFetcher {
	
	/**
	 * Every element of "data" becomes a KnowledgeEntity in a LinkedList kept in reply order. The
	 * "knowledgeList" key is added even when the array is empty, giving an empty list.
	 */
	public HashMap<String, Object> getKnowledgeList(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		HashMap<String, Object> hmap = new HashMap<String, Object>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		// One variable is reused, but a new entity is created on each pass, so the list entries
		// are distinct objects.
		KnowledgeEntity knowledgeEntity = null;
		LinkedList<KnowledgeEntity> list = new LinkedList<KnowledgeEntity>();
		JSONArray jsonArray = obj.getJSONArray("data");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			knowledgeEntity = new KnowledgeEntity();
			knowledgeEntity.setId(jsonObject.getInt("id"));
			knowledgeEntity.setLogo(jsonObject.getString("logo"));
			knowledgeEntity.setTitle(jsonObject.getString("title"));
			knowledgeEntity.setType(jsonObject.getInt("type"));
			knowledgeEntity.setBrief(jsonObject.getString("brief"));
			knowledgeEntity.setVideoimg(jsonObject.getString("videoimg"));
			list.add(knowledgeEntity);
		}
		hmap.put("knowledgeList", list);
		return hmap;
	}

	
	/**
	 * Each element overwrites "infoDetail", so only the last element's entity is returned, and the
	 * key is absent when "data" is empty. All eight fields, including type, are kept as strings.
	 */
	public HashMap<String, Object> getInfoDetail(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		HashMap<String, Object> hmap = new HashMap<String, Object>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		JSONArray array = obj.getJSONArray("data");
		InfoDetailEntity infoDetailEntity = null;
		for (int j = 0; j < array.length(); j++) {
			JSONObject object = array.getJSONObject(j);
			infoDetailEntity = new InfoDetailEntity();
			infoDetailEntity.setTitle(object.getString("title"));
			infoDetailEntity.setContent(object.getString("content"));
			infoDetailEntity.setImg(object.getString("img"));
			infoDetailEntity.setType(object.getString("type"));
			infoDetailEntity.setVideo(object.getString("video"));
			infoDetailEntity.setVideoimg(object.getString("videoimg"));
			infoDetailEntity.setTag(object.getString("tag"));
			infoDetailEntity.setAddtime(object.getString("addtime"));
			hmap.put("infoDetail", infoDetailEntity);
		}
		return hmap;
	}

}
