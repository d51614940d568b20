/*
 * Lazily builds one process-wide Apache client and returns it on every call, so HttpClientUtil and
 * HttpTask share its cookies and connection pool.
 */
package com.dk.mp.core.util.http;

import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MyHttpClient {
    private static DefaultHttpClient hc = null;

    public static DefaultHttpClient getHttpClient() {
        if (hc == null) {
            hc = getClient();
        }
        return hc;
    }

    /**
     * Allows up to 100 pooled connections, both in total and per route, under a thread-safe
     * manager; stale checking is off. The default timeouts are 8 s to connect and 100 s per read,
     * though HttpClientUtil overwrites them on these shared params. Only the http scheme, on port
     * 80, is registered.
     */
    private static DefaultHttpClient getClient() {
        HttpParams params = new BasicHttpParams();
        ConnPerRoute connPerRoute = new ConnPerRouteBean(100);
        ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
        ConnManagerParams.setMaxTotalConnections(params, 100);
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        SchemeRegistry supportedSchemes = new SchemeRegistry();
        HttpConnectionParams.setConnectionTimeout(params, 8000);
        HttpConnectionParams.setSoTimeout(params, 100000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        SocketFactory sf = PlainSocketFactory.getSocketFactory();
        supportedSchemes.register(new Scheme("http", sf, 80));
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, supportedSchemes);
        DefaultHttpClient httpClient = new DefaultHttpClient(ccm, params);
        // The browser-compatible cookie policy lets the client keep session cookies across
        // requests the way a browser would.
        httpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
        return httpClient;
    }
}
