// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.prefs;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	/** 把文本 (UTF-8) 写进 path; 成功时返回 true. */
	public static boolean writeFile(String path, String content, Context context) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(content.getBytes("UTF-8"));
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
