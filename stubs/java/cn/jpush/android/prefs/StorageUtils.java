// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.prefs;

import android.content.Context;

import java.io.File;

/** 推送消息的文件放在应用的 files/rich/ 下. */
public class StorageUtils {
	/** 一条消息自己的目录 (以 / 结尾), 不存在时建好. */
	public static String getFolderPath(Context context, String messageId) {
		File dir = new File(context.getFilesDir(), "rich/" + messageId);
		dir.mkdirs();
		return dir.getPath() + "/";
	}

	/** 消息文件共用的目录 (以 / 结尾), 不存在时建好. */
	public static String getFilePath(Context context, String messageId) {
		File dir = new File(context.getFilesDir(), "rich");
		dir.mkdirs();
		return dir.getPath() + "/";
	}
}
