/*
 * Turns a header array and a list of rows into a JSON string {"labels", "rows", "average"}. The
 * two public methods differ only in the average flag they pass.
 */
package com.dk.mp.core.view.table;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * 生成 TableView 交给 table.html 中 draws() 的表格数据：
 * {"labels":[表头], "rows":[[单元格]], "average":列是否等宽}
 */
public class TableUtil
{
	/** 列宽随内容 */
	public static String getValue(String[] labels, List<List<String>> trs)
	{
		return getData(labels, trs, false);
	}

	/** 各列等宽 */
	public static String getValueAverage(String[] labels, List<List<String>> trs)
	{
		return getData(labels, trs, true);
	}

	private static String getData(String[] labels, List<List<String>> trs, boolean average)
	{
		JSONObject data = new JSONObject();
		try
		{
			JSONArray rows = new JSONArray();
			for (List<String> tr : trs)
			{
				// Each row becomes its own JSON array in the given order, and rows are not checked
				// against the label count.
				rows.put(new JSONArray(tr));
			}
			data.put("labels", new JSONArray(Arrays.asList(labels)));
			data.put("rows", rows);
			data.put("average", average);
		} catch (JSONException e)
		{
			// On a JSONException the error is only printed, and the object built up to that point
			// is still returned.
			e.printStackTrace();
		}
		return data.toString();
	}
}
