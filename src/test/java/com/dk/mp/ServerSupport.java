package com.dk.mp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.dk.mp.core.R;
import com.dk.mp.server.EnrollServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the Robolectric tests: runs the server stand-in on rootUrl's port, and waits for work that threads post
 * back to the (paused) main looper.
 */
public abstract class ServerSupport {
	protected static EnrollServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = EnrollServer.start(new URL(RuntimeEnvironment.getApplication().getString(R.string.rootUrl)).getPort());
		}
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Takes the device off the network. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Stops the stand-in and answers every request on rootUrl's port with this body; the caller stops it. */
	public static HttpServer answerEveryRequest(String body) throws Exception {
		stopServer();
		// Bound after stopServer because both use rootUrl's port. A backlog of 0 leaves the queue
		// length to the system.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1",
				new URL(RuntimeEnvironment.getApplication().getString(R.string.rootUrl)).getPort()), 0);
		s.createContext("/", ex -> {
			byte[] b = body.getBytes("UTF-8");
			// The content length counts UTF-8 bytes, not characters.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		s.start();
		return s;
	}

	/** Runs the main looper (and what it posts later) until the condition holds, five seconds at most. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Each round runs the looper clock 20 ms, then sleeps 20 ms of real time so worker threads
		// can finish and post. 250 rounds give 5 s of looper time.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in time");
	}

	/** Lets the main looper run through the given time (delayed messages, animations). */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
