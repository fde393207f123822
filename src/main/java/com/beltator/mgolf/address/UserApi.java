/*
 * Connects the app's screens to a JSON HTTP service and to two SharedPreferences files. Each
 * network method sends its parameters through HttpUtils.getEntity and reads the body as text. It
 * logs the body and requires top-level "status" and "info" strings, returning them in a HashMap
 * with any parsed payload under a key specific to that method. The "userinfo" file holds the login
 * (id, name, phone, password), and the "address" file holds one chosen shipping address plus a
 * player-name string; loginout empties both. Address methods use CityDao to convert between region
 * ids rid1 to rid4 and their names in both directions, and network methods rethrow any failure
 * unchanged through sneakyThrow.
 */
package com.beltator.mgolf.address;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.Frind;
import com.beltator.mgolf.entity.RespUserAdrrEntity;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.entity.usercenter.ConsumerDetail;
import com.beltator.mgolf.entity.usercenter.OrBallListEntity;
import com.beltator.mgolf.entity.usercenter.OrDetailEntity;
import com.beltator.mgolf.entity.usercenter.TuanGouJuan;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @filename UserApi.java
 * @description:获取用户
 * 
 */

public class UserApi {
	/**
	 * Used only to open the two preference files and to build CityDao instances; it is assigned
	 * once, in the constructor.
	 */
	private Context context;

	public UserApi(Context context) {
		this.context = context;
	}

	/**
	 * Copies every field of the address into the "address" file as strings, so getSavedAddress can
	 * rebuild it later; the int id is stored as text (for example 17 becomes "17") and parsed back
	 * there. commit() writes synchronously before returning, and its success flag is not checked.
	 */
	public void saveAddress(RespUserAdrrEntity address) {

		SharedPreferences savedAddress = context.getSharedPreferences(
				"address", context.MODE_PRIVATE);

		SharedPreferences.Editor editor = savedAddress.edit();

		editor.putString("address", address.getAddress());
		editor.putString("consignee", address.getConsignee());
		editor.putString("mobile", address.getMobile());
		editor.putString("province", address.getProvince());
		editor.putString("city", address.getCity());
		editor.putString("xian", address.getXian());
		editor.putString("zip", address.getZip());
		editor.putString("country", address.getCountry());
		editor.putString("id", address.getId() + "");

		editor.putString("rid1", address.getRid1());
		editor.putString("rid2", address.getRid2());
		editor.putString("rid3", address.getRid3());
		editor.putString("rid4", address.getRid4());
		editor.putString("type", address.getType());

		editor.commit();
	}

	/**
	 * Shares the "address" file with the saved address, so when loginout clears that file this
	 * value is dropped as well.
	 */
	public void savePlayBallNames(String playBallNames) {

		SharedPreferences savedPlayBallNames = context.getSharedPreferences(
				"address", context.MODE_PRIVATE);

		SharedPreferences.Editor editor = savedPlayBallNames.edit();

		editor.putString("playballnames", playBallNames);
		editor.commit();
	}

	/**
	 * Returns the empty string, not null, when nothing has been saved or after loginout has
	 * cleared the file.
	 */
	public String getPlayBallNames() {

		SharedPreferences playballnames = context.getSharedPreferences(
				"address", context.MODE_PRIVATE);
		String playballname = playballnames.getString("playballnames", "");

		return playballname;
	}

	/**
	 * Overwrites all four login keys in "userinfo" in one commit; the getters below read them back
	 * one at a time, and loginout nulls three of them.
	 */
	public void saveLogin(String userid, String userName, String phone,
			String pwd) {

		SharedPreferences saveLogin = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = saveLogin.edit();

		editor.putString("userid", userid);
		editor.putString("username", userName);
		editor.putString("phone", phone);
		editor.putString("pwd", pwd);

		editor.commit();
	}

