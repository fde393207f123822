/*
 * Fetches product data for practice ranges over HTTP and maps the JSON replies into HashMaps of
 * entities. Each public method sends the request through HttpUtils.getEntity, logs the raw body,
 * parses it with org.json and copies the top-level status and info strings before reading data.
 * The list and review methods then turn the first object of the pageinfo array into a Pageinfo
 * with Gson. The detail method instead uses Gson with EvaproListTypeToken to turn an embedded
 * review string into a list. No state is shared between calls, and every exception is rethrown
 * unchanged via sneakyThrow.
 */
package com.beltator.mgolf.address;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.entity.recpro.InfoPro;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 练习场商品
 */
public class ProParser {


    /**
     * Builds the product list map: status, info, proList of Pro entries in data order, and
     * pageinfo for paging.
     */
    public HashMap<String, Object> fetchProList(String url, ArrayList<NameValuePair> nvpsadd, int method) throws Exception {
        // Starts null, but the return below is reached only when the try completes, by which point
        // it holds the new map.
        HashMap<String, Object> hashmap = null;
        try {
            hashmap = new HashMap<String, Object>();
            HttpEntity entity = HttpUtils.getEntity(url, nvpsadd, method);
            String json = EntityUtils.toString(entity);
            LogUtil.log("getBall--json=",json);
            JSONObject retObj = new JSONObject(json);
            hashmap.put("status", retObj.getString("status"));
            hashmap.put("info", retObj.getString("info"));
            LinkedList<Pro> proList = new LinkedList<Pro>();
            Pro pro = null;
            JSONArray array = retObj.getJSONArray("data");
            //商品信息列表
            if (array != null && array.length() > 0) {
                for (int i = 0, len = array.length(); i < len; i++) {
                    JSONObject obje = array.getJSONObject(i);
                    pro = new Pro();
                    // proid is an int; both prices, the discount and the count stay strings.
                    pro.setProid(obje.getInt("proid"));
                    pro.setProname(obje.getString("proname"));
                    pro.setProimg(obje.getString("proimg"));
                    pro.setProoprice(obje.getString("prooprice"));
                    pro.setPronprice(obje.getString("pronprice"));
                    pro.setProdis(obje.getString("prodis"));
                    pro.setProcount(obje.getString("procount"));
                    proList.add(pro);
                    // proList is put on every pass, each time the same list, so the key exists
                    // only when data has at least one element and callers must handle its absence.
                    hashmap.put("proList", proList);
                }
            }
            Pageinfo px = new Pageinfo();
            Gson gson = new Gson();
            // Only the first pageinfo object is used, and Gson's result replaces the fresh
            // Pageinfo made above. A missing or empty pageinfo array throws even after data
            // parsed.
            px = gson.fromJson(retObj.getJSONArray("pageinfo").getJSONObject(0).toString(), Pageinfo.class);
            hashmap.put("pageinfo", px);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return hashmap;
    }

    /**
     * 商品的详情
     */
    public HashMap<String, Object> fetchInfoProList(String url, ArrayList<NameValuePair> nvpsadd, int method) throws Exception {
        HashMap<String, Object> hashmap = null;
        try {
            hashmap = new HashMap<String, Object>();
            HttpEntity entity = HttpUtils.getEntity(url, nvpsadd, method);
            String json = EntityUtils.toString(entity);
            LogUtil.log("getBall--json=",json);
            JSONObject retObj = new JSONObject(json);
            hashmap.put("status", retObj.getString("status"));
            hashmap.put("info", retObj.getString("info"));
            JSONArray array = retObj.getJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0, len = array.length(); i < len; i++) {
                    JSONObject obje = array.getJSONObject(i);
                    InfoPro infopro = new InfoPro();
                    infopro.setProid(obje.getInt("proid"));
                    infopro.setCid(obje.getString("cid"));
                    infopro.setComnum(obje.getInt("comnum"));
                    infopro.setPranum(obje.getInt("pranum"));
                    infopro.setProname(obje.getString("proname"));
                    infopro.setProimg(obje.getString("proimg"));
                    infopro.setProoprice(obje.getString("prooprice"));
                    // pronprice is read as a double here, while prooprice stays a string.
                    infopro.setPronprice(obje.getDouble("pronprice"));
                    infopro.setProdis(obje.getString("prodis"));
                    infopro.setProcount(obje.getString("procount"));
                    infopro.setProdetail(obje.getString("prodetail"));
                    infopro.setTimecount(obje.getString("timecount"));
                    infopro.setLave(obje.getInt("lave"));
                    infopro.setUser_max_bought(obje.getInt("user_max_bought"));

                    // Each data element overwrites infopro, evaproList and proattr, so with
                    // several elements the map reflects the last one; an empty data array leaves
                    // only status and info.
                    hashmap.put("infopro", infopro);
                    //商品的属性
                    JSONArray array1 = obje.getJSONArray("proattr");
                    HashMap<String, Object> proattr = new HashMap<>();
                    HashMap<String, Object> proattrHash;
                    // A single attribute object becomes proColorHash, holding its keys 0, id and
                    // name.
                    if (array1 != null && array1.length() == 1) {

                        JSONObject obj = (JSONObject) array1.get(0);
                        proattrHash = new HashMap<String, Object>();
                        proattrHash.put("0", obj.getString("0"));
                        proattrHash.put("id", obj.getString("id"));
                        proattrHash.put("name", obj.getString("name"));
                        proattr.put("proColorHash", proattrHash);


                    }
                    // Two attribute objects give proColorHash from the first and proSize from the
                    // second, whose value key is 1 rather than 0; any other count leaves proattr
                    // empty.
                    if (array1.length() == 2) {

                        JSONObject obj = (JSONObject) array1.get(0);
                        proattrHash = new HashMap<String, Object>();
                        proattrHash.put("0", obj.getString("0"));
                        proattrHash.put("id", obj.getString("id"));
                        proattrHash.put("name", obj.getString("name"));
                        proattr.put("proColorHash", proattrHash);

                        JSONObject obj1 = (JSONObject) array1.get(1);
                        HashMap<String, Object> proattrHash1 = new HashMap<String, Object>();
                        proattrHash1.put("1", obj1.getString("1"));
                        proattrHash1.put("id", obj1.getString("id"));
                        proattrHash1.put("name", obj1.getString("name"));
                        proattr.put("proSize", proattrHash1);
                    }


                    //商品的评论数据
                    String str = obje.getString("comcontent").toString();
                    Gson gson1 = new Gson();
                    Type type1 = new EvaproListTypeToken().getType();
                    LinkedList<Evapro> proList = gson1.fromJson(str, type1);
                    hashmap.put("evaproList", proList);
                    hashmap.put("proattr", proattr);
                }

            }

        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return hashmap;
    }

