/*
 * Keeps a SQLite table of downloads, one row per URL, holding the system queue id, title, app id
 * and, once set, the local path and the total and progress sizes. A row with a null path counts as
 * still loading, and a row with a path counts as finished; checkDownloaded and the list queries
 * split rows on that test. The constructor opens a writable connection and each public method
 * closes it in its finally block, so one helper instance serves a single call and callers create a
 * new one per operation, as DownLoadManager does.
 */
package com.dk.mp.core.util.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DownloadDbHelper extends SQLiteOpenHelper{
	/**
	 * Opened once in the constructor and closed by whichever public method runs first; nothing
	 * here reopens it.
	 */
	private SQLiteDatabase sqlitedb;
	private static final String TOTAL = "TOTAL" ;
	private static final String PROGRESS = "PROGRESS" ;
	private static final String DOWNLOAD = "download";
	private static final String ID_QUEUE = "id_queue" ;
	private static final String TITLE="title";
	private static final String PATH="path";
	private static final String URL="url";
	private static final String ID_APP="id_app";
	public DownloadDbHelper(Context context) {
		// Version 1 with an empty onUpgrade: raising the version would run no schema change on an
		// existing table.
		super(context, "com.dk.mp.db.download", null, 1);
		sqlitedb=getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("DownloadDbHelper onCreate");
		db.execSQL(createTable());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


	private String createTable() {
		// Column order matters: id is 0, id_queue 1, title 2, path 3, url 4 and id_app 5, and the
		// list readers fetch values by these positions.
		StringBuffer sql1 = new StringBuffer("CREATE TABLE  IF NOT EXISTS " + DOWNLOAD + "(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql1.append("," + ID_QUEUE + " text");
		sql1.append("," + TITLE + " text");
		sql1.append("," + PATH + " text");
		sql1.append("," + URL + " text");
		sql1.append("," + ID_APP + " text");
		sql1.append("," + TOTAL + " long");
		sql1.append("," + PROGRESS + " long");
		sql1.append(" )");
		return sql1.toString();
	}
	
	/**
	 * 保存下载队列
	 * @param downLoad
	 */
	public void saveCourse(DownLoad downLoad) {
		try {
			ContentValues cv = new ContentValues();
			cv.put(ID_QUEUE, downLoad.getIdQueue());
			cv.put(TITLE,downLoad.getTitle());
			cv.put(URL, downLoad.getUrl());
			cv.put(ID_APP, downLoad.getIdApp());
			// URL acts as the unique key: an existing row is updated in place, which leaves its
			// path, TOTAL and PROGRESS as they were.
			boolean exists =checkDownload(downLoad.getUrl());
			if(exists)
			{
				sqlitedb.update(DOWNLOAD, cv, URL+"=?", new String[]{downLoad.getUrl()});
				Logger.info("update");
			}
			else{
				sqlitedb.insert(DOWNLOAD, null, cv);
				Logger.info("insert");
			}
		} catch (Exception e) {
			Logger.info("插入公开课信息失败");
			e.printStackTrace();
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 删除下载队列
	 * @param url
	 */
	public void delDownLoad(String url) {
		try {
			sqlitedb.delete(DOWNLOAD, URL+"=?", new String[]{url});
		} catch (Exception e) {
			Logger.info("插入数据失败");
			e.printStackTrace();
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 更新下载信息
	 * @param idQueue
	 * @param path
	 */
	public void updateDownLoad(String idQueue,String path ) {
		try {
			ContentValues cv = new ContentValues();
			// Setting path is what moves a row out of getListByLoading and into getListByLoaded
			// and checkDownloaded.
			cv.put(PATH,path);
			sqlitedb.update(DOWNLOAD, cv, ID_QUEUE+"=?", new String[]{idQueue});
			Logger.info("更新下载数据:"+idQueue);
		} catch (Exception e) {
			Logger.info("插入数据失败");
			e.printStackTrace();
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 更新下载进度
	 * @param idQueue
	 * @param total
	 * @param progress
	 */
	public void updateDownLoad(String idQueue,long total ,long progress ) {
		try {
			ContentValues cv = new ContentValues();
			cv.put(TOTAL,total);
			cv.put(PROGRESS,progress);
			// The row is matched by queue id, so after a URL is queued again only its latest id
			// matches.
			sqlitedb.update(DOWNLOAD, cv, ID_QUEUE+"=?", new String[]{idQueue});
			Logger.info("更新下载数据:"+idQueue);
		} catch (Exception e) {
			Logger.info("插入数据失败");
			e.printStackTrace();
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 判断下载队列是否存在
	 * @param url
	 */
	private boolean checkDownload(String url) {
		// checkDownload does not close the connection, because saveCourse still needs it for the
		// update or insert that follows.
		boolean exists = false;
		Cursor cur = null;
		try {
			cur =  sqlitedb
					.rawQuery(
							"SELECT * FROM " + DOWNLOAD+ " WHERE url=?",
							new String[]{url});
			if (cur != null) {
				if (cur.getCount() > 0) {
					exists = true;
				} else {
					exists = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return exists;
	}
	/**
	 * 判断文件是否下载完成
	 * @param url
	 */
	public boolean checkDownloaded(String url) {
		boolean downloaded = false;
		Cursor cur = null;
		try {
			// A download counts as finished when a row for this URL has a non-null path.
			cur =  sqlitedb
					.rawQuery(
							"SELECT * FROM " + DOWNLOAD+ " WHERE  path is not null and url=?",
							new String[]{url});
			if (cur != null) {
				if (cur.getCount() > 0) {
					downloaded = true;
				} else {
					downloaded = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			sqlitedb.close();
		}
		return downloaded;
	}
	public List<DownLoad> getListByLoaded(String idApp) {
		List<DownLoad> list = new ArrayList<DownLoad>();
		Cursor cur = null;
		try {
			
			// With a null idApp both the app filter and its argument are left out, so rows for
			// every app are listed. id_queue holds text, so the descending sort compares strings,
			// e.g. "9" comes before "10".
			String sql = "SELECT * FROM " + DOWNLOAD +" WHERE path is not null "+(idApp == null ? "" : " and "+ID_APP+"=?")+" ORDER BY "
					+ID_QUEUE + " DESC ";
			cur =  sqlitedb.rawQuery(sql, idApp == null ? null : new String[]{idApp});

			if (cur != null) {
				while (cur.moveToNext()) {
					DownLoad downLoad = new DownLoad();
					// Values are read by column position from createTable, so the id at index 0 is
					// skipped.
					downLoad.setIdQueue(cur.getString(1));
					downLoad.setTitle(cur.getString(2));
					downLoad.setPath(cur.getString(3));
					downLoad.setUrl(cur.getString(4));
					downLoad.setIdApp(cur.getString(5));
					Logger.info("getListByLoaded");
					Logger.info("getIdQueue:"+downLoad.getIdQueue());
					Logger.info("getTitle:"+downLoad.getTitle());
					Logger.info("getPath:"+downLoad.getPath());
					Logger.info("getUrl:"+downLoad.getUrl());
					Logger.info("getIdApp:"+downLoad.getIdApp());
					list.add(downLoad);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	public List<DownLoad> getListByLoading(String idApp) {
		List<DownLoad> list = new ArrayList<DownLoad>();
		Cursor cur = null;
		try {
			
			// This is the same query as getListByLoaded but with path is null, so it returns
			// downloads not yet given a path.
			String sql = "SELECT * FROM " + DOWNLOAD +" WHERE path is null " +(idApp == null ? "" : " and "+ID_APP+"=?")+" ORDER BY "
					+ID_QUEUE + " DESC ";
			cur =  sqlitedb.rawQuery(sql, idApp == null ? null : new String[]{idApp});
			if (cur != null) {
				while (cur.moveToNext()) {
					DownLoad downLoad = new DownLoad();
					downLoad.setIdQueue(cur.getString(1));
					downLoad.setTitle(cur.getString(2));
					downLoad.setPath(cur.getString(3));
					downLoad.setUrl(cur.getString(4));
					downLoad.setIdApp(cur.getString(5));
					list.add(downLoad);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	public List<DownLoad> getListByLoad(String idApp) {
		List<DownLoad> list = new ArrayList<DownLoad>();
		Cursor cur = null;
		try {
			
			// There is no path filter, so finished and unfinished rows both appear; the WHERE
			// keyword is added only when idApp is given.
			String sql = "SELECT * FROM " + DOWNLOAD +(idApp == null ? "" : " WHERE "+ID_APP+"=?")+ " ORDER BY "
					+ID_QUEUE + " DESC ";
			cur =  sqlitedb.rawQuery(sql, idApp == null ? null : new String[]{idApp});
			if (cur != null) {
				while (cur.moveToNext()) {
					DownLoad downLoad = new DownLoad();
					downLoad.setIdQueue(cur.getString(1));
					downLoad.setTitle(cur.getString(2));
					downLoad.setPath(cur.getString(3));
					downLoad.setUrl(cur.getString(4));
					downLoad.setIdApp(cur.getString(5));
					list.add(downLoad);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
}
