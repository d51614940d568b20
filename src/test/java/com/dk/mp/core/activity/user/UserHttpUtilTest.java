/*
 * Tests the user HTTP calls: reading a profile, modifying it with and without a logged-in session,
 * checkLogin following login and logout, and a login reply that lacks user data.
 */
package com.dk.mp.core.activity.user;

import static org.junit.Assert.*;

import android.content.Context;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;
import com.dk.mp.core.entity.Login;
import com.dk.mp.core.entity.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserHttpUtilTest extends ServerSupport {
	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void getUserAndModifyUserOnlyWithSession() {
		User u = UserHttpUtil.getUser(c, "zhangsan");
		assertEquals("小张", u.getNickName());
		assertEquals("1997年05月12日", u.getBirthday());
		u.setNickName("阿张");
		// Without a session, modifyUser returns non-null and the stored nickname stays 小张; after
		// login it returns null and the new nickname reads back with the birthday unchanged.
		assertNotNull(UserHttpUtil.modifyUser(c, u));
		assertEquals("小张", UserHttpUtil.getUser(c, "zhangsan").getNickName());

		UserManager.login(c, "zhangsan", "123456");
		assertNull(UserHttpUtil.modifyUser(c, u));
		u = UserHttpUtil.getUser(c, "zhangsan");
		assertEquals("阿张", u.getNickName());
		assertEquals("1997年05月12日", u.getBirthday());
	}

	@Test
	public void checkLoginFollowsLoginAndLoginOut() {
		assertFalse(UserHttpUtil.checkLogin(c));
		assertNotNull(UserManager.login(c, "lisi", "654321").getUser());
		assertTrue(UserHttpUtil.checkLogin(c));
		assertTrue(UserHttpUtil.loginOut(c));
		assertFalse(UserHttpUtil.checkLogin(c));
	}

	@Test
	public void loginReplyWithoutUserDataIsAnError() throws Exception {
		// Every request gets jsonp code 200 with no user data, which login must report as
		// server_fail with a null user; the server is stopped in finally even if an assertion
		// fails.
		HttpServer s = answerEveryRequest("{\"jsonp\":{\"code\":200,\"msg\":\"s1\"}}");
		try {
			Login login = UserHttpUtil.login(c, "zhangsan", "123456");
			assertNull(login.getUser());
			assertEquals(c.getString(R.string.server_fail), login.getError());
		} finally {
			s.stop(0);
		}
	}
}
