/*
 * Keeps recent search terms in a local SQLite table, one row per source and text pair. save stamps
 * each term with the current time in milliseconds and updates the matching row or inserts a new
 * one, so repeating a search moves it to the top. getList returns the ten newest texts for a
 * source. One handle is opened in the constructor and several helpers close it when they finish,
 * so each query or write helper calls openDb first to reopen it. Table names and where clauses are
 * concatenated into SQL, while values are bound as arguments.
 */
package com.dk.mp.core.view.edittext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索记录
 */
public class SearchDBHelper extends SQLiteOpenHelper {
    private static final String T_SEARCH = "t_search";
    private SQLiteDatabase sqlitedb;
    private static final String COLUMN_ID = "id";
    private static final String TXT = "txt";
    private static final String SOURCE = "source";
    private static final String ITEM_INDEX = "item_index";

    public SearchDBHelper(Context context) {
        // Version 1, and onUpgrade does nothing, so raising the version leaves the table
        // unchanged.
        super(context, "com.dk.mp.db.search", null, 1);
        // Opening a writable handle here runs onCreate when the database file is new.
        sqlitedb = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 创建表
     */
    public String createTable() {
        // The column order is id, source, txt, item_index, which getList relies on when it reads
        // index 2.
        StringBuffer sql1 = new StringBuffer("CREATE TABLE  IF NOT EXISTS " + T_SEARCH + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ");
        sql1.append("," + SOURCE + " text");
        // 显示名称
        sql1.append("," + TXT + " text");
        // Stored as text, so descending order is string order. That matches time order while every
        // timestamp has the same number of digits, for example 13 for current epoch milliseconds.
        sql1.append("," + ITEM_INDEX + " text");
        sql1.append(" )");
        return sql1.toString();
    }

    /**
     * 保存搜索记录
     */
    public void save(String source, String txt) {
        try {
            // For example, a time of 1700000000000 ms becomes the string "1700000000000".
            String index = new Date().getTime() + "";
            ContentValues cvD = new ContentValues();
            cvD.put(SOURCE, source);
            cvD.put(TXT, txt);
            cvD.put(ITEM_INDEX, index);
            // Matching on both source and txt refreshes the existing row's item_index instead of
            // adding a duplicate row.
            save(T_SEARCH, cvD, SOURCE + "=? and " + TXT + "=?", new String[]{source, txt});
            Logger.info("插入搜索成功" + source + "    " + txt);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("插入线路失败");
        }
    }


    public List<String> getList(String source) {
        List<String> list = new ArrayList<>();
        try {
            // Order and limit ride after the placeholder in the where text, giving newest first
            // and at most 10 rows (offset 0, count 10).
            Cursor cur = query(T_SEARCH, SOURCE + "=? order by " + ITEM_INDEX + " desc limit 0,10", new String[]{source});
            if (cur != null) {
                while (cur.moveToNext()) {
                    // 搜索关键词
                    list.add(cur.getString(2));
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The shared handle is closed after reading, so the next call must reopen it through
            // openDb.
            closeDb();
        }
        return list;
    }

    /**
     * 删除
     *
     * @param source
     */
    public boolean delete(String source, String txt) {
        boolean isSuccess = true;
        try {
            // The inner delete already returns false on its own exceptions, so this result carries
            // that outcome.
            isSuccess = delete(T_SEARCH, SOURCE + "=? and " + TXT + "=?", new String[]{source, txt});
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
            Logger.info("插入线路失败");
        }
        return isSuccess;
    }

    /**
     * 保存数据,如该数据已经存在,则执行更新操作
     *
     * @param tableName 表名
     * @param cvD       要保存的内容
     * @param where     判断数据是否已存在的查询条件
     * @param value     判断数据是否已存在的查询条件值
     */
    public void save(String tableName, ContentValues cvD, String where,
                     String[] value) {
        try {
            // checkExsit may close the handle, so openDb runs again before the write.
            if (checkExsit(tableName, where, value)) {
                openDb();
                sqlitedb.update(tableName, cvD, where, value);
            } else {
                openDb();
                sqlitedb.insert(tableName, null, cvD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }
    }

    /**
     * 检查数据在本地是否已经存在
     *
     * @param tableName 表名
     * @param where
     * @param value
     * @return boolean
     */
    public boolean checkExsit(String tableName, String where, String[] value) {
        boolean exists = false;
        // The where text is inserted as written, and only the ? values are bound.
        String sql = "SELECT * FROM " + tableName + " WHERE " + where;
        openDb();
        Cursor cur = sqlitedb.rawQuery(sql, value);
        if (cur != null) {
            if (cur.getCount() > 0) {
                exists = true;
            } else {
                exists = false;
            }
            cur.close();
            closeDb();
        }

        return exists;
    }

    /**
     * 根据条件查询数据
     *
     * @param tableName 表名
     * @param where     查询条件
     * @param value     查询条件值
     * @return cursor
     */
    public Cursor query(String tableName, String where, String[] value) {
        // Returns null if the query fails. The handle is left open because the caller still reads
        // the cursor and must close it.
        Cursor cur = null;
        try {
            openDb();
            String sql;
            if (where != null) {
                sql = "SELECT * FROM " + tableName + " WHERE " + where;
                cur = sqlitedb.rawQuery(sql, value);
            } else {
                sql = "SELECT * FROM " + tableName;
                cur = sqlitedb.rawQuery(sql, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("查询数据库失败");
        }

        return cur;
    }

    /**
     * 查询某列的最大值
     *
     * @param tableName 表名
     * @param value     列名
     * @return 该列最大值
     */
    public String getLast(String tableName, String value) {
        Cursor cur = null;
        String last = null;
        try {
            // The column name is concatenated into the SQL. Because of the limit, the loop sees at
            // most one row, the largest value in that column's sort order.
            String sql = "SELECT " + value + " FROM " + tableName + " ORDER BY " + value + " DESC limit 0,1";
            openDb();
            cur = sqlitedb.rawQuery(sql, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    Logger.info("getLast  " + cur.getString(0));
                    last = cur.getString(0);
                }
            }
        } catch (Exception e) {
            Logger.info("查询通知列表失败");
        } finally {
            if (cur != null) {
                cur.close();
            }
            closeDb();
        }
        return last;
    }

    /**
     * 根据条件删除表中数据
     *
     * @param tableName 表名
     * @param where     条件
     * @param value     条件值
     */
    public boolean delete(String tableName, String where, String[] value) {
        try {
            openDb();
            sqlitedb.delete(tableName, where, value);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeDb();
        }
        return true;
    }

    /**
     * 关闭数据库
     */
    public void closeDb() {
        // Checked first, so calling this after the handle is already closed does nothing.
        if (sqlitedb.isOpen()) {
            sqlitedb.close();
        }
    }

    /**
     * 打开数据库
     */
    private void openDb() {
        // Reopens a handle that another helper closed and replaces the stored reference.
        if (!sqlitedb.isOpen()) {
            sqlitedb = getWritableDatabase();
        }
    }
}
