/*
 * Opens the app's "enroll.db" database at version 1 and creates the school table the first time it
 * is opened.
 */
package com.dk.mp.apps.enroll.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 招生数据库（学校表）
 */
public class DBHelper extends SQLiteOpenHelper {
	private static DBHelper helper;
	private Context context;

	private DBHelper(Context context) {
		super(context, "enroll.db", null, 1);
		this.context = context;
	}

	/**
	 * 取应用的数据库帮助类，一个应用一个
	 */
	public static synchronized DBHelper getInstance(Context context) {
		// Rebuilt only when the application context differs; holding the application context
		// rather than the caller's keeps an Activity from being held alive.
		if (helper == null || helper.context != context.getApplicationContext()) {
			helper = new DBHelper(context.getApplicationContext());
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBTable.CREATE_UNIVERSITY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
