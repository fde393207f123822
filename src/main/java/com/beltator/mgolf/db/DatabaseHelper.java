/*
 * Opens the database file at a fixed absolute path as version 1; onCreate and onUpgrade do
 * nothing, so the tables must already be in the file.
 */
package com.beltator.mgolf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开从assets拷贝的数据库mgolf.db3
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * An absolute name is opened as it stands, not under the app's own database folder.
	 */
	private static final String DB_PATH = "/data/data/com.beltator.mgolf/databases/mgolf.db3";
	private static final int VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_PATH, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
