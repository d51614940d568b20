/*
 * Checks that TableView first loads its table page and then hands data to it as a JavaScript call:
 * draws with the labels, rows and an average flag as JSON, or noresult with a message when there
 * are no rows. The call helper turns the WebView's last loaded URL back into the function name and
 * its decoded argument.
 */
package com.dk.mp.core.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TableViewTest extends ServerSupport {
	/** The page's JS function called last and its argument, unescaped. */
	private static String call(TableView t) throws Exception {
		String url = shadowOf(t.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("javascript:") && url.endsWith("')"));
		String arg = url.substring(url.indexOf("('") + 2, url.length() - 2);
		// "javascript:" is 11 characters. Wrapping the argument in double quotes and reading it
		// with JSONTokener decodes its escapes, so "javascript:noresult('x')" gives "noresult x".
		return url.substring(11, url.indexOf("('")) + " " + new JSONTokener("\"" + arg + "\"").nextValue();
	}

	@Test
	public void handsTheTableOrNoDataToThePage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] labels = { "年份", "最高分" };
		List<List<String>> rows = Arrays.asList(Arrays.asList("2013", "612'\"<b>"), Arrays.asList("2012", "598"));
		TableView t = new TableView(app);
		assertEquals("file:///android_asset/www/table/table.html", shadowOf(t.webView).getLastLoadedUrl());
		t.setValue(labels, rows);
		assertSame(t.webView, t.getChildAt(0));
		assertEquals("draws {\"labels\":[\"年份\",\"最高分\"],\"rows\":[[\"2013\",\"612'\\\"<b>\"],[\"2012\",\"598\"]],\"average\":false}",
				call(t).replace("\\/", "/"));
		t.setValueAverage(labels, rows);
		assertEquals(1, t.getChildCount());
		// substring(6) drops "draws " to leave the JSON object.
		assertTrue(new JSONObject(call(t).substring(6)).getBoolean("average"));
		t = new TableView(app);
		t.setValue(labels, new ArrayList<>());
		assertEquals("noresult " + app.getString(R.string.nodata), call(t));
		t = new TableView(app);
		t.setValueAverage(labels, new ArrayList<>(), "没有'分数线'");
		assertEquals("noresult 没有'分数线'", call(t));
	}
}
