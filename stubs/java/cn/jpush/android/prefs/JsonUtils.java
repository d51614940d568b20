// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.prefs;

import org.json.JSONArray;

import java.util.ArrayList;

public class JsonUtils {
	/** JSON 数组的各项; 没有数组时为空列表. */
	public static ArrayList toList(JSONArray array) {
		ArrayList list = new ArrayList();
		if (array != null)
			for (int i = 0; i < array.length(); i++)
				list.add(array.opt(i));
		return list;
	}
}
