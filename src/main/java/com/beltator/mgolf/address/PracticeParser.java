/*
 * Fetches golf practice-range data over HTTP and turns the JSON replies into entity objects packed
 * in a HashMap. Each of the three public methods follows the same path. HttpUtils.getEntity sends
 * the request with the given URL, parameters and method flag, and EntityUtils reads the body as a
 * string. org.json parses it, and the top-level status and info strings are copied into the map
 * under those keys before the data array is walked. The methods share no state, so they can be
 * called in any order, and any exception, from the network or from a missing or mistyped JSON key,
 * is rethrown as is through sneakyThrow.
 */
package com.beltator.mgolf.address;

import com.beltator.mgolf.entity.PracDetailEntity;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.entity.PracTagDetailEntity;
import com.beltator.mgolf.entity.PracticeEntity;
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

/**
 * 练习场
 */
public class PracticeParser {
    /**
     * 练习场列表
     */
    public HashMap<String, Object> fetchPracList(String url, ArrayList<NameValuePair> nvpsadd, int method) throws Exception {
        // Nothing is caught for recovery: the try only routes every failure through sneakyThrow,
        // so the caller gets either a filled map or the original exception, never a partial
        // result.
        try {
            HttpEntity entity = HttpUtils.getEntity(url, nvpsadd, method);
            String json = EntityUtils.toString(entity);
            LinkedList<PracticeEntity> list = new LinkedList<PracticeEntity>();
            PracticeEntity pracsEntity = null;
            JSONObject retObj = new JSONObject(json);
            HashMap<String, Object> hashmap = new HashMap<String, Object>();
            // getString throws if status or info is absent, so the reply must carry both even when
            // data is empty.
            hashmap.put("status", retObj.getString("status"));
            hashmap.put("info", retObj.getString("info"));
            JSONArray array = retObj.getJSONArray("data");
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject o = array.getJSONObject(i);
                pracsEntity = new PracticeEntity();
                // rgid is read as an int and every other field as a string, including coordinates
                // and distance; any missing key aborts the whole list.
                pracsEntity.setRgid(o.getInt("rgid"));
                pracsEntity.setRgaddr(o.getString("rgaddr"));
                pracsEntity.setRgname(o.getString("rgname"));
                pracsEntity.setRgtname(o.getString("rgtname"));
                pracsEntity.setRglogo(o.getString("rglogo"));
                pracsEntity.setLatitude(o.getString("latitude"));
                pracsEntity.setLongitude(o.getString("longitude"));
                pracsEntity.setDistance(o.getString("distance"));
                pracsEntity.setBook(o.getString("book"));
                // 把对象添加到集合里
                list.add(pracsEntity);
            }
            // The list is stored even when data was empty, so a returned map always has pracList,
            // possibly of size zero.
            hashmap.put("pracList", list);
            return hashmap;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 练习场详情
     */
    public HashMap<String, Object> fetchPracDetail(String url, ArrayList<NameValuePair> nvpsadd, int method) throws Exception {
        try {
            HashMap<String, Object> hashmap = new HashMap<String, Object>();
            HttpEntity entity = HttpUtils.getEntity(url, nvpsadd, method);
            String json = EntityUtils.toString(entity);
            // The raw reply is logged before parsing, so a malformed body can be inspected there.
            LogUtil.log("getBall--json=",json);
            JSONObject retObj = new JSONObject(json);
            hashmap.put("status", retObj.getString("status"));
            hashmap.put("info", retObj.getString("info"));
            JSONArray array = retObj.getJSONArray("data");
            for (int i = 0, len = array.length(); i < len; i++) {

                JSONObject obje = (JSONObject) array.get(i);
                PracDetailEntity practice = new PracDetailEntity();
                // The detail id arrives under the key rid and is stored as the entity's rgid.
                practice.setRgid(obje.getInt("rid"));
                practice.setRgimg(obje.getString("rgimg"));
                practice.setRgname(obje.getString("rgname"));
                practice.setRgname(obje.getString("rgname"));
                practice.setAddress(obje.getString("address"));
                practice.setRgtag(obje.getString("rgtag"));
                practice.setMobile(obje.getString("mobile"));
                practice.setStime(obje.getString("stime"));
                practice.setCity(obje.getString("city"));
                practice.setLatitude(obje.getString("latitude"));
                practice.setLongitude(obje.getString("longitude"));
                // Every data element must carry a distributors array; each entry becomes one
                // PracDistriEntity in reply order.
                JSONArray obj = obje.getJSONArray("distributors");
                ArrayList<PracDistriEntity> cc = new ArrayList<>();
                // The length check only skips the loop; an empty array still yields an empty list,
                // never null.
                if (obj.length() > 0) {
                    for (int j = 0, ln = obj.length(); j < ln; j++) {
                        JSONObject object = obj.getJSONObject(j);
                        PracDistriEntity entity1 = new PracDistriEntity();
                        entity1.setId(object.getInt("id"));
                        entity1.setType(object.getString("type"));
                        entity1.setBook(object.getString("book"));
                        entity1.setPrice(object.getString("price"));
                        entity1.setDatecount(object.getString("datecount"));
                        entity1.setBallcount(object.getString("ballcount"));
                        entity1.setTimecount(object.getString("timecount"));
                        // Each distributor is stamped with the parent range's name, already set
                        // above, so it can be shown on its own.
                        entity1.setRgname(practice.getRgname());
                        cc.add(entity1);
                    }
                }
             practice.setDistributors(cc);
             // Every pass writes the same practice key, so with several data elements the map ends
             // up holding the last one, and with none the key is absent.
             hashmap.put("practice", practice);

            }

            return hashmap;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 练习场详情
     */
    public HashMap<String, Object> fetchPracTagDetail(String url, ArrayList<NameValuePair> nvpsadd, int method) throws Exception {
        try {
            HashMap<String, Object> hashmap = new HashMap<String, Object>();
            HttpEntity entity = HttpUtils.getEntity(url, nvpsadd, method);
            String json = EntityUtils.toString(entity);
            LogUtil.log("getBall--json=",json);
            JSONObject retObj = new JSONObject(json);
            hashmap.put("status", retObj.getString("status"));
            hashmap.put("info", retObj.getString("info"));
            JSONArray array = retObj.getJSONArray("data");
            // Only the first data element is read; an empty data array makes get(0) throw, and
            // that exception reaches the caller through sneakyThrow.
            JSONObject o = (JSONObject) array.get(0);
            PracTagDetailEntity entity2 = new PracTagDetailEntity();
            entity2.setTeenum(o.getString("teenum"));
            entity2.setTeeflo(o.getString("teeflo"));
            entity2.setTeebun(o.getString("teebun"));
            entity2.setTeegre(o.getString("teegre"));
            entity2.setVip(o.getString("vip"));
            entity2.setLights(o.getString("lights"));
            entity2.setPutgre(o.getString("putgre"));
            entity2.setType(o.getString("type"));
            entity2.setSupporting(o.getString("supporting"));
            entity2.setMobile(o.getString("mobile"));
            entity2.setRgimg(o.getString("rgimg"));
            entity2.setSummy(o.getString("summy"));
            // Unlike the list and detail parsers, coordinates here are read as doubles, so the
            // reply must hold numbers or numeric strings.
            entity2.setLongitude(o.getDouble("longitude"));
            entity2.setLatitude(o.getDouble("latitude"));
            hashmap.put("pracdetail", entity2);
            return hashmap;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception leaves without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(e), though
        // the method never returns.
        throw (T) thrown;
    }
}
