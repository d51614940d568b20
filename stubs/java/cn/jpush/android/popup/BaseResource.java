// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.popup;

import android.content.Context;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import cn.jpush.android.prefs.StorageUtils;

/** 一条推送消息的资源: 消息号, 方式, 状态, 以及页面要用的附件. */
public abstract class BaseResource {
	public String messageId;
	public String mode = "";
	public int status;
	/** 页面离不开它的附件: 附件和页面放在消息自己的目录里. */
	public boolean requireItems;

	public boolean usesFolder() {
		return requireItems;
	}

	public abstract void startDownload(Context context);

	public abstract boolean parseJson(Context context, JSONObject json);

	/** 把每个附件 (baseUrl 下的相对名) 下载到消息的目录; 全部存下时返回 true. */
	static boolean downloadItems(ArrayList items, Context context, String baseUrl, String messageId, boolean usesFolder) {
		String dir = usesFolder ? StorageUtils.getFolderPath(context, messageId) : StorageUtils.getFilePath(context, messageId);
		boolean saved = true;
		for (Object item : items) {
			try {
				InputStream in = new URL(baseUrl + item).openStream();
				FileOutputStream out = new FileOutputStream(dir + item);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
				out.close();
				in.close();
			} catch (IOException e) {
				saved = false;
			}
		}
		return saved;
	}
}
