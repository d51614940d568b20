/*
 * Keeps a local copy of app categories in an SQLite table with id, name and description columns.
 * The constructor opens the writable database into a field shared by every instance, and onCreate
 * builds the table the first time that database is opened. insertAppCatList replaces the stored
 * rows with a downloaded list, and getAppCat reads them back ordered by id. Both public methods
 * close the database when they finish, so each call needs a newly constructed helper, which is how
 * AppCatManager uses it.
 */
package com.dk.mp.core.apps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：	
 * 应用类别数据库操作 
 *
 */
public class AppCatDBHelper extends SQLiteOpenHelper {
	/**
	 * Static, so every instance shares it, and each constructor replaces it with the connection it
	 * just opened.
	 */
	private static SQLiteDatabase sqlitedb = null;
	
	private static final String T_APPCAT = "APP_CAT";
	private static final String NAME = "name";
	private static final String DESC = "desc";
	
	public AppCatDBHelper(Context context) {
		super(context,"com.dk.mp.db."+T_APPCAT,null,1);
		sqlitedb= getWritableDatabase();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BusDBHelper onCreate");
		db.execSQL(createTypeTable());
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * 
	 * @return
	 * 说明：创建应用类别表的sql
	 */
	private String createTypeTable(){
		StringBuffer sql=new StringBuffer();
		// Column order is id, name, desc, which getAppCat relies on when it reads positions 0, 1
		// and 2.
		sql.append("CREATE TABLE  IF NOT EXISTS ").append(T_APPCAT).append("(id");
		sql.append(" text PRIMARY KEY ");
		sql.append(","+NAME+" text");
		sql.append(","+DESC+" text");
		sql.append(" );");
		return sql.toString();
	}
	
	/**
	 * 
	 * @param list
	 * 说明：插入应用类别数据
	 */
	public void insertAppCatList(List<AppCat> list) {
		try {
			// Old rows are deleted only for a non-empty list, so an empty download keeps the
			// cached categories; a null list throws here and the exception is caught and logged.
			if(list.size()>0){
				sqlitedb.delete(T_APPCAT, null, null);
			}
			for(AppCat cat:list){
				ContentValues cv=new ContentValues();
				cv.put("id", cat.getId());
				cv.put(NAME,(cat.getName() == null ? "" : cat.getName()));
				cv.put(DESC, (cat.getIntroduce() == null ? "" : cat.getIntroduce()));
				sqlitedb.insert(T_APPCAT, null, cv);
				Logger.info("////////////////////insertAppCatList................."+cat.getId()+"    "+cat.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	public List<AppCat> getAppCat() {
		List<AppCat> list = new ArrayList<AppCat>();
		Cursor cur = null;
		try {
			// id is a text column, so it sorts as text: "10" comes before "2".
			String sql = "SELECT * FROM " + T_APPCAT + "  order by id asc";
			cur = sqlitedb.rawQuery(sql, null);
			if (cur != null) {
				while (cur.moveToNext()) {
					AppCat cat = new AppCat();
					cat.setId(cur.getString(0));
					cat.setName(cur.getString(1));
					cat.setIntroduce(cur.getString(2));
					list.add(cat);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
			sqlitedb.close();
		}
		return list;
	}
}
