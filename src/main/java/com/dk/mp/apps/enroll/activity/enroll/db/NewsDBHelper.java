/*
 * Caches enrollment news records in a local SQLite table keyed by the server id, so the news
 * fragment can show the last fetched list when the network returns nothing. The constructor opens
 * the writable handle, and save and getList each close it when done; getList reopens it if it is
 * closed. save inserts or updates one row after a lookup by ID_.
 */
package com.dk.mp.apps.enroll.activity.enroll.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.enroll.activity.enroll.entity.Enroll;
import com.dk.mp.core.util.Logger;

import java.util.ArrayList;

public class NewsDBHelper extends SQLiteOpenHelper {

	Context context;
	private SQLiteDatabase sqlitedb;
	private static final String T_NEWS = "T_NEWS";
	private static final String ID_ = "ID_";
	private static final String SCHOOLID = "SCHOOLID"; // 学校ID
	private static final String IMAGE = "IMAGE";  //图片
	private static final String TITLE = "TITLE";  	//标题
	private static final String CONTENT = "CONTENT";  //内容
	private static final String TIME = "TIME";			//时间
	

	/**
	 * The handle opened here is closed at the end of save, so callers create a new helper for each
	 * record they save.
	 */
	public NewsDBHelper(Context context) {
		super(context, "news.db", null, 1);
		this.context = context;
		sqlitedb = this.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTable());

	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private String createTable() {
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append(T_NEWS);
		// The autoincrement id takes column 0, which is why getList reads ID_ through TIME from
		// columns 1 to 5.
		sb.append("(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sb.append(",ID_ varchar(100)");
		sb.append(",IMAGE varchar(100)");
		sb.append(",TITLE varchar(100)");
		sb.append(",CONTENT text");
		sb.append(",TIME varchar(100)");
		sb.append(",SCHOOLID varchar(100)");
		sb.append(" )");
		return sb.toString();
	}

	/**
	 * 更新或插入单条数据
	 * 
	 * @param schoolId
	 *            学校ID
	 * @param e
	 *            需要插入的单条数据
	 */
	public void save(String schoolId,Enroll e) {
		try {
			ContentValues values = new ContentValues();
			values.put(NewsDBHelper.ID_, e.getId());
			values.put(NewsDBHelper.IMAGE, e.getImage());
			values.put(NewsDBHelper.TITLE, e.getTitle());
			values.put(NewsDBHelper.CONTENT, e.getContent());
			values.put(NewsDBHelper.TIME, e.getTime());
			values.put(NewsDBHelper.SCHOOLID, schoolId);		
			// Upsert by ID_: a record already cached under any school is updated in place,
			// including its SCHOOLID, rather than duplicated.
			if (!checkExist(T_NEWS, e.getId())) {
				sqlitedb.insert(T_NEWS, null, values);
			} else {
				sqlitedb.update(T_NEWS, values, ID_ + "=?",
						new String[] { String.valueOf(e.getId()) });

			}
		} catch (Exception e2) {
			e2.printStackTrace();
		} finally {
			sqlitedb.close();
		}

	}

	/**
	 * 实作checkExist(检查该记录是否存在)
	 * 
	 * @param table
	 *            表名
	 * @param id
	 *            ID
	 */
	private boolean checkExist(String table, String id) {
		boolean result = false;
		Cursor cur = sqlitedb.rawQuery(
				"SELECT * FROM " + table + " WHERE ID_=?", new String[] { String.valueOf(id) });
		if (cur != null) {
			// Any matching row counts as existing; several matches are not told apart.
			if (cur.getCount() > 0)
				result = true;
			else
				result = false;
		}
		if (cur != null)
			cur.close();
		Logger.info("checkExist:" + id + " " + result);
		return result;
	}
	
	
/**
 * 获取本地数据库列表
 * @param schoolId
 * @return
 */
	public ArrayList<Enroll> getList(String schoolId) {
		ArrayList<Enroll> list = new ArrayList<Enroll>();
		Cursor cur = null;
		try {
			// 时间降序排序
			String sql = "SELECT * FROM " + T_NEWS + " where "+SCHOOLID+"=? order by time desc limit 0,100";
			// The handle may have been closed by an earlier save or getList, so it is reopened
			// before querying.
			if (!sqlitedb.isOpen()) {
				sqlitedb = this.getWritableDatabase();
			}
			cur = sqlitedb.rawQuery(sql, new String[] { String.valueOf(schoolId) });
			if (cur != null) {
				while (cur.moveToNext()) {
					Enroll e = new Enroll();
					e.setId(cur.getString(1));
					e.setImage(cur.getString(2));
					e.setTitle(cur.getString(3));
					e.setContent(cur.getString(4));
					e.setTime(cur.getString(5));
					list.add(e);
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
