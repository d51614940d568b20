/*
 * Caches app metadata in an SQLite table, together with per-device state: a usage count and an
 * open flag. The constructor opens the writable database and reads an optional app-id list from
 * preferences into a SQL prefix that limits most queries. insertAppList and insertAppPath upsert
 * rows keyed by id_app, with checkExist choosing between update and insert. The query methods
 * build SQL from fixed clauses and map each row by column position through one of two cursor
 * mappers. Several methods close the database in their finally block, so any call made after one
 * of them needs a new helper.
 */
package com.dk.mp.core.apps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：	
 * 应用数据库操作 
 *
 */
public class AppDBHelper extends SQLiteOpenHelper {
	/**
	 * Unlike the category helper this connection is per instance, but methods that close it still
	 * leave this instance unusable for later queries.
	 */
	private SQLiteDatabase sqlitedb = null;
	
	private static final String T_APP = "t_app";
	//id
	private static final String ID_APP = "id_app";
	//app名称
	private static final String NAME_APP = "name_app";
	//app图标路径
	private static final String ICON = "icon";
	//简介
	private static final String INTRO = "introduce";
	//包名
	private static final String PACKAGE = "packageName";
	//下载地址
	private static final String FILE = "file";
	//开发商
	private static final String AUTHOR = "author";
	//大小
	private static final String SIZE = "size_version";
	//版本号
	private static final String CODE_VERSION = "code_version";
	//版本名称
	private static final String NAME_VERSION = "name_version";
	//版本描述
	private static final String DESC_UPGRADE = "descUpgrade";
	//修改日期
	private static final String TIME = "timeModify";
	//限制提示消息
	private static final String ATTATION = "attation";
	//开启标识
	private static final String FLAG_OPEN = "flag_open";
	//图片
	private static final String IMGS = "imgs";
	//类别id
	private static final String IDCAT = "id_cat";
	//类别名称
	private static final String NAMECAT = "name_cat";
	//使用次数
	private static final String NUMUSE = "num_use";
	//是否打开 true:打开
	private static final String OPEN = "open";
	//网页地址
	private static final String URL = "url";
	//来宾权限，true：有
	private static final String GUEST = "guest";
	//类名
	private static final String NAME_CLASS = "NAME_CLASS";
	
	/**
	 * Stays empty unless preferences hold an app list; when set, it ends in "and ", so every query
	 * that uses it must add another condition after it.
	 */
	private String myAppFilter ="";
	