	/**
	 * Fetches a user record and maps the first element of "data" onto UserEntity with Gson,
	 * matching by field name, under the key "userInfo" (capital I, unlike the "userinfo" key of
	 * fetchUserInfo). An empty "data" array leaves that key out, so callers must check for it.
	 */
	public HashMap<String, Object> fetchUserEntity(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			HashMap<String, Object> respList = new HashMap<String, Object>();
			// urlpath, params and type go unchanged to HttpUtils.getEntity; how type selects the
			// kind of request is decided there.
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);
			// Reads the whole response body into one string, which consumes the entity, so the
			// body cannot be read a second time.
			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			// getString throws JSONException when a key is missing, so a response without "status"
			// or "info" fails the whole call instead of returning a partial map; the same holds in
			// every method below.
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			respList.put("status", status);
			respList.put("info", info);

			JSONArray dataObject = rootObject.getJSONArray("data");
			// Only the first element is read; any further entries in "data" are ignored.
			if (dataObject != null && dataObject.length() > 0) {
				String jsonStr = dataObject.getJSONObject(0).toString();
				Gson gson = new Gson();
				UserEntity userInfo = gson.fromJson(jsonStr, UserEntity.class);
				respList.put("userInfo", userInfo);
			}
			return respList;
		} catch (Exception e) {
			// The original exception object is rethrown, so callers see the real JSONException or
			// IOException type rather than a wrapper.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns null when no login was saved or after loginout, because putting null removes the
	 * key.
	 */
	public String getUserId() {
		SharedPreferences saveUserId = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
		String userId = saveUserId.getString("userid", null);
		return userId;
	}

	public String getUsername() {
		SharedPreferences saveUserId = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
		String username = saveUserId.getString("username", null);
		return username;
	}

	/**
	 * loginout does not reset "phone", so this can still return the last saved number after
	 * logging out.
	 */
	public String getPhone() {
		SharedPreferences saveUserId = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
		String phone = saveUserId.getString("phone", null);
		return phone;
	}

	/**
	 * Returns the password string exactly as it was passed to saveLogin, or null after loginout.
	 */
	public String getPwd() {
		SharedPreferences saveUserId = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
		String pwd = saveUserId.getString("pwd", null);
		return pwd;
	}

	/***
	 * 获取sn
	 */
	public HashMap getBallSn(String urlpath, ArrayList<NameValuePair> params,
			int type) throws Exception {

		String json;
		try {

			// Returns a raw map that holds "status", "info" and, when "data" has at least one
			// element, the "sn" string of its first element; an empty "data" array gives no "sn"
			// key, so callers must test for it.
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");

			JSONArray dataArray = rootObject.getJSONArray("data");
			if (dataArray.length() > 0) {
				JSONObject dataObject = dataArray.getJSONObject(0);
				resultMap.put("sn", dataObject.getString("sn"));
			}
			resultMap.put("status", status);
			resultMap.put("info", info);

			return resultMap;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * 获取sn
	 */
	public HashMap getOrderSn(String urlpath, ArrayList<NameValuePair> params,
			int type) throws Exception {

		String json;
		try {
			// Parses exactly as getBallSn does; keep the two in step if the response format
			// changes.
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);
			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");

			JSONArray dataArray = rootObject.getJSONArray("data");
			if (dataArray.length() > 0) {
				JSONObject dataObject = dataArray.getJSONObject(0);
				resultMap.put("sn", dataObject.getString("sn"));
			}
			resultMap.put("status", status);
			resultMap.put("info", info);

			return resultMap;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * 解析sn
	 * 
	 * @throws JSONException
	 */
	public HashMap<String, Object> parseSn(String json) throws Exception {

		// Parses a body that has already been fetched. Only the exact empty string is skipped and
		// yields an empty map without "status"; any other text, including whitespace, goes to the
		// JSON parser. Malformed input throws JSONException straight to the caller, because this
		// method has no catch.
		HashMap<String, Object> respList = new HashMap<String, Object>();
		if (!"".equals(json)) {

			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			respList.put("status", status);
			respList.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");
			if (dataArray.length() > 0) {
				JSONObject dataObject = dataArray.getJSONObject(0);

				respList.put("sn", dataObject.getString("sn"));
			}

		}

		return respList;
	}

	/**
	 * 解析tn
	 * 
	 * @throws JSONException
	 */
	public HashMap<String, Object> parseTn(String json) throws Exception {

		// Follows the same contract as parseSn but reads "tn". For example,
		// {"status":"1","info":"ok","data":[{"tn":"A"}]} gives status "1", info "ok" and tn "A",
		// while "data":[] gives only status and info.
		HashMap<String, Object> respList = new HashMap<String, Object>();
		if (!"".equals(json)) {

			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			respList.put("status", status);
			respList.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");
			if (dataArray.length() > 0) {
				JSONObject dataObject = dataArray.getJSONObject(0);

				respList.put("tn", dataObject.getString("tn"));
			}

		}

		return respList;
	}

	/***
	 * 获取地址列表
	 */
	public HashMap getAddressList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Builds one RespUserAdrrEntity per element of "data", in order, then fills in the
			// four region names by looking up its rid1 to rid4 through CityDao. The list is always
			// stored under "addressList" and is empty when "data" is empty. One element missing a
			// required key, or with a non-numeric "id", aborts the whole list.
			HashMap resultMap = new HashMap<String, Object>();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			LinkedList<RespUserAdrrEntity> respAddress_list = new LinkedList<RespUserAdrrEntity>();
			HashMap<String, String> country = null;

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			JSONArray dataArray = rootObject.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {

				JSONObject dataObject = dataArray.getJSONObject(i);

				RespUserAdrrEntity mRespUserAdrrEntity = new RespUserAdrrEntity();
				mRespUserAdrrEntity.setId(dataObject.getInt("id"));
				mRespUserAdrrEntity.setRid1(dataObject.getString("rid1"));
				mRespUserAdrrEntity.setRid2(dataObject.getString("rid2"));
				mRespUserAdrrEntity.setRid3(dataObject.getString("rid3"));
				mRespUserAdrrEntity.setRid4(dataObject.getString("rid4"));
				mRespUserAdrrEntity.setAddress(dataObject.getString("address"));
				mRespUserAdrrEntity.setMobile(dataObject.getString("mobile"));
				mRespUserAdrrEntity.setType(dataObject.getString("type"));
				mRespUserAdrrEntity.setZip(dataObject.getString("zip"));
				mRespUserAdrrEntity.setConsignee(dataObject
						.getString("consignee"));

				// A new CityDao is created for each address; the name lookup runs locally and
				// makes no network request.
				CityDao country_db = new CityDao(context);

				// 按地区编号查出国家、省、市、县名称
				country = country_db.getRegionNames(
						mRespUserAdrrEntity.getRid1(),
						mRespUserAdrrEntity.getRid2(),
						mRespUserAdrrEntity.getRid3(),
						mRespUserAdrrEntity.getRid4());
				// The country name is read under the key exactly as written here; it must match
				// the key getRegionNames uses in its map, or the country is set to null.
				mRespUserAdrrEntity.setCountry(country.get("contry"));
				mRespUserAdrrEntity.setProvince(country.get("province"));
				mRespUserAdrrEntity.setCity(country.get("city"));
				mRespUserAdrrEntity.setXian(country.get("xian"));

				respAddress_list.add(mRespUserAdrrEntity);

			}

			resultMap.put("status", status);
			resultMap.put("info", info);

			resultMap.put("addressList", respAddress_list);
			return resultMap;
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/***
	 * 获取球友列表
	 */
	public HashMap getFriendsList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Maps each element's "name" into a Frind. The "friendsList" key is put inside the
			// loop, so it is present only when "data" has at least one element; with an empty
			// array the caller gets just status and info.
			HashMap resultMap = new HashMap<String, Object>();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);
			ArrayList<Frind> friendsList = new ArrayList<Frind>();
			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);

			JSONArray dataArray = rootObject.getJSONArray("data");
			JSONObject dataObject;
			for (int i = 0; i < dataArray.length(); i++) {
				// The cast expects every element to be a JSON object; any other element type
				// throws ClassCastException, which is rethrown like the JSON errors.
				dataObject = (JSONObject) dataArray.get(i);

				Frind friend = new Frind();
				friend.setName(dataObject.getString("name"));

				friendsList.add(friend);
				resultMap.put("friendsList", friendsList);
			}

			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取订单详情
	 */
	public HashMap getOrDetail(String urlpath, ArrayList<NameValuePair> params,
			int type) throws Exception {

		String json;
		try {

			// Deserializes only the first element of "data" into OrDetailEntity with Gson and
			// stores it under "ordetail"; an empty array leaves that key out.
			HashMap resultMap = new HashMap<String, Object>();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");

			if (dataArray.length() > 0) {
				Gson gson = new Gson();
				String orderListJson = dataArray.get(0).toString();

				OrDetailEntity orderDetail = gson.fromJson(orderListJson,
						OrDetailEntity.class);
				resultMap.put("ordetail", orderDetail);
			}

			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/**
	 * 获取资金详细信息
	 */
	public HashMap<String, Object> getConsumerDetailList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Returns status, info, "customdetailList" (only when "data" is non-empty) and
			// "pageinfo". Each entry needs all six string keys, and one missing key fails the
			// whole call.
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");
			LinkedList<ConsumerDetail> detailList = new LinkedList<ConsumerDetail>();
			if (dataArray != null && dataArray.length() > 0) {
				JSONObject json_detail;
				for (int i = 0; i < dataArray.length(); i++) {
					json_detail = dataArray.getJSONObject(i);
					ConsumerDetail consumerDetail = new ConsumerDetail();
					consumerDetail.setAddtime(json_detail.getString("addtime"));

					consumerDetail.setMoney(json_detail.getString("money"));
					consumerDetail.setSerial_number(json_detail
							.getString("serial_number"));
					consumerDetail.setStatus(json_detail.getString("status"));
					consumerDetail.setTrans_type(json_detail
							.getString("trans_type"));
					consumerDetail.setType(json_detail.getString("type"));
					detailList.add(consumerDetail);
				}

				resultMap.put("customdetailList", detailList);
			}
			// The paging step runs even when "data" is empty and requires a "pageinfo" array with
			// at least one object; otherwise getJSONArray or getJSONObject(0) throws, and the list
			// parsed above is lost.
			Pageinfo pageinfo = new Pageinfo();
			Gson pagegson = new Gson();
			String pageJson = rootObject.getJSONArray("pageinfo")
					.getJSONObject(0).toString();
			pageinfo = pagegson.fromJson(pageJson, Pageinfo.class);
			resultMap.put("pageinfo", pageinfo);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取赛事列表
	 */
	public HashMap getFgOrEventList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Gson maps the whole "data" array in one call, using the element type carried by
			// FgOrEventListTypeToken, instead of the fields being copied by hand.
			HashMap resultMap = new HashMap<String, Object>();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");
			Gson gson = new Gson();
			String orderListJson = dataArray.toString();
			// The cast requires the token to describe a LinkedList type; if Gson produced any
			// other collection, the cast throws ClassCastException and the call fails.
			LinkedList ordListList = (LinkedList) gson.fromJson(
					orderListJson, new FgOrEventListTypeToken().getType());
			resultMap.put("fgOrEventList", ordListList);
			Pageinfo pageinfo;
			// Reads the first object of the "pageinfo" array into Pageinfo, reusing the same Gson
			// instance.
			String pageJson = rootObject.getJSONArray("pageinfo")
					.getJSONObject(0).toString();
			pageinfo = gson.fromJson(pageJson, Pageinfo.class);
			resultMap.put("pageinfo", pageinfo);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取代金券列表
	 */
	public HashMap getVouchersList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Works like getFgOrEventList but without paging: it returns only status, info and
			// "vouchersList" and reads no "pageinfo" array, so a response without one still
			// succeeds.
			HashMap resultMap = new HashMap<String, Object>();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");

			Gson gson = new Gson();

			String vouchersList = dataArray.toString();
			LinkedList vouchersListList = (LinkedList) gson.fromJson(
					vouchersList, new VouchersListTypeToken().getType());
			resultMap.put("vouchersList", vouchersListList);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取订单列表
	 */
	public HashMap getOrBallList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Copies six string fields of each element into OrBallListEntity, then reads paging.
			// "pageinfo" and "orballList" are put only after both the loop and the paging read
			// have succeeded, so a failure in either leaves the caller with an exception rather
			// than a half-filled map.
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);

			JSONArray dataArray = rootObject.getJSONArray("data");
			LinkedList<OrBallListEntity> ordListList;
			// getJSONArray throws on a missing key instead of returning null, so this branch is
			// taken for every response that reaches it, including one whose array is empty.
			if (dataArray != null) {
				ordListList = new LinkedList<OrBallListEntity>();

				JSONObject dataObject;
				for (int i = 0; i < dataArray.length(); i++) {

					dataObject = (JSONObject) dataArray.get(i);

					OrBallListEntity orball = new OrBallListEntity();
					orball.setSn(dataObject.getString("sn"));
					orball.setService(dataObject.getString("service"));
					orball.setStatus(dataObject.getString("status"));
					orball.setBallname(dataObject.getString("ballname"));
					orball.setAtime(dataObject.getString("atime"));
					orball.setNpeople(dataObject.getString("npeople"));
					ordListList.add(orball);
				}
				Pageinfo pageinfo = new Pageinfo();
				Gson pagegson = new Gson();
				String pageJson = rootObject.getJSONArray("pageinfo")
						.getJSONObject(0).toString();
				pageinfo = pagegson.fromJson(pageJson, Pageinfo.class);
				resultMap.put("pageinfo", pageinfo);
				resultMap.put("orballList", ordListList);
				return resultMap;
			}

			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取团购券列表
	 */
	public HashMap<String, Object> getTuanGouJuanList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Required fields use getString or getInt and fail the call when absent. "ordersn",
			// "ordid" and "teleextcard" use optString, which gives an empty string instead, so
			// entries without those fields still parse.
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");
			JSONObject json_juan;
			LinkedList<TuanGouJuan> juanList = new LinkedList<TuanGouJuan>();

			if (dataArray != null && dataArray.length() > 0) {

				for (int i = 0; i < dataArray.length(); i++) {

					json_juan = dataArray.getJSONObject(i);
					TuanGouJuan tuangoujuan = new TuanGouJuan();
					tuangoujuan.setSname(json_juan.getString("sname"));
					tuangoujuan.setName(json_juan.getString("name"));
					tuangoujuan.setImg(json_juan.getString("img"));
					tuangoujuan.setSn(json_juan.getString("sn"));
					tuangoujuan.setEtime(json_juan.getString("etime"));
					// getInt accepts a JSON number or a numeric string such as "12"; anything else
					// throws and aborts the whole list.
					tuangoujuan.setDid(json_juan.getInt("did"));
					tuangoujuan.setOrdersn(json_juan.optString("ordersn"));
					tuangoujuan.setOrdid(json_juan.optString("ordid"));
					tuangoujuan.setTeleextcard(json_juan.optString("teleextcard"));
					juanList.add(tuangoujuan);
				}

				resultMap.put("tuangoujuanList", juanList);
			}
			// As in getConsumerDetailList, paging is read even for an empty list, and in that case
			// "tuangoujuanList" is absent.
			Pageinfo pageinfo = new Pageinfo();
			Gson pagegson = new Gson();
			String pageJson = rootObject.getJSONArray("pageinfo")
					.getJSONObject(0).toString();
			pageinfo = pagegson.fromJson(pageJson, Pageinfo.class);
			resultMap.put("pageinfo", pageinfo);

			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取包场列表
	 */
	public HashMap getFgOrPackageList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Has the same shape as getFgOrEventList: Gson maps all of "data" through
			// FgOrPackageListTypeToken into "fgOrPackageList", then the first "pageinfo" object
			// into "pageinfo".
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");

			Gson gson = new Gson();
			String orderListJson = dataArray.toString();
			LinkedList fgOrPackageList = (LinkedList) gson.fromJson(
					orderListJson, new FgOrPackageListTypeToken().getType());
			resultMap.put("fgOrPackageList", fgOrPackageList);
			Pageinfo pageinfo;
			String pageJson = rootObject.getJSONArray("pageinfo")
					.getJSONObject(0).toString();
			pageinfo = gson.fromJson(pageJson, Pageinfo.class);
			resultMap.put("pageinfo", pageinfo);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取馆场商品列表
	 */
	public HashMap getFgOrGoodsList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Uses the same flow with FgorGoodsListTypeToken and the key "fgOrGoodsList"; a
			// response without a "pageinfo" array throws after the list has been parsed.
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");

			Gson gson = new Gson();
			String orderListJson = dataArray.toString();
			LinkedList fgOrGoodsList = (LinkedList) gson.fromJson(
					orderListJson, new FgorGoodsListTypeToken().getType());
			resultMap.put("fgOrGoodsList", fgOrGoodsList);
			Pageinfo pageinfo;
			String pageJson = rootObject.getJSONArray("pageinfo")
					.getJSONObject(0).toString();
			pageinfo = gson.fromJson(pageJson, Pageinfo.class);
			resultMap.put("pageinfo", pageinfo);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取包场活动列表
	 */
	public HashMap getFgOrPackBallList(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Uses the same flow with FgOrPackBallListTypeToken and the key "fgOrPackBallList",
			// and with the same requirement for a non-empty "pageinfo" array.
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			JSONArray dataArray = rootObject.getJSONArray("data");

			Gson gson = new Gson();
			String orderListJson = dataArray.toString();
			LinkedList fgOrPackBallList = (LinkedList) gson.fromJson(
					orderListJson, new FgOrPackBallListTypeToken().getType());
			resultMap.put("fgOrPackBallList", fgOrPackBallList);
			Pageinfo pageinfo;
			String pageJson = rootObject.getJSONArray("pageinfo")
					.getJSONObject(0).toString();
			pageinfo = gson.fromJson(pageJson, Pageinfo.class);
			resultMap.put("pageinfo", pageinfo);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 提交
	 */
	public HashMap submitRequest(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Serves calls whose only useful result is status and info; any "data" in the response
			// is never read.
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 提交，只返回 status 和 info
	 */
	public HashMap sendRequest(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			// Behaves exactly like submitRequest; both return a map with just two keys.
			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 提交添加好友
	 */
	public HashMap addFriend(String urlpath, String uid, String name, int type) throws Exception {

		String json;
		try {

			HashMap resultMap = new HashMap();
			ArrayList list;
			list = new ArrayList();
			// Builds the parameter list itself: module "UserFriends", action "friendsAdd", the
			// given uid and name, and terminal fixed to "1". The caller supplies only the urlpath
			// and the request type.
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m", "UserFriends"));
			params.add(new BasicNameValuePair("a", "friendsAdd"));
			params.add(new BasicNameValuePair("uid", uid));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("terminal", "1"));

			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 提交好友删除
	 */
	public HashMap deleteFriend(String urlpath, String uid, String name,
			int type) throws Exception {

		String json;
		try {

			HashMap resultMap = new HashMap();
			ArrayList list;
			list = new ArrayList();
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m", "UserFriends"));
			// Matches addFriend in every parameter except the action, which is "friendsDel".
			params.add(new BasicNameValuePair("a", "friendsDel"));
			params.add(new BasicNameValuePair("uid", uid));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("terminal", "1"));
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/***
	 * 获取个人信息
	 */
	public HashMap fetchUserInfo(String urlpath,
			ArrayList<NameValuePair> params, int type) throws Exception {

		String json;
		try {

			HashMap resultMap = new HashMap();
			HttpEntity entity = HttpUtils.getEntity(urlpath, params, type);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);
			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");

			resultMap.put("status", status);
			resultMap.put("info", info);

			JSONArray dataArray = rootObject.getJSONArray("data");
			// Maps the first element of "data" field by field into UserEntity under "userinfo"
			// (lower-case i, unlike fetchUserEntity); an empty array leaves that key out.
			if (dataArray != null) {

				UserEntity user = new UserEntity();
				String temp;
				if (dataArray.length() > 0) {
					JSONObject dataObject = dataArray.getJSONObject(0);

					user.setBirthday(dataObject.getString("birthday"));
					// An empty "ballage" becomes 0; otherwise it must be a decimal integer. For
					// example, "12" gives 12, while "12.5" throws NumberFormatException, which is
					// rethrown.
					temp = dataObject.getString("ballage");
					int ballAge = 0;
					if (temp != null && temp.length() > 0) {
						ballAge = Integer.parseInt(temp);
					}
					user.setBallage(ballAge);
					user.setNickname(dataObject.getString("nickname"));
					user.setPhoto(dataObject.getString("photo"));
					user.setSex(dataObject.getString("sex"));
					user.setSummy(dataObject.getString("summy"));
					// uid is read with getInt, so a numeric string such as "305" is accepted, but
					// a non-numeric value fails the call.
					user.setUid(dataObject.getInt("uid"));
					user.setUsername(dataObject.getString("username"));
					user.setRealname(dataObject.getString("realname"));
					user.setAccount(dataObject.getString("account"));
					user.setMobile(dataObject.getString("mobile"));
					user.setIntegration(dataObject.getString("integration"));
					user.setVip(dataObject.getString("vip"));
					user.setVipcount(dataObject.getString("vipcount"));

					resultMap.put("userinfo", user);
				}

			}

			return resultMap;
		} catch (Exception e) {
			throw sneakyThrow(e);

		}
	}

	/***
	 * 退出登录
	 */
	public void loginout() {

		// Nulls userid, username and pwd, which removes those keys, so their getters return null
		// afterwards; "phone" keeps its value. It then wipes the whole "address" file, which takes
		// the saved address and the player names with it.
		SharedPreferences loginInfo = context.getSharedPreferences("userinfo",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = loginInfo.edit();

		editor.putString("userid", null);
		editor.putString("username", null);
		editor.putString("pwd", null);

		editor.commit();
		// 清除该用户保存的收货地址和打球人
		context.getSharedPreferences("address", context.MODE_PRIVATE).edit().clear().commit();

	}

	/***
	 * 添加收货地址或者修改收货地址
	 */
	public HashMap updateAddress(String urlpath, String country,
			String province, String city, String uid, String addrid,
			String xian, String address, String mobile, String zip,
			String consignee, String type, String terminal, int requestType) throws Exception {

		String json;
		try {

			// Converts the four region names back to rid1 to rid4 through CityDao.getRegionIds,
			// because the request carries ids, not names; the name arguments themselves are never
			// sent. addrid goes out as "aid". requestType is what HttpUtils receives, while type
			// is sent as an address field.
			HashMap resultMap = new HashMap();
			CityDao country_db = new CityDao(context);
			// 按地区名称查出 rid1~rid4
			HashMap<String, String> resultCountryMap = country_db
					.getRegionIds(country, province, city, xian);
			// Reads the ids under the keys rid1 to rid4; a key absent from the map gives null for
			// that parameter.
			String rid1 = resultCountryMap.get("rid1");
			String rid2 = resultCountryMap.get("rid2");
			String rid3 = resultCountryMap.get("rid3");
			String rid4 = resultCountryMap.get("rid4");
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m", "UserInfo"));
			params.add(new BasicNameValuePair("a", "updateaddr"));
			params.add(new BasicNameValuePair("uid", uid));
			params.add(new BasicNameValuePair("aid", addrid));

			params.add(new BasicNameValuePair("rid1", rid1));
			params.add(new BasicNameValuePair("rid2", rid2));
			params.add(new BasicNameValuePair("rid3", rid3));
			params.add(new BasicNameValuePair("rid4", rid4));

			params.add(new BasicNameValuePair("address", address));
			params.add(new BasicNameValuePair("type", type));

			params.add(new BasicNameValuePair("mobile", mobile));

			params.add(new BasicNameValuePair("zip", zip));

			params.add(new BasicNameValuePair("consignee", consignee));

			params.add(new BasicNameValuePair("terminal", terminal));

			HttpEntity entity = HttpUtils.getEntity(urlpath, params, requestType);

			json = EntityUtils.toString(entity);
			LogUtil.log("getBall--json=", json);

			JSONObject rootObject = new JSONObject(json);
			String status = rootObject.getString("status");
			String info = rootObject.getString("info");
			resultMap.put("status", status);
			resultMap.put("info", info);
			return resultMap;
		} catch (Exception e) {

			throw sneakyThrow(e);

		}
	}

	/**
	 * Rebuilds the address stored by saveAddress. Missing string fields come back as empty strings
	 * and the id as 0, while the country falls back to whatever a new RespUserAdrrEntity reports,
	 * so a non-null object is returned even when nothing was saved.
	 */
	public RespUserAdrrEntity getSavedAddress() {

		SharedPreferences savedAddress = context.getSharedPreferences(
				"address", context.MODE_PRIVATE);
		RespUserAdrrEntity mRespUserAdrrEntity = new RespUserAdrrEntity();
		String address = savedAddress.getString("address", "");
		String consignee = savedAddress.getString("consignee", "");
		String mobile = savedAddress.getString("mobile", "");
		String province = savedAddress.getString("province", "");
		String city = savedAddress.getString("city", "");
		String xian = savedAddress.getString("xian", "");
		String zip = savedAddress.getString("zip", "");
		String country = savedAddress.getString("country",
				mRespUserAdrrEntity.getCountry());
		// The default "0" keeps parseInt from failing when no address was saved; a stored value
		// always came from an int in saveAddress, so "17", for example, parses back to 17.
		String id = savedAddress.getString("id", "0");

		String rid1 = savedAddress.getString("rid1", "");
		String rid2 = savedAddress.getString("rid2", "");
		String rid3 = savedAddress.getString("rid3", "");
		String rid4 = savedAddress.getString("rid4", "");
		String type = savedAddress.getString("type", "");

		mRespUserAdrrEntity.setAddress(address);
		mRespUserAdrrEntity.setCity(city);
		mRespUserAdrrEntity.setConsignee(consignee);
		mRespUserAdrrEntity.setCountry(country);
		mRespUserAdrrEntity.setId(Integer.parseInt(id));
		mRespUserAdrrEntity.setMobile(mobile);
		mRespUserAdrrEntity.setProvince(province);
		mRespUserAdrrEntity.setCity(city);
		mRespUserAdrrEntity.setXian(xian);
		mRespUserAdrrEntity.setZip(zip);
		mRespUserAdrrEntity.setRid1(rid1);
		mRespUserAdrrEntity.setRid2(rid2);
		mRespUserAdrrEntity.setRid3(rid3);
		mRespUserAdrrEntity.setRid4(rid4);
		mRespUserAdrrEntity.setType(type);

		return mRespUserAdrrEntity;

	}

	/**
	 * 原样抛出异常，不包装成 RuntimeException
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
		// even when it is a checked exception. The declared RuntimeException return type lets
		// callers write throw sneakyThrow(e), and the method never actually returns.
		throw (T) thrown;
	}

}
