/*
 * Tests the HTTP helpers against a server: GET and POST parse JSON and send the stored session, so
 * login state shows in replies. Non-JSON replies give null, and device headers are sent. The async
 * call hands the JSON and a caller value back to an activity. Uploading needs a session, and files
 * round-trip as UTF-8. Downloaded images are cached and then cleared.
 */
package com.dk.mp.core.util.http;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.ImageUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilTest extends ServerSupport {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * An activity that receives async results; answer stays null until doHttpResponse runs, which
	 * the tests poll for.
	 */
	public static class Probe extends MyActivity implements IHttpResponse {
		Object[] answer;
		public void doHttpResponse(Object... args) { answer = args; }
		public void doHttpCanceled(Object... args) { }
	}

	/**
	 * Logs in by POST and stores the reply's msg as the session id, which later requests send.
	 */
	private void login() throws Exception {
		Map<String, String> p = new HashMap<>();
		p.put("user", "zhangsan");
		p.put("psw", "123456");
		JSONObject j = HttpClientUtil.getJsonByPost(ctx, "login", p).getJSONObject("jsonp");
		assertEquals(200, j.getInt("code"));
		new CoreSharedPreferencesHelper(ctx).setIdSession(j.getString("msg"));
	}

	@Test
	public void getAndPostSendSessionAndParse() throws Exception {
		assertTrue(HttpClientUtil.checkConnect(ctx));
		assertTrue(HttpClientUtil.getJsonByGet(ctx, "apps/enroll/getSchoolList").getJSONArray("data").getJSONObject(0).getString("name").equals("江南理工大学"));
		// checkLogin's data is false before login and true after, through both GET and POST with
		// null parameters.
		assertFalse(HttpClientUtil.getJsonByGet(ctx, "home/homeService/checkLogin").getJSONObject("jsonp").getBoolean("data"));
		login();
		assertTrue(HttpClientUtil.getJsonByGet(ctx, "home/homeService/checkLogin").getJSONObject("jsonp").getBoolean("data"));
		assertTrue(HttpClientUtil.getJsonByPost(ctx, "home/homeService/checkLogin", null).getJSONObject("jsonp").getBoolean("data"));
	}

	@Test
	public void htmlAnswerIsNullAndDeviceHeadersSent() throws Exception {
		final Map<String, String> heard = new HashMap<>();
		// Port 0 lets the system pick a free port; the handler records two request headers and
		// answers with HTML.
		HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		web.createContext("/", ex -> {
			heard.put("visitMode", ex.getRequestHeaders().getFirst("visitMode"));
			heard.put("screen", ex.getRequestHeaders().getFirst("screen"));
			byte[] b = "<html><body>login</body></html>".getBytes();
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		web.start();
		try {
			String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/";
			// An HTML reply gives null; the screen header is width "*" height, e.g. "720*1280",
			// and visitMode must be present.
			assertNull(HttpClientUtil.getJsonByGet(ctx, url));
			assertEquals(DeviceUtil.getScreenWidth(ctx) + "*" + DeviceUtil.getScreenHeight(ctx), heard.get("screen"));
			assertNotNull(heard.get("visitMode"));
			assertNull(HttpClientUtil.getJsonByPost(ctx, url, new HashMap<String, String>()));
		} finally {
			web.stop(0);
		}
	}

	@Test
	public void asynCallsActivityWithJsonp() throws Exception {
		final Probe a = Robolectric.buildActivity(Probe.class).setup().get();
		// The 7 comes back unchanged as the second callback argument after the jsonp object.
		HttpClientUtil.getJsonByAsyn(ctx, a, "home/homeService/getAppCat", 7, null);
		waitUntil(() -> a.answer != null);
		assertEquals(200, ((JSONObject) a.answer[0]).getInt("code"));
		assertEquals(7, a.answer[1]);
		a.answer = null;
		HashMap<String, String> p = new HashMap<>();
		p.put("user", "zhangsan");
		p.put("psw", "bad");
		HttpClientUtil.getJsonByAsyn(ctx, a, "login", 8, p);
		waitUntil(() -> a.answer != null);
		// A bad password still arrives through doHttpResponse, with code 1.
		assertEquals(1, ((JSONObject) a.answer[0]).getInt("code"));
	}

	@Test
	public void uploadNeedsSessionThenDownloadFile() throws Exception {
		File f = new File(ctx.getCacheDir(), "a.json");
		try (FileWriter w = new FileWriter(f)) {
			w.write("{\"name\":\"up\"}");
		}
		// With session "none" the upload reply code is 2; after login it is 200, and the returned
		// fileId downloads the same content.
		new CoreSharedPreferencesHelper(ctx).setIdSession("none");
		UploadFile u = HttpClientUtil.upload(ctx, f.getPath(), "s1", null, "a.json");
		assertEquals(2, u.getCode());
		login();
		u = HttpClientUtil.upload(ctx, f.getPath(), "s1", "sub", "a.json");
		assertEquals(200, u.getCode());
		assertEquals("up", HttpClientUtil.downloadFile(ctx, "files/" + u.getFileId()).getString("name"));
		assertNull(HttpClientUtil.downloadFile(ctx, "files/missing.json"));
	}

	@Test
	public void uploadReplyAndDownloadedFileReadAsUtf8() throws Exception {
		login();
		File f = new File(ctx.getCacheDir(), "b.json");
		// 1000 copies of a 4-character string make 4000 characters, 12000 bytes in UTF-8; the name
		// must round-trip unchanged.
		String name = new String(new char[1000]).replace("\0", "招生快讯");
		try (FileOutputStream w = new FileOutputStream(f)) {
			w.write(("{\"name\":\"" + name + "\"}").getBytes("UTF-8"));
		}
		UploadFile u = HttpClientUtil.upload(ctx, f.getPath(), "s1", null, "b.json");
		assertEquals(name, HttpClientUtil.downloadFile(ctx, "files/" + u.getFileId()).getString("name"));
		// The upload message is read from jsonp.data[0].msg.
		HttpServer web = answerEveryRequest("{\"jsonp\":{\"code\":200,\"data\":[{\"fileId\":\"1\",\"msg\":\"上传成功\",\"state\":\"SUCCESS\"}]}}");
		try {
			assertEquals("上传成功", HttpClientUtil.upload(ctx, f.getPath(), "s1", null, "b.json").getMsg());
		} finally {
			web.stop(0);
		}
	}

	@Test
	public void downloadCachesImage() throws Exception {
		// r[0] is the local file path; its size must match the served file, and getImagePath then
		// returns that same path.
		String[] r = HttpClientUtil.download(ctx, "files/logo1.png");
		assertEquals(new File("stubs/server/files/logo1.png").length(), new File(r[0]).length());
		assertEquals(r[0], ImageUtil.getImagePath(ctx, "files/logo1.png"));
		assertNull(HttpClientUtil.download(ctx, "files/missing.png"));
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		final ImageView v = new ImageView(a);
		v.setTag("files/logo1.png");
		// The task loads the image named by the view's tag, here the already cached path.
		new CanvasImageTask().execute(v);
		waitUntil(() -> v.getDrawable() != null);
		// Deleting with 0 clears the cached file, so the path lookup then returns null.
		FileUtil.delete(0);
		assertNull(ImageUtil.getImagePath(ctx, "files/logo1.png"));
	}
}
