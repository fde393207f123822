/*
 * Fetches event lists with paging info, and the detail of a single event, mapping the JSON replies
 * into entities. Both methods send the request through HttpUtils.getEntity and copy the top-level
 * "status" and "info" into the returned map before reading "data".
 */
package com.beltator.mgolf.address;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.event.EventDetailEntity;
import com.beltator.mgolf.entity.event.EventEntity;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventDataFetcher {

	/**
	 * Always returns "eventlist", which is empty when "data" is empty, along with the parsed
	 * paging info.
	 */
	public HashMap<String,Object> getEventList(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		HashMap<String,Object> hmap = new HashMap<String,Object>();
		ArrayList<EventEntity> list = new ArrayList<EventEntity>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		JSONArray array = obj.getJSONArray("data");
		
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			EventEntity event = new EventEntity();
			event.setId(item.getInt("id"));
			event.setPranum(item.getInt("pranum"));
			event.setSubmit(item.getInt("submit"));
			event.setTitle(item.getString("title"));
			event.setBtime(item.getString("btime"));
			event.setEtime(item.getString("etime"));
			event.setAddress(item.getString("address"));
			event.setPrice(item.getString("price"));
			event.setLogo(item.getString("logo"));
			list.add(event);
		}
		
		//pageinfo的类型是个数组，不能直接存进HashMap
		Gson gson = new Gson();
		// Only the first element of "pageinfo" is parsed by Gson into a Pageinfo. If that array is
		// empty, getString(0) throws and the whole call fails.
		JSONArray jsonArray = obj.getJSONArray("pageinfo");  
        Pageinfo pageinfo = gson.fromJson(jsonArray.getString(0).toString(), Pageinfo.class);  
        
		hmap.put("eventlist", list);
		hmap.put("pageinfo", pageinfo);
		return hmap;
	}
	/**
	 * 活动详情
	 * @param address
	 * @param data
	 * @param timeOut
	 * @return
	 */
	
	public HashMap<String,Object> getEventDetail(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		// A single entity is created before the loop, and every element overwrites its fields, so
		// the last element's values win. With an empty "data" array, an entity with default field
		// values is still stored under "eventdetail".
		HashMap<String,Object> hmap = new HashMap<String,Object>();
		EventDetailEntity eventdetail = new EventDetailEntity();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		
		JSONArray array = obj.getJSONArray("data");
		
		for(int i=0;i<array.length();i++){
			JSONObject item = array.getJSONObject(i);
			
			eventdetail.setId(item.getInt("id"));
			eventdetail.setCid(item.getInt("cid"));
			eventdetail.setTitle(item.getString("title"));
			eventdetail.setName(item.getString("name"));
			eventdetail.setBrief(item.getString("brief"));
			eventdetail.setBtime(item.getString("btime"));
			eventdetail.setEtime(item.getString("etime"));
			eventdetail.setAddress(item.getString("address"));
			// Price and writesign are read as ints here, while the list method keeps price as a
			// string.
			eventdetail.setPrice(item.getInt("price"));
			eventdetail.setPerson(item.getString("person"));
			eventdetail.setContact(item.getString("contact"));
			eventdetail.setMobile(item.getString("mobile"));
			eventdetail.setContent(item.getString("content"));
			eventdetail.setWritesign(item.getInt("writesign"));
			
		}
		hmap.put("eventdetail", eventdetail);
		return hmap;
	
	}
}
