/*
 * Serializable value for one map point, holding string coordinates, a name, a description and
 * image URLs. The fields start non-null and every setter turns null into an empty string or an
 * empty list, so the getters never return null.
 */
package com.dk.mp.core.activity.map;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地图上的点：纬度、经度、名称、描述、图片
 */
public class MapPoint implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String lats = "";
	private String lons = "";
	private String name = "";
	private String desc = "";
	/**
	 * Starts as an empty list; setImgList keeps the very list passed in, so later changes to that
	 * list show here.
	 */
	private ArrayList<String> imgList = new ArrayList<String>();

	public String getLats()
	{
		return lats;
	}

	public void setLats(String lats)
	{
		this.lats = lats == null ? "" : lats;
	}

	public String getLons()
	{
		return lons;
	}

	public void setLons(String lons)
	{
		this.lons = lons == null ? "" : lons;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name == null ? "" : name;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc == null ? "" : desc;
	}

	public ArrayList<String> getImgList()
	{
		return imgList;
	}

	public void setImgList(ArrayList<String> imgList)
	{
		this.imgList = imgList == null ? new ArrayList<String>() : imgList;
	}
}
