/*
 * With nothing listening on rootUrl's port, the connection check returns false and the GET, POST
 * and upload helpers each return null rather than throw.
 */
package com.dk.mp.core.util.http;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

/** No server on rootUrl's port. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilDownTest {
	@Test
	public void serverDownGivesNull() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// The temp file exists, so the upload can fail only on the connection.
		File f = File.createTempFile("upl", ".txt");
		assertFalse(HttpClientUtil.checkConnect(ctx));
		assertNull(HttpClientUtil.getJsonByGet(ctx, "apps/enroll/getSchoolList"));
		assertNull(HttpClientUtil.getJsonByPost(ctx, "login", new HashMap<String, String>()));
		assertNull(HttpClientUtil.upload(ctx, f.getPath(), "s1", null, "up.txt"));
	}
}
