/*
 * Looks up rows of the SQLite table city and returns them as CityEntity objects, single names, or
 * maps of names and ids. Each public method gets a database from dbHelper, runs one or more
 * parameterised rawQuery calls and closes the database before returning, so no connection is held
 * between calls. Exceptions inside a query block go to ErrorLogger, and the method then returns
 * whatever it has built so far: null, an empty or partial list, or a partial map.
 */
package com.beltator.mgolf.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltator.mgolf.entity.CityEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CityDao {
	private String dbPath = "/data/data/com.beltator.mgolf/databases/";
	private String dbName = "mgolf.db3";

	private Context context;
	/**
	 * One helper per DAO, built in the constructor. Every method opens its database through it.
	 */
	private DatabaseHelper dbHelper;

	public CityDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		this.context = context;
	}

	/**
	 * Returns the rows at regtion_level 3 whose name contains cityName. For example, "zhou" is
	 * bound as the pattern "%zhou%". The result is an empty list when nothing matches, and null if
	 * the query throws before the list is created. A null cityName is concatenated into the text
	 * "%null%". A % or _ inside cityName is not escaped, so it acts as a LIKE wildcard.
	 */
	public ArrayList<CityEntity> searchCitiesByName(String cityName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList<CityEntity> cities = null;
		try {
			String sql = "select * from city where name like ? and regtion_level=3";
			Cursor cursor = db.rawQuery(sql, new String[] { "%" + cityName + "%" });
			if (cursor != null) {
				cities = new ArrayList<CityEntity>();
				while (cursor.moveToNext()) {

					CityEntity cityEntity = new CityEntity();
					// Columns are found by name, so the column order of select * does not matter.
					int _id = cursor.getInt(cursor.getColumnIndex("id"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					int regtion_level = cursor.getInt(cursor.getColumnIndex("regtion_level"));

					cityEntity.setId(_id);
					cityEntity.setName(name);
					cityEntity.setPid(pid);
					cityEntity.setRegtion_level(regtion_level);
					cities.add(cityEntity);
				}
			}
			cursor.close();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		// This runs after the try, so the database is closed both after success and after a logged
		// exception.
		if (db != null) {
			db.close();
		}
		return cities;
	}

	/**
	 * Runs the same id query four times and stores each name found under the keys "contry",
	 * "province", "city" and "xian" in that order. A key is left out of the map when its id
	 * matches no row, so callers must handle a missing key.
	 */
	public HashMap<String, String> getRegionNames(String id1, String id2,
			String id3, String id4) {
		HashMap<String, String> result = new HashMap<String, String>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String sql = "select name from city where id=?";
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(id1) });
			if (cursor != null) {
				if (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex("name"));
					result.put("contry", name);
				}

				Cursor cursor2 = db.rawQuery(sql, new String[] { String.valueOf(id2) });
				if (cursor2.moveToNext()) {
					String name = cursor2.getString(cursor2
							.getColumnIndex("name"));
					result.put("province", name);
				}

				Cursor cursor3 = db.rawQuery(sql, new String[] { String.valueOf(id3) });
				if (cursor3.moveToNext()) {
					String name = cursor3.getString(cursor3
							.getColumnIndex("name"));
					result.put("city", name);
				}

				cursor = db.rawQuery(sql, new String[] { String.valueOf(id4) });
				if (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex("name"));
					result.put("xian", name);
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		if (db != null) {
			db.close();
		}
		return result;
	}

	/**
	 * Returns the name of the first row whose id equals dirstId. It returns null when no row
	 * matches or when the query throws.
	 */
	public String getCityNameById(String dirstId) {
		String cityName = null;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select * from city where id=?",
					new String[] { dirstId });
			if (cursor.moveToFirst()) {
				cityName = cursor.getString(cursor.getColumnIndex("name"));
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		if (db != null) {
			db.close();
		}
		return cityName;
	}

	/**
	 * Works the other way from getRegionNames. Each argument that StringUtils.isEmpty does not
	 * report as empty is looked up, and the id from the first matching row is stored under "rid1"
	 * to "rid4". When several rows share a name, only the first row the cursor returns is used.
	 */
	public HashMap<String, String> getRegionIds(String country,
			String province, String city, String district) {
		HashMap<String, String> result = new HashMap<String, String>();
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (!StringUtils.isEmpty(country)) {
				String sql = "select id from city where contry=?";
				cursor = db.rawQuery(sql, new String[] { country });
				if(cursor != null) {
					if (cursor.moveToNext()) {
						String id1 = cursor.getString(cursor.getColumnIndex("id"));
						result.put("rid1", id1);
					}
				}
			}

			// One statement is shared by the three lookups against the name column.
			String sqlByName = "select id from city where name=?";

			if (!StringUtils.isEmpty(province)) {
				cursor = db.rawQuery(sqlByName, new String[] { province });
				if (cursor.moveToNext()) {
					String id2 = cursor.getString(cursor.getColumnIndex("id"));
					result.put("rid2", id2);
				}
			}

			if (!StringUtils.isEmpty(city)) {
				cursor = db.rawQuery(sqlByName, new String[] { city });
				if (cursor.moveToNext()) {
					String id3 = cursor.getString(cursor.getColumnIndex("id"));
					result.put("rid3", id3);
				}
			}

			if (!StringUtils.isEmpty(district)) {
				cursor = db.rawQuery(sqlByName, new String[] { district });
				if (cursor.moveToNext()) {
					String id4 = cursor.getString(cursor.getColumnIndex("id"));
					result.put("rid4", id4);
				}
			}
			if(cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		if (db != null) {
			db.close();
		}
		return result;
	}

	/**
	 * Runs the same query as searchCitiesByName but creates a new entity on each row, so only the
	 * last row the cursor visits is returned. If "zhou" matches three rows, the third one is
	 * returned. The result is null when nothing matches.
	 */
	public CityEntity getCityByName(String cityName) {
		CityEntity cityEntity = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String sql = "select * from city where name like ? and regtion_level=3";
			Cursor cursor = db.rawQuery(sql, new String[] { "%" + cityName + "%" });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					cityEntity = new CityEntity();
					int _id = cursor.getInt(cursor.getColumnIndex("id"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					int regtion_level = cursor.getInt(cursor.getColumnIndex("regtion_level"));

					cityEntity.setId(_id);
					cityEntity.setName(name);
					cityEntity.setPid(pid);
					cityEntity.setRegtion_level(regtion_level);
				}
			}
			cursor.close();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		if (db != null) {
			db.close();
		}
		return cityEntity;
	}
}
