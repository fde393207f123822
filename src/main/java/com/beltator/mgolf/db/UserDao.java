/*
 * Saves one user profile into the SQLite table userinfo. saveUser drops the table, recreates it
 * and inserts a single row built from the UserEntity getters, so after a successful save the table
 * holds exactly that user. It returns true only when the insert reports a positive row id.
 */
package com.beltator.mgolf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.util.ErrorLogger;

public class UserDao {
	private String dbPath = "/data/data/com.beltator.mgolf/databases/";
	private String dbName = "mgolf.db3";

	private Context context;
	private DatabaseHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		this.context = context;
	}

	public boolean saveUser(UserEntity userEntity) {
		boolean saved = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Dropping the table first makes each save replace the earlier user instead of adding a
		// second row. This step and the create step run outside the try, so an exception here
		// reaches the caller.
		db.execSQL("DROP TABLE IF EXISTS userinfo");
		// 新建userinfo表
		db.execSQL("create table if not exists userinfo(uid integer,username text,nickname text,"
				+ "realname text,sex text,age integer,photo text,birthday text,address text,"
				+ "ballage integer,account text,rmoney,text,vouchers text,integration text,"
				+ "reletag text,summy text,job text,vip,vipcount)");
		
		ContentValues values = null;
		try {
			// Only some of the columns are filled. age, birthday, reletag and job are never put
			// and stay NULL.
			values = new ContentValues();
			values.put("address", userEntity.getAddress());
			values.put("ballage", userEntity.getBallage());
			values.put("nickname", userEntity.getNickname());
			values.put("photo", userEntity.getPhoto());
			values.put("sex", userEntity.getSex());
			values.put("summy", userEntity.getSummy());
			values.put("uid", userEntity.getUid());
			values.put("username", userEntity.getUsername());
			values.put("realname", userEntity.getRealname());
			values.put("account", userEntity.getAccount());
			values.put("integration", userEntity.getIntegration());
			values.put("rmoney", userEntity.getRmoney());
			values.put("vouchers", userEntity.getVouchers());
			values.put("vip", userEntity.getVip());
			values.put("vipcount", userEntity.getVipcount());
			// insert returns the new row id, or -1 on error. In a freshly created table the first
			// row id is 1, so a successful save gives 1 > 0 and true.
			int result = (int) db.insert("userinfo", null, values);
			if(result > 0) {
				saved = true;
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}finally {
			if (db != null) {
				db.close();
			}
		}
		
		return saved;
	}
}
