/*
 * Stores reminders in one SQLite table, one row per key, with title, content and trigger time held
 * in text columns. The constructor opens a writable database at once, and each of the five data
 * methods closes it in its finally block, so an instance serves a single operation and callers
 * create a fresh helper for each call. saveAlerm inserts or updates depending on the private
 * checkAlerm lookup, which leaves the database open so the save can continue. Rows are read back
 * either by time or by key.
 */
package com.dk.mp.core.activity.alerm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;

public class AlermDBHelper extends SQLiteOpenHelper
{
	/**
	 * The file name and version 1 are fixed; opening for write here runs onCreate the first time,
	 * which creates the table.
	 */
	public AlermDBHelper(Context context)
	{
		super(context, "com.dk.mp.db.alert", null, 1);
		sqlitedb = getWritableDatabase();
	}

	private SQLiteDatabase sqlitedb;
	// 表名，列名
	private static final String TABLE_ALERM = "ms_alert";
	private static final String KEY = "type";
	private static final String TITLE = "name";
	private static final String CONTENT = "icon";
	private static final String TIME = "desc";
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		Logger.info("BusDBHelper onCreate");
		db.execSQL(createTable());
	}

	/**
	 * After id the columns are, in order, type, name, icon and desc; the readers below depend on
	 * this order because they fetch columns 1 to 4 by position.
	 */
	private String createTable()
	{
		StringBuffer sql1 = new StringBuffer(
				"CREATE TABLE  IF NOT EXISTS "
				+ TABLE_ALERM
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql1.append(",type text");
		sql1.append(",name text");
		sql1.append(",icon text");
		sql1.append(",desc text");
		sql1.append(" );");
		return sql1.toString();
	}
	public boolean saveAlerm(Alerm alerm)
	{
		boolean flag = false;
		try
		{
			ContentValues cv = new ContentValues();
			cv.put(KEY, alerm.getKey());
			cv.put(TITLE, alerm.getTitle());
			cv.put(CONTENT, alerm.getContent());
			cv.put(TIME, alerm.getTime());
			// Acts as an upsert by key: a row that already has this key is overwritten, so each
			// key stands for one reminder.
			if (checkAlerm(alerm.getKey()))
			{
				sqlitedb.update(TABLE_ALERM, cv, KEY+"=?",
						new String[] { alerm.getKey() });
				Logger.info("saveAlerm update ok\n"+alerm.getKey()+"\n"+alerm.getTitle()+"\n"+alerm.getTime()+"\n"+alerm.getContent());
			
			}else
			{
				sqlitedb.insert(TABLE_ALERM, null, cv);
				Logger.info("saveAlerm update ok\n"+alerm.getKey()+"\n"+alerm.getTitle()+"\n"+alerm.getTime()+"\n"+alerm.getContent());
			}
			flag = true;
		} catch (Exception e)
		{
			Logger.info("插入推荐列表数据失败");
			e.printStackTrace();
		} finally
		{
			// Closing here means this instance cannot be used for another call.
			sqlitedb.close();
		}
		return flag;
	}
	public Alerm getAlerm(String time)
	{
		Cursor cur = null;
		Alerm alerm = null;
		try
		{
			// Matches desc exactly, so the lookup string must have the same format the reminder
			// was saved with; if several rows share a time, only the first row the cursor yields
			// is returned.
			String sql = "SELECT * FROM " + TABLE_ALERM + " WHERE "+TIME+"=?";
			cur = sqlitedb.rawQuery(sql, new String[]{time});
			if (cur != null && cur.moveToNext())
			{
				alerm = new Alerm();
				alerm.setKey(cur.getString(1));
				alerm.setTitle(cur.getString(2));
				alerm.setContent(cur.getString(3));
				alerm.setTime(cur.getString(4));
				// Returning inside try still runs the finally block, so the cursor and the
				// database are closed.
				return alerm;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (cur != null)
				cur.close();
			sqlitedb.close();
		}
		return null;
	}
	
	public Alerm getAlermByKey(String key)
	{
		Cursor cur = null;
		Alerm alerm = null;
		try
		{
			String sql = "SELECT * FROM " + TABLE_ALERM + " WHERE "+KEY+"=?";
			cur = sqlitedb.rawQuery(sql, new String[]{key});
			if (cur != null && cur.moveToNext())
			{
				alerm = new Alerm();
				alerm.setKey(cur.getString(1));
				alerm.setTitle(cur.getString(2));
				alerm.setContent(cur.getString(3));
				alerm.setTime(cur.getString(4));
				return alerm;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (cur != null)
				cur.close();
			sqlitedb.close();
		}
		return null;
	}
	public boolean deleteAlerm(String key)
	{
		boolean flag = false;
		try
		{
			sqlitedb.delete(TABLE_ALERM, KEY+"=?", new String[]{key});
			flag = true;
		} catch (Exception e)
		{
			Logger.info("删除定时提醒失败"+key);
			e.printStackTrace();
		}finally
		{
			sqlitedb.close();
		}
		return flag;
	}
	
	
	/**
	 * Unlike the public methods, this leaves the database open so saveAlerm can write afterwards;
	 * any query error counts as not found.
	 */
	private boolean checkAlerm(String key)
	{
		boolean flag = false;
		Cursor cur = null;
			
		try
		{
			cur = sqlitedb.rawQuery("SELECT * FROM " + TABLE_ALERM + " WHERE "+KEY+"=?", new String[]{key});
			if (cur != null)
			{
				if (cur.getCount() > 0)
					flag = true;
			}
		} catch (Exception e)
		{
			Logger.info("检查是否设置定时提醒"+key);
			e.printStackTrace();
		} finally
		{
			if (cur != null)
				cur.close();
		}
		return flag;
	}
	/**
	 * Public wrapper that closes the database after the check.
	 */
	public boolean checkAlermExit(String key)
	{
		boolean flag = false;
		try
		{
			flag = checkAlerm(key);
		} catch (Exception e)
		{
			Logger.info("检查是否设置定时提醒失败"+key);
			e.printStackTrace();
		} finally
		{
			sqlitedb.close();
		}
		return flag;
	}
	
	/**
	 * Left empty; the constructor always passes version 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion)
	{

	}

}
