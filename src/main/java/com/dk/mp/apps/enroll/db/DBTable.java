/*
 * Reads and replaces the saved school list in the T_UNIVERSITY table, using a database handed in
 * by the caller. The autoincrement id column records insertion order, while ID_ holds the school's
 * own id.
 */
package com.dk.mp.apps.enroll.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dk.mp.apps.enroll.activity.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校表的读写
 */
public class DBTable {
	private static final String T_UNIVERSITY = "T_UNIVERSITY";
	private static final String ID_ = "ID_";
	private static final String NAME = "NAME";
	/** 建学校表的sql */
	static final String CREATE_UNIVERSITY = "CREATE TABLE IF NOT EXISTS " + T_UNIVERSITY
			+ "(id INTEGER PRIMARY KEY AUTOINCREMENT," + ID_ + " varchar(100)," + NAME + " varchar(100))";
	private static final DBTable dbTable = new DBTable();

	private DBTable() {
	}

	/**
	 * Returns the one eagerly built instance; the context is not used.
	 */
	public static synchronized DBTable getIntance(Context context) {
		return dbTable;
	}

	/**
	 * 查询保存的学校，按保存顺序
	 */
	public List<MenuEntity> queryUniversity(SQLiteDatabase db) {
		List<MenuEntity> list = new ArrayList<MenuEntity>();
		// Ordering by the autoincrement id returns the schools in the order insertUniversity wrote
		// them.
		Cursor cur = db.rawQuery("SELECT " + ID_ + "," + NAME + " FROM " + T_UNIVERSITY + " order by id", null);
		while (cur.moveToNext()) {
			MenuEntity me = new MenuEntity();
			me.setUniversityId(cur.getString(0));
			me.setUniversityName(cur.getString(1));
			// Every row comes back unselected; the caller marks the current school.
			me.setIsSelect("0");
			list.add(me);
		}
		cur.close();
		return list;
	}

	/**
	 * 保存学校列表，替换原有的
	 */
	public void insertUniversity(SQLiteDatabase db, List<MenuEntity> list) {
		// Clears the table first, so an empty list leaves no schools saved; duplicate ids are
		// stored as given, since ID_ has no unique constraint.
		db.delete(T_UNIVERSITY, null, null);
		for (MenuEntity me : list) {
			ContentValues cv = new ContentValues();
			cv.put(ID_, me.getUniversityId());
			cv.put(NAME, me.getUniversityName());
			db.insert(T_UNIVERSITY, null, cv);
		}
	}
}
