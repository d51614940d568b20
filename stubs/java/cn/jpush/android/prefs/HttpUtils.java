// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.prefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	/** GET url, 最多 tries 次, 每次超时 timeout 毫秒; 得到的文本 (UTF-8), 失败时 null. */
	public static String request(String url, int tries, long timeout) {
		for (int i = 0; i < tries; i++) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout((int) timeout);
				connection.setReadTimeout((int) timeout);
				try {
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int n;
						while ((n = in.read(buffer)) != -1)
							out.write(buffer, 0, n);
						in.close();
						return out.toString("UTF-8");
					}
				} finally {
					connection.disconnect();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}

	/** request 没有拿到内容. */
	public static boolean isError(String content) {
		return content == null;
	}
}