    /**
     * 商品的评论列表
     */
    public HashMap<String, Object> fetchEvaproList(String url, ArrayList<NameValuePair> nvpsadd, int method) throws Exception {
        HashMap<String, Object> hashmap = null;
        try {
            hashmap = new HashMap<String, Object>();
            HttpEntity entity = HttpUtils.getEntity(url, nvpsadd, method);
            String json = EntityUtils.toString(entity);
            LogUtil.log("getBall--json=",json);
            JSONObject retObj = new JSONObject(json);
            hashmap.put("status", retObj.getString("status"));
            hashmap.put("info", retObj.getString("info"));
            JSONArray array = retObj.getJSONArray("data");
            LinkedList<Evapro> evaproList = new LinkedList<Evapro>();
            if (array != null && array.length() > 0) {
                for (int i = 0, len = array.length(); i < len; i++) {
                    JSONObject obje = array.getJSONObject(i);
                    Evapro evapro = new Evapro();
                    // Every review field, including level, addtime and vip, is kept as a string.
                    evapro.setUsername(obje.getString("username"));
                    evapro.setUserimg(obje.getString("userimg"));
                    evapro.setContent(obje.getString("content"));
                    evapro.setLevel(obje.getString("level"));
                    evapro.setAddtime(obje.getString("addtime"));
                    evapro.setComimg(obje.getString("comimg"));
                    evapro.setVip(obje.getString("vip"));
                    evaproList.add(evapro);
                }
                // The list is built once and stored after the loop, but only when data is
                // non-empty, so evaproList may be absent from the map.
                hashmap.put("evaproList", evaproList);

            }
            Pageinfo px = new Pageinfo();
            Gson gson = new Gson();
            // Paging comes from the first pageinfo object as in fetchProList, and a missing or
            // empty pageinfo throws.
            px = gson.fromJson(retObj.getJSONArray("pageinfo").getJSONObject(0).toString(), Pageinfo.class);
            hashmap.put("pageinfo", px);

        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return hashmap;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // As in PracticeParser, erasure of the unchecked cast lets the checked exception escape,
        // and the method never returns normally.
        throw (T) thrown;
    }

}