	public AppDBHelper(Context context) {
		super(context,"com.dk.mp.db."+T_APP,null,1);
		sqlitedb= getWritableDatabase();
		CoreSharedPreferencesHelper c=new CoreSharedPreferencesHelper(context);
		if(c.getMyAppList()!=null){
			 // The preference value goes directly into the IN list. For example, "3,7" gives "
			 // id_app in (3,7) and ".
			 myAppFilter = " id_app in ("+c.getMyAppList()+") and ";
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BusDBHelper onCreate");
		db.execSQL(createTable());
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * 
	 * @return
	 * 说明：创建应用表的sql
	 */
	private String createTable(){
		StringBuffer sql=new StringBuffer();
		// Column positions are 0 id, 1 id_app, 2 name_app, 3 icon, 4 introduce, 5 packageName, 6
		// file, 7 attation, 8 author, 9 size_version, 10 code_version, 11 name_version, 12
		// descUpgrade, 13 timeModify, 14 flag_open, 15 imgs, 16 id_cat, 17 name_cat, 18 num_use,
		// 19 open, 20 url, 21 guest and 22 NAME_CLASS. Both cursor mappers read these fixed
		// indexes, so reordering or inserting columns breaks them.
		sql.append("CREATE TABLE  IF NOT EXISTS ").append(T_APP).append("(id");
		sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append(","+ID_APP+" INTEGER");
		sql.append(","+NAME_APP+" text");
		sql.append(","+ICON+" text");
		sql.append(","+INTRO+" text");
		sql.append(","+PACKAGE+" text");
		sql.append(","+FILE+" text");
		sql.append(","+ATTATION+" text");
		sql.append(","+AUTHOR+" text");
		sql.append(","+SIZE+" text");
		sql.append(","+CODE_VERSION+" text");
		sql.append(","+NAME_VERSION+" text");
		sql.append(","+DESC_UPGRADE+" text");
		sql.append(","+TIME+" text");
		sql.append(","+FLAG_OPEN+" text");
		sql.append(","+IMGS+" text");
		sql.append(","+IDCAT+" text");
		sql.append(","+NAMECAT+" text");
		sql.append(","+NUMUSE+" INTEGER");
		sql.append(","+OPEN+" text");
		sql.append(","+URL+" text");
		sql.append(","+GUEST+" text");
		sql.append(","+NAME_CLASS+" text");
		sql.append(" );");
		return sql.toString();
	}
	
	/**
	 * 
	 * @param list
	 * 说明：插入应用数据
	 */
	public void insertAppList(List<App> list) {
		// The catch sits outside the loop, so an exception on one app skips every app after it,
		// although rows already written stay in the table.
		try {
			for(App app:list){
				ContentValues cv=new ContentValues();
				cv.put(ID_APP, app.getId());
				cv.put(NAME_APP,app.getName());
				cv.put(ICON, app.getIcon());
				cv.put(INTRO, app.getIntroduce());
				cv.put(PACKAGE, app.getPackageName());
				cv.put(FILE, app.getFileUrl());
				cv.put(AUTHOR, app.getAuthor());
				cv.put(SIZE, app.getSize());
				cv.put(CODE_VERSION, app.getNumVersion());
				cv.put(NAME_VERSION, app.getNameVersion());
				cv.put(DESC_UPGRADE, app.getDescUpdate());
				cv.put(TIME, app.getTimeModify());
				cv.put(ATTATION, app.getAttation());
				cv.put(FLAG_OPEN, app.getFlagOpen());
				cv.put(IDCAT, app.getIdCat());
				cv.put(NAMECAT, app.getNameCat());
				cv.put(URL, app.getUrl());
				cv.put(GUEST, app.getGuest());
				String str = "";
				// Joins the images with commas; ["a.png","b.png"] becomes "a.png,b.png", and
				// getAppByCursor splits it back. An empty list stores "".
				for(int i=0;i<app.getImages().size();i++){
					if(i==0){
						str += app.getImages().get(i);
					}else{
						str += "," + app.getImages().get(i);
					}
				}
				cv.put(IMGS, str);
				// An update leaves num_use and open untouched, so usage counts and open state
				// survive a refresh. Only new rows start at 0 uses and open "true".
				if(checkExist(app.getId())){
					sqlitedb.update(T_APP, cv, ID_APP+"="+app.getId(), null);
					Logger.info("update应用数据ok");
				}else{
					cv.put(NUMUSE,0);
					cv.put(OPEN,"true");
					sqlitedb.insert(T_APP, null, cv);
					Logger.info("insert应用数据ok");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * Writes only id_app and NAME_CLASS. A row inserted here has every other column null until
	 * insertAppList updates it, so filters on flag_open='1' leave it out.
	 */
	public void insertAppPath(List<App> list) {
		try {
			for(App app:list){
				ContentValues cv=new ContentValues();
				cv.put(ID_APP, app.getId());
				cv.put(NAME_CLASS,app.getNameClass());
				if(checkExist(app.getId())){
					sqlitedb.update(T_APP, cv, ID_APP+"="+app.getId(), null);
				}else{
					sqlitedb.insert(T_APP, null, cv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用路径失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 
	 * @param idApp
	 * @return
	 * 说明：根据应用id查询应用是否存在
	 */
	private boolean checkExist(int idApp){
		// Counts the matching rows; any count above zero means the app exists. It runs on the open
		// connection, so it only works before the caller's finally block closes it.
		Cursor cur=sqlitedb.rawQuery("SELECT * FROM "+T_APP+" WHERE "+ID_APP+"="+idApp, null);
		int sum=0;
		if(cur!=null){
			sum=cur.getCount();
		}
		if(cur!=null){
			cur.close();
		}
		if(sum>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 
	 * @param idApp
	 * @return
	 * 说明：根据id获取应用
	 */
	public App getAppById(int idApp){
		Cursor cur=null;
		App app=null;
		try{
			String sql="SELECT * FROM "+T_APP+" WHERE "+ID_APP+"="+idApp;
			cur=sqlitedb.rawQuery(sql, null);
			if(cur!=null){
				// Returns on the first matching row, and the finally block still closes the
				// cursor. The result is null when no row has this id or when the query throws.
				while(cur.moveToNext()){
					app=getAppByCursor(cur);
					return app;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("根据id获取应用（不包括关闭的应用）失败");
		}finally{
			if(cur!=null){
				cur.close();
			}
		}
		return app;
	}
	
	/**
	 * 
	 * @return
	 * 说明：获取我开启的所有应用（包括本地应用和第三方应用）
	 */
	public List<App> getMyOpenAppList(boolean isLogin){
		List<App> list=new ArrayList<App>();
		Cursor cur=null;
		try{
			// For the list "3,7" and a user who is not logged in, the final SQL is "SELECT * FROM
			// t_app WHERE  id_app in (3,7) and open='true'  and guest='true' and flag_open='1'
			// order by num_use desc,timeModify desc".
			String sql="SELECT * FROM "+T_APP+" WHERE  "+myAppFilter+OPEN+"='true' ";
			if(!isLogin){
				sql += " and "+GUEST+"='true'";
			}
			// Most-used apps come first, and ties go to the later timeModify as text. This method
			// leaves the database open.
			sql += " and "+FLAG_OPEN+"='1' order by num_use desc,timeModify desc";
			cur=sqlitedb.rawQuery(sql, null);
			if(cur!=null){
				while(cur.moveToNext()){
					App a=getSimpleAppByCursor(cur);
					if(a!=null){
						list.add(a);
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		}finally{
			if(cur!=null){
				cur.close();
			}
		}
		return list;
	}
	
	
	public List<App> getAppByCat(boolean isLogin,String idCat){
		Logger.info("=====idCat====="+idCat);
		List<App> list=new ArrayList<App>();
		Cursor cur=null;
		try{
			String sql="SELECT * FROM "+T_APP+" WHERE  "+myAppFilter+OPEN+"='true' ";
			String[] args=null;
			if(!isLogin){
				sql += " and "+GUEST+"='true'";
			}
			// The category id is bound as a parameter. When it is empty, no category clause is
			// added and args stays null, so every category is returned.
			if(StringUtils.isNotEmpty(idCat)){
				sql += " and "+IDCAT+"=?";
				args=new String[]{idCat};
			}
			sql += " and "+FLAG_OPEN+"='1' order by num_use desc,timeModify desc";
			Logger.info("sql:"+sql);
			cur=sqlitedb.rawQuery(sql, args);
			if(cur!=null){
				while(cur.moveToNext()){
					App a=getSimpleAppByCursor(cur);
					if(a!=null){
						list.add(a);
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		}finally{
			if(cur!=null){
				cur.close();
			}
		}
		Logger.info("=====list====="+list.size());
		return list;
	}
	
	/**
	 * 
	 * @return
	 * 说明：获取本地应用列表
	 */
	public List<App> getNativeAppList(){
		List<App> list=new ArrayList<App>();
		Cursor cur=null;
		try{
			String sql="SELECT * FROM "+T_APP+" WHERE ";
			//有应用范围时按范围筛选，否则只取来宾可用的应用
			if(StringUtils.isNotEmpty(myAppFilter)){
				sql += myAppFilter;
			}else{
				sql+= GUEST+"='true' and ";
			}
			// Treats both SQL NULL and the literal string 'null' as having no package. These rows
			// are native apps, and getApkList selects exactly the opposite set.
			sql +=" (packageName is null or packageName='null') ";
			sql += " and "+FLAG_OPEN+"='1'   order by num_use desc,timeModify desc";
			cur=sqlitedb.rawQuery(sql, null);
			if(cur!=null){
				while(cur.moveToNext()){
					App a=getSimpleAppByCursor(cur);
					if(a!=null){
						list.add(a);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("获取我的所有本地应用 失败");
		}finally{
			if(cur!=null){
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	
	/**
	 * 
	 * @return
	 * 说明：获取APK（第三方）应用列表
	 */
	public List<App> getApkList(){
		List<App> list=new ArrayList<App>();
		Cursor cur=null;
		try{
			String sql="SELECT * FROM "+T_APP+" WHERE ";
			//有应用范围时按范围筛选，否则只取来宾可用的应用
			if(StringUtils.isNotEmpty(myAppFilter)){
				sql += myAppFilter;
			}else{
				sql+= GUEST+"='true' and ";
			}
			sql += " (packageName is not null and packageName!='null') ";
			sql += "  and "+FLAG_OPEN+"='1'  order by num_use desc,timeModify desc";
			cur=sqlitedb.rawQuery(sql, null);
			if(cur!=null){
				while(cur.moveToNext()){
					// Unlike the other list queries, this one uses the full mapper, so images,
					// file URL and version details are filled in.
					App a=getAppByCursor(cur);
					if(a!=null){
						list.add(a);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("第三方应用 失败");
		}finally{
			if(cur!=null){
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	
	/**
	 * 
	 * @param cur
	 * @return
	 * 说明：根据游标获取app实例
	 */
	private App getSimpleAppByCursor(Cursor cur){
		// Reads only the columns the lists need, by the fixed positions; introduce, file, author,
		// images and the other detail fields stay unset.
		App app=new App();
		app.setId(cur.getInt(1));
		app.setName(cur.getString(2));
		app.setIcon(cur.getString(3));
		app.setPackageName(cur.getString(5));
		app.setNumVersion(cur.getString(10));
		app.setNum(cur.getInt(18));
		app.setUrl(cur.getString(20));
		app.setIdCat(cur.getString(16));
		app.setOpen(cur.getString(19));
		app.setNameCat(cur.getString(17));
		app.setGuest(cur.getString(21));
		app.setNameClass(cur.getString(22));
		
		Logger.info("========================================");
		Logger.info("setId"+cur.getInt(1));
		Logger.info("setName"+cur.getString(2));
		Logger.info("setIcon"+cur.getString(3));
		Logger.info("setPackageName"+cur.getString(5));
		Logger.info("setNumVersion"+cur.getString(10));
		Logger.info("setNum"+cur.getInt(18));
		Logger.info("setUrl"+cur.getString(20));
		Logger.info("setIdCat"+cur.getString(16));
		Logger.info("setOpen"+cur.getString(19));
		Logger.info("setNameCat"+cur.getString(17));
		Logger.info("setGuest"+cur.getString(21));
		Logger.info("setNameClass"+cur.getString(22));
		return app;
	}
	
	/**
	 * 
	 * @param cur
	 * @return
	 * 说明：根据游标获取app实例
	 */
	private App getAppByCursor(Cursor cur){
		App app=new App();
		app.setId(cur.getInt(1));
		app.setName(cur.getString(2));
		app.setIcon(cur.getString(3));
		app.setIntroduce(cur.getString(4));
		app.setPackageName(cur.getString(5));
		app.setFileUrl(cur.getString(6));
		app.setAttation(cur.getString(7));
		app.setAuthor(cur.getString(8));
		app.setSize(cur.getString(9));
		app.setNumVersion(cur.getString(10));
		app.setNameVersion(cur.getString(11));
		app.setDescUpdate(cur.getString(12));
		app.setTimeModify(cur.getString(13));
		app.setFlagOpen(cur.getString(14));
		// A null imgs column becomes "", which splits into [""], and the empty entry is filtered
		// out to give an empty list; "a,,b" yields [a, b].
		String[] imgList=(cur.isNull(15)?"":cur.getString(15)).split(",");
		ArrayList<String> images=new ArrayList<String>();
		for(String img:imgList){
			if(StringUtils.isNotEmpty(img))
				images.add(img);
		}
		app.setImages(images);
		app.setIdCat(cur.getString(16));
		app.setNameCat(cur.getString(17));
		app.setNum(cur.getInt(18));
		app.setOpen(cur.getString(19));
		app.setUrl(cur.getString(20));
		app.setGuest(cur.getString(21));
		app.setNameClass(cur.getString(22));
		return app;
	}
	
	/**
	 * 
	 * @return
	 * 说明：获取应用更新最后日期
	 */
	public String getLast(){
		String last=null;
		Cursor cur=null;
		try{
			// Returns the largest timeModify as text. SQLite sorts NULL lowest, so the result is
			// null only when the table is empty or every value is NULL.
			cur=sqlitedb.rawQuery("SELECT "+TIME+" FROM "+T_APP+" ORDER BY "+TIME+" DESC limit 0,1",null);
			if(cur!=null){
				while(cur.moveToNext()){
					last=cur.getString(0);
				}
			}
		}catch(Exception e){
			Logger.info("getLast失败");
			e.printStackTrace();
		}finally{
			if(cur!=null){
				cur.close();
			}
		}
		return last;
	}
	
	/**
	 * 
	 * 说明：关闭数据库
	 */
	public void closeDb(){
		if(sqlitedb.isOpen()){
			sqlitedb.close();
		}
	}

	/**
	 * 
	 * @param idApp
	 * @param isOpen
	 * 说明：更新应用开启状态
	 */
	public void updateApp(int idApp,boolean isOpen) {
		try {
			ContentValues cv=new ContentValues();
			// Stored as the strings "true" or "false", the form the open='true' filters compare
			// against.
			cv.put(OPEN,isOpen+"");
			sqlitedb.update(T_APP, cv, ID_APP+"="+idApp, null);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 
	 * @param app
	 * 说明：应用使用次数加一
	 */
	public void updateNumUse(App app) {
		try {
			ContentValues cv=new ContentValues();
			// The new count comes from the App passed in, not from the table. An app loaded with
			// num 4 is written as 5, whatever the row holds now.
			cv.put(NUMUSE,app.getNum()+1);
			sqlitedb.update(T_APP, cv, ID_APP+"="+app.getId(), null);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * Sets every row back to 0 uses and open "true", updating each row while its cursor is still
	 * being read. Putting id_app writes the same value back.
	 */
	public void reset(){
		Cursor cur = null;
		try{
			cur=sqlitedb.rawQuery("SELECT "+ID_APP+" FROM "+T_APP,null);
			if(cur!=null){
				while(cur.moveToNext()){
					int id = cur.getInt(0);
					ContentValues cv=new ContentValues();
					cv.put(ID_APP, id);
					cv.put(NUMUSE,0);
					cv.put(OPEN,"true");
					// Each update matches on id_app, so rows that share an id are all reset by the
					// first of them.
					sqlitedb.update(T_APP, cv, ID_APP+"="+id, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		}finally{
			if(cur!=null){
				cur.close();
			}
			sqlitedb.close();
		}
	}
}
