/*
 * Refreshes the cached app categories from the network when a connection is available, and returns
 * the cached categories behind a leading "全部" entry whose id is null.
 */
package com.dk.mp.core.apps;

import android.content.Context;

import com.dk.mp.core.util.Manager;

import java.util.List;

/**
 * 
 * 类描述：
 * 应用类别管理类
 */
public class AppCatManager extends Manager{
	
	/**
	 * 
	 * @param context
	 * 说明：获取应用类别数据，并插入到本地数据库
	 */
	public static void initAppCatList(Context context){
		// Without a connection nothing is fetched, and the existing table stays as it is.
		if(checkNet(context)){
			List<AppCat> typeList=AppCatHttpUtil.getAppCatList(context);
			AppCatDBHelper h=new AppCatDBHelper(context);
			h.insertAppCatList(typeList);
		}
	}
	
	/**
	 * 
	 * @return
	 * 说明：获取应用类别表数据
	 */
	public static List<AppCat> getAppCat(Context c){
		AppCatDBHelper h=new AppCatDBHelper(c);
		List<AppCat> list=h.getAppCat();
		AppCat all=new AppCat();
		all.setId(null);
		all.setName("全部");
		all.setIntroduce("");
		// Index 0 puts the "全部" entry ahead of all stored categories, even when the table is
		// empty.
		list.add(0, all);
		return list;
	}

}
