/*
 * Turns JSON replies about golf courses into entity objects: course info, tag details, special
 * offers, time-slot prices and package deals. Every method follows the same path.
 * HttpUtils.getEntity sends the name-value pairs to the address with the timeout, the body is read
 * as a string and logged, and the top-level "status" and "info" strings are copied into a new map.
 * The "data" array is then walked, and each element is mapped field by field into an entity stored
 * under a key specific to that method. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.beltator.mgolf.address;

import com.beltator.mgolf.entity.BallDistriEntity;
import com.beltator.mgolf.entity.BallInfoEntity;
import com.beltator.mgolf.entity.BallTagDetailEntity;
import com.beltator.mgolf.entity.SpecialEntity;
import com.beltator.mgolf.entity.ball.GroupPriceEntity;
import com.beltator.mgolf.entity.ball.PackDetailEntity;
import com.beltator.mgolf.entity.ball.PackEntity;
import com.beltator.mgolf.entity.ball.PackListEntity;
import com.beltator.mgolf.entity.ball.PackPricelEntity;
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

public class BallDataFetcher {
	
	/**
	 * Builds one BallInfoEntity per element of "data", but every entity goes under the same
	 * "ballinfo" key, so the map ends up holding only the entity from the last element. With an
	 * empty array the key is absent. Any missing key or wrongly typed value makes org.json throw,
	 * and the exception leaves through the throws clause.
	 */
	public HashMap getBallInfo(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		HashMap hmap = new HashMap();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		JSONArray array = obj.getJSONArray("data");
		// Declared outside the loop but reassigned for each course, so every entity gets its own
		// distributor list.
		ArrayList<BallDistriEntity> distriList;
		for (int i = 0; i < array.length(); i++) {
			JSONObject Object = (JSONObject) array.get(i);
			BallInfoEntity ballinfo = new BallInfoEntity();
			
			ballinfo.setBallimag(Object.getString("ballimg"));
			ballinfo.setBallname(Object.getString("ballname"));
			ballinfo.setAddress(Object.getString("address"));
			ballinfo.setBalltag(Object.getString("balltag"));
			ballinfo.setPackages(Object.getString("packages"));
			// The count is read as an int and stored as text. The three offer fields are read only
			// when the count is positive, so a reply with a count of 0 can leave them out without
			// causing an exception.
			int count=Object.getInt("specilcount");
			ballinfo.setSpecilcount(String.valueOf(count));
			if(count>0){
				ballinfo.setSpecilbTime(Object.getString("specilbtime"));
				ballinfo.setSpecileTime(Object.getString("speciletime"));
				ballinfo.setSpecilprice(Object.getString("specilprice"));
			}
			ballinfo.setLatitude(Object.getString("latitude"));
			ballinfo.setLongitude(Object.getString("longitude"));
			ballinfo.setCity(Object.getString("city"));
			ballinfo.setBook(Object.getString("book"));
			
			JSONArray dis = Object.getJSONArray("distributors");//数组
			
			distriList = new ArrayList<BallDistriEntity>();

			// The guard only skips an empty loop; an empty "distributors" array still yields an
			// empty list attached to the entity.
			if (dis.length() > 0) {
				for (int j = 0; j < dis.length(); j++) {
					JSONObject disObject=dis.getJSONObject(j);
					BallDistriEntity dist = new BallDistriEntity();
					dist.setId(disObject.getInt("id"));
					dist.setCid(disObject.getInt("cid"));
					dist.setDname(disObject.getString("dname"));
					dist.setService(disObject.getString("service"));
					dist.setPrice(disObject.getInt("price"));
					dist.setBook(disObject.getString("book"));
					dist.setCancelbook(disObject.getString("cancelbook"));
					// Adding before the last two setters still works because the list holds the
					// same object reference, so preprice and pricetype show up on the listed
					// entry.
					distriList.add(dist);
					dist.setPreprice(disObject.getString("preprice"));
					dist.setPricetype(disObject.getInt("pricetype"));
				}
			}
			ballinfo.setDistributorList(distriList);
			hmap.put("ballinfo", ballinfo);
		}
		return hmap;
	}

	
	/**
	 * As in getBallInfo, each element overwrites "balldetail", so only the last element's detail
	 * survives. "area" is read as a long, while most other fields are kept as strings.
	 */
	public HashMap getBallTagDetail(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		HashMap hmap = new HashMap();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		JSONArray array = obj.getJSONArray("data");
		for(int j=0;j<array.length();j++){
			
			JSONObject object = (JSONObject) array.get(j);
			if(object==null){
				continue;
			}
			BallTagDetailEntity tagDetail=new BallTagDetailEntity();
			tagDetail.setModel(object.getString("model"));
			tagDetail.setCreatetime(object.getString("createtime"));
			tagDetail.setArea(object.getLong("area"));
			tagDetail.setFairwaylen(object.getString("fairwaylen"));
			tagDetail.setDesinger(object.getString("desinger"));
			tagDetail.setGrasstype(object.getString("grasstype"));
			tagDetail.setHoletype(object.getString("holetype"));
			tagDetail.setFwgtype(object.getString("fwgtype"));
			tagDetail.setBkdata(object.getString("bkdata"));
			tagDetail.setRelated(object.getString("related"));
			tagDetail.setPhone(object.getString("phone"));
			tagDetail.setBallimg(object.getString("ballimg"));
			tagDetail.setSummy(object.getString("summy"));
			hmap.put("balldetail", tagDetail);
		}

				
		return hmap;
	}

	/**
	 * Unlike the single-entity methods, this collects every element into a list under
	 * "specialList". Prices and coordinates are parsed as doubles and the court id as an int.
	 */
	public HashMap getSpecialList(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		HashMap<String,Object> hmap = new HashMap<String,Object>();
		ArrayList<SpecialEntity> specialList = new ArrayList<SpecialEntity>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		
		JSONArray array = obj.getJSONArray("data");
		// On an empty array the method returns with only "status" and "info", so callers must
		// expect "specialList" to be missing rather than an empty list.
		if(array==null || array.length()<=0){
			return hmap;
		}
		for(int i =0;i<array.length();i++){
			JSONObject item = array.getJSONObject(i);
			SpecialEntity special =new SpecialEntity();
			special.setBook(item.getString("book"));
			special.setCourtid(item.getInt("courtid"));
			special.setDate(item.getString("date"));
			special.setTime(item.getString("time"));
			special.setTbname(item.getString("tbname"));
			special.setPrice(item.getDouble("price"));
			special.setOprice(item.getDouble("oprice"));
			special.setLongitude(item.getDouble("longitude"));
			special.setLatitude(item.getDouble("latitude"));
			specialList.add(special);
		}
		hmap.put("specialList", specialList);
		return hmap;

	}

	/**
	 * 得到分时段的价格
	 * @param address
	 * @param data
	 * @param timeOut
	 * @return
	 */

	public HashMap getGroupPriceList(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		// Collects time-slot prices under "grouppriceList", turning each raw price into display
		// text before storing it.
		HashMap<String,Object> hmap = new HashMap<String,Object>();
		ArrayList<GroupPriceEntity> groupPriceList = new ArrayList<GroupPriceEntity>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		
		JSONArray array = obj.getJSONArray("data");
		if(array==null || array.length()<=0){
			return hmap;
		}
		for(int i =0;i<array.length();i++){
			JSONObject item = array.getJSONObject(i);
			GroupPriceEntity groupPrice = new GroupPriceEntity();
			groupPrice.setBtime(item.getString("btime"));
			groupPrice.setEtime(item.getString("etime"));
			groupPrice.setType(item.getString("type"));
			groupPrice.setTimes(item.getString("time").toString());
			// A price of "0" becomes a fixed label for the remaining time slots. Any other price
			// is prefixed with the slot's range, so btime "07:00", etime "12:00" and price "680"
			// give "07:00~12:00￥680".
			String priceStr = item.getString("price");
			if(priceStr != null){
				priceStr = priceStr.toString();
				if(priceStr.equals("0")){
					priceStr =  "其他时段";
				}else {//添加价格扩展
					// The begin and end times are read back from the entity, so they must be set
					// above before this line runs.
					priceStr = groupPrice.getBtime()+"~"+groupPrice.getEtime()+"￥"+priceStr.toString();
				}
			}
			groupPrice.setPrice(priceStr);
			groupPriceList.add(groupPrice);
		}
		hmap.put("grouppriceList", groupPriceList);
		return hmap;

	}
	/**
	 * 场地pack搜索结果
	 * @param address
	 * @param data
	 * @param timeOut
	 * @return
	 */

	public HashMap getPackSearchResult(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		// Keeps every search hit, in reply order, in a LinkedList under "packSearchResult". Each
		// hit carries its id, title, course id, image and price text.
		HashMap<String,Object> hmap = new HashMap<String,Object>();
		LinkedList<PackEntity> packSearchResult = new LinkedList<PackEntity>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		
		JSONArray array = obj.getJSONArray("data");
		// Empty results return without the "packSearchResult" key.
		if(array==null || array.length()<=0){
			return hmap;
		}
		for(int i =0;i<array.length();i++){
			JSONObject item = array.getJSONObject(i);
			PackEntity pack = new PackEntity();
			pack.setId(item.getInt("id"));
			pack.setTitle(item.getString("title"));
			pack.setBallid(item.getInt("ballid"));
			pack.setBallimg(item.getString("ballimg"));
			pack.setPrice(item.getString("price"));
			packSearchResult.add(pack);
		}
		hmap.put("packSearchResult", packSearchResult);
		return hmap;

	}

	/**
	 * 获取场地Pack列表
	 * @param address
	 * @param data
	 * @param timeOut
	 * @return
	 */

	public HashMap getPackList(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		// Same shape as getPackSearchResult, but without the course id and with a supplier name,
		// stored under "packList". An empty array again leaves the key out.
		HashMap<String,Object> hmap = new HashMap<String,Object>();
		LinkedList<PackListEntity> packList = new LinkedList<PackListEntity>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		
		JSONArray array = obj.getJSONArray("data");
		if(array==null || array.length()<=0){
			return hmap;
		}
		for(int i =0;i<array.length();i++){
			JSONObject item = array.getJSONObject(i);
			PackListEntity pack = new PackListEntity();
			pack.setId(item.getInt("id"));
			pack.setTitle(item.getString("title"));
			pack.setBallimg(item.getString("ballimg"));
			pack.setPrice(item.getString("price"));
			pack.setSupname(item.getString("supname"));
			packList.add(pack);
		}
		hmap.put("packList", packList);
		return hmap;

	}

	/**
	 * 获取打包详情
	 * 
	 * @param address
	 * @param data
	 * @param timeOut
	 * @return
	 */

	public HashMap getPackDetail(String address, ArrayList<NameValuePair> data, int timeOut) throws Exception {
		// Each element's nested "price" array of key/value pairs becomes a list on the pack. As in
		// getBallInfo, the "packdetail" key ends up holding only the last element's pack, and it
		// is absent when "data" is empty.
		HashMap<String,Object> hmap = new HashMap<String,Object>();
		ArrayList<PackDetailEntity> packDetail = new ArrayList<PackDetailEntity>();
		HttpEntity result = HttpUtils.getEntity(address, data, timeOut);
		String json = EntityUtils.toString(result);
		LogUtil.log("getBall--json=", json);
		JSONObject obj = new JSONObject(json);
		hmap.put("status", obj.getString("status"));
		hmap.put("info", obj.getString("info"));
		
		JSONArray array = obj.getJSONArray("data");
		if(array==null || array.length()<=0){
			return hmap;
		}
		for(int i =0;i<array.length();i++){
			JSONObject item = array.getJSONObject(i);
			PackDetailEntity pack = new PackDetailEntity();
			pack.setTitle(item.getString("title"));
			pack.setCid(item.getString("cid"));
			pack.setBtime(item.getString("btime"));
			pack.setEtime(item.getString("etime"));
			pack.setSupname(item.getString("supname"));
			pack.setBallimg(item.getString("ballimg"));
			pack.setBallid(item.getString("ballid"));
			pack.setBallname(item.getString("ballname"));
			pack.setInclude(item.getString("include"));
			pack.setUnclude(item.getString("unclude"));
			pack.setStroke(item.getString("stroke"));
			pack.setBook(item.getString("book"));
			
			// Unlike the distributors in getBallInfo, there is no length guard here; an empty
			// "price" array simply yields an empty list.
			JSONArray dis = item.getJSONArray("price");
			ArrayList<PackPricelEntity> distriList = new ArrayList<PackPricelEntity>();

			for (int j = 0; j < dis.length(); j++) {
				JSONObject disObject=dis.getJSONObject(j);
				PackPricelEntity dist = new PackPricelEntity();
				dist.setKey(disObject.getString("key"));
				dist.setValue(disObject.getString("value"));
				distriList.add(dist);
			}
			pack.setPrice(distriList);
			hmap.put("packdetail", pack);
		}
		return hmap;
	}

}
