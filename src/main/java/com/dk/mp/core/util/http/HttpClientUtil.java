package com.dk.mp.core.util.http;

import android.app.Activity;
import android.content.Context;

import com.dk.mp.core.R;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * httpclient工具类
 */
public class HttpClientUtil {
    // 请求超时的时间
    private static final int REQUEST_TIMEOUT = 30 * 1000;
    // 读取数据超时的时间
    private static final int SO_TIMEOUT = 60 * 1000;

    /**
     * Holds whatever MyHttpClient returned last; each method reassigns it just before use, so it
     * is never used as a separate client of its own.
     */
    private static DefaultHttpClient httpclient = null;

    /**
     * 判断网络连接
     */
    public static boolean checkConnect(Context context) {
        // Returns true only when the login-check path answers 200 within the 5-second connect
        // limit; any other status, a malformed URL or an I/O error leaves it false.
        boolean isConn = false;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(getUrl(context, "/home/homeService/checkLogin"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                isConn = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection whether the check succeeded or
            // threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return isConn;
    }

    /**
     * 异步请求，map为空时用get，否则用post
     */
    public static void getJsonByAsyn(Context context,
                                     Activity activity, String url, int reqCode, HashMap<String, String> map) {
        // A null map selects GET with an empty parameter map; any non-null map, even an empty one,
        // selects POST. HttpTask casts the Activity to IHttpResponse and passes reqCode back with
        // the reply, so the Activity must implement that interface.
        if (map == null) {
            RequestObject obj = new RequestObject(activity,
                    getUrl(context, url), new HashMap<String, String>());
            new HttpTask().start(obj, reqCode, HttpTask.REQUEST_TYPE_GET);
        } else {
            RequestObject obj = new RequestObject(activity,
                    getUrl(context, url), map);
            new HttpTask().start(obj, reqCode, HttpTask.REQUEST_TYPE_POST);
        }
    }


    /**
     * get方式提交到服务器
     */
    public static JSONObject getJsonByGet(Context context, String url) {
        // Timeouts go into the shared client's params, so they stay in force for every later
        // request on it: 30 s to connect and 60 s per read.
        httpclient = MyHttpClient.getHttpClient();
        httpclient.getParams().setParameter("http.connection.timeout", REQUEST_TIMEOUT);
        httpclient.getParams().setParameter("http.socket.timeout", SO_TIMEOUT);

        HttpGet httpget = new HttpGet(getUrl(context, url));
        httpget.addHeader("user-agent", "android");
        // The session id is read from preferences on every call, so a new login takes effect
        // without rebuilding the client; screen is sent as width*height, e.g. 1080*1920.
        httpget.addHeader("idSession", new CoreSharedPreferencesHelper(context).getIdSession());
        httpget.addHeader("visitMode", DeviceUtil.getVisitMode(context));
        httpget.addHeader("screen", DeviceUtil.getScreenWidth(context) + "*" + DeviceUtil.getScreenHeight(context));
        HttpResponse response = null;
        try {

            // Protocol and I/O failures are only logged; response stays null and getJSONObject
            // then returns null to the caller.
            response = httpclient.execute(httpget);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return getJSONObject(response);
    }

    /**
     * 清除cookies
     */
    public static void clearCookies() {
        // Clearing the shared store drops cookies for every user of MyHttpClient, HttpTask
        // included.
        httpclient = MyHttpClient.getHttpClient();

        httpclient.getCookieStore().clear();
    }

    /**
     * post提交到服务器
     */
    public static JSONObject getJsonByPost(Context context,
                                           String url, Map<String, String> params) {
        HttpPost httpPost = null;
        Logger.info(getUrl(context, url));
        httpPost = new HttpPost(getUrl(context, url));
        httpPost.addHeader("user-agent", "android");
        httpPost.addHeader("idSession", new CoreSharedPreferencesHelper(context).getIdSession());
        httpPost.addHeader("visitMode", DeviceUtil.getVisitMode(context));
        httpPost.addHeader("screen", DeviceUtil.getScreenWidth(context) + "*" + DeviceUtil.getScreenHeight(context));
        // Each map entry becomes a form field; stripNulls then removes fields whose value
        // StringUtils.isNotEmpty rejects before the body is encoded.
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        if (params != null) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                formparams.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue()));
            }
        }
        try {
            // The form is URL-encoded as UTF-8; an unsupported charset is rethrown as
            // IllegalArgumentException rather than turned into a null result.
            httpPost.setEntity(new UrlEncodedFormEntity(stripNulls(formparams),
                    "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(
                    "Unable to encode http parameters.");
        }
        // The client is fetched only after the entity is built, and the same 30 s and 60 s
        // timeouts as for GET are written again into the shared params.
        httpclient = MyHttpClient.getHttpClient();
        httpclient.getParams().setParameter("http.connection.timeout", REQUEST_TIMEOUT);
        httpclient.getParams().setParameter("http.socket.timeout", SO_TIMEOUT);
        HttpResponse response = null;
        try {
            Logger.info("getJsonByPost execute====");
            // As with GET, a failed execute leaves response null, so the method returns null.
            response = httpclient.execute(httpPost);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return getJSONObject(response);
    }

    /**
     * 提交文件到服务器
     */
    public static UploadFile upload(Context context, String uploadFile, String sid, String subSid, String fileName) {
        // Returns an UploadFile carrying the server's jsonp.code, or null when anything throws,
        // such as a missing file, a network error or a reply that is not the expected JSON.
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        try {
            UploadFile u = new UploadFile();
            Logger.info("filePth:" + uploadFile);

            CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(context);
            String sub = "";
            // subService is appended only when subSid is non-empty; unlike the other calls, the
            // session id travels in the query string here instead of a header.
            if (StringUtils.isNotEmpty(subSid)) {
                sub = "&subService=" + subSid;
            }
            // For example, sid s1 and subSid a give rootUrl +
            // file/upload/s1/0/?idSession=<id>&subService=a.
            String uploadUrl = getUrl(context, "file/upload/" + sid + "/0/?idSession=" + helper.getIdSession() + sub);
            URL url = new URL(uploadUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);

            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            // The multipart body is written by hand as one part: an opening boundary line, a
            // disposition header with field name file1 and the given file name, a blank line, the
            // raw file bytes, and then the closing boundary.
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\"file1\";filename="+"\""+fileName+"\""  + end);
            ds.writeBytes(end);
            FileInputStream fStream = new FileInputStream(uploadFile);

            // The file is copied into the request body in 1024-byte chunks until read returns -1.
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            // The closing delimiter is the boundary with hyphens on both sides, --*****--, which
            // ends the multipart body.
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

            fStream.close();

            ds.flush();
            // Opening the input stream sends the request and waits for the reply, which is then
            // read one character at a time into b.
            InputStreamReader is = new InputStreamReader(con.getInputStream(), "UTF-8");
            int ch;
            StringBuffer b = new StringBuffer();
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }

            ds.close();
            is.close();
            JSONObject json = new JSONObject(b.toString().trim());
            Logger.info(json.toString());
            if (json != null) {
                // The code is set from jsonp.code first, so every return carries it. A code of 200
                // fills fileId, msg and state from the first data item when there is one, a code
                // of 2 gets a fixed not-logged-in message, and any other code takes jsonp.msg.
                u.setCode(json.getJSONObject("jsonp").getInt("code"));
                if (json.getJSONObject("jsonp").getInt("code") == 200) {
                    JSONArray array = json.getJSONObject("jsonp").getJSONArray("data");
                    if (array.length() > 0) {
                        JSONObject item = array.getJSONObject(0);
                        u.setCode(200);
                        u.setFileId(item.getString("fileId"));
                        u.setMsg(item.getString("msg"));
                        u.setState(item.getString("state"));
                    }
                    return u;
                } else if (json.getJSONObject("jsonp").getInt("code") == 2) {
                    u.setCode(2);
                    u.setMsg("您未登录，无权执行该操作!");
                    return u;
                }
                u.setMsg(json.getJSONObject("jsonp").getString("msg"));
                return u;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 线程方式下载文件
     */
    public static void downloadThread(final Context context, final String url) {
        // Runs download on a new thread; the returned path array is discarded and failures are
        // only logged.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    HttpClientUtil.download(context, url);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 下载文件
     */
    public static String[] download(Context context, String url)
            throws ClientProtocolException, IOException {
        // Saves the body under ImageUtil.BASEPICPATH, using a name that FileUtil.filterPath
        // derives from the full URL, and returns {full path, file name, size}. Any non-200 status
        // returns null, while I/O errors propagate to the caller.
        Logger.info("download:   " + url);
        httpclient = MyHttpClient.getHttpClient();
        httpclient.getParams().setParameter("http.connection.timeout", REQUEST_TIMEOUT);
        httpclient.getParams().setParameter("http.socket.timeout", SO_TIMEOUT);
        String fileName = FileUtil.filterPath(getUrl(context, url));
        // The target directory is created on demand, so the first download works on a fresh
        // install.
        File f = new File(ImageUtil.BASEPICPATH);
        if (!f.exists()) {
            f.mkdirs();
        }
        String str[] = new String[3];
        HttpGet httpGet = new HttpGet(getUrl(context, url));
        HttpResponse response = httpclient.execute(httpGet);
        if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
            HttpEntity entity = response.getEntity();
            // A 200 reply with no entity returns the array with all three slots still null.
            if (entity != null) {
                str[0] = ImageUtil.BASEPICPATH + fileName;
                str[1] = fileName;
                long length = entity.getContentLength();
                // Integer division by 1000: 25600 bytes gives "25k", and an unknown length of -1
                // gives "0k".
                str[2] = length / 1000 + "k";
                InputStream input = null;
                File storeFile = new File(ImageUtil.BASEPICPATH + fileName);
                FileOutputStream output = new FileOutputStream(storeFile);
                // The finally block closes both streams even if copying fails partway through.
                try {
                    input = entity.getContent();
                    int j;
                    byte[] b = new byte[1024];
                    while ((j = input.read(b)) != -1) {
                        output.write(b, 0, j);
                    }
                    output.flush();
                } finally {
                    output.close();
                    if (input != null) {
                        input.close();
                    }
                }
            }
            if (entity != null) {
                // Consuming the entity releases the connection back to the shared pool for reuse.
                entity.consumeContent();
            }
        } else {
            str = null;
        }
        return str;
    }

    /**
     * 下载文件,返回文件内容的json
     */
    public static JSONObject downloadFile(Context context, String url)
            throws IOException, JSONException {
        // Reads a 200 reply as UTF-8 in 4096-character blocks and parses the whole text as one
        // JSON object. A non-200 status or a missing entity returns null, while I/O and JSON
        // errors propagate to the caller.
        httpclient = MyHttpClient.getHttpClient();
        httpclient.getParams().setParameter("http.connection.timeout", REQUEST_TIMEOUT);
        httpclient.getParams().setParameter("http.socket.timeout", SO_TIMEOUT);
        StringBuffer out = new StringBuffer();
        HttpGet httpGet = new HttpGet(getUrl(context, url));
        HttpResponse response = httpclient.execute(httpGet);
        if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStreamReader input = new InputStreamReader(entity.getContent(), "UTF-8");
                int n;
                char[] b = new char[4096];
                while ((n = input.read(b)) != -1) {
                    out.append(b, 0, n);
                }
                return new JSONObject(out.toString());
            }
        }
        return null;
    }

    /**
     * 获取JSONObject对象
     */
    private static JSONObject getJSONObject(HttpResponse response) {
        // Lines are joined without separators before parsing. A null response, an empty body, a
        // body containing <html>, or any read or parse error all return null. The status code is
        // not checked, so an error page that happens to be JSON is still parsed.
        JSONObject obj = null;
        try {
            StringBuilder builder = new StringBuilder();
            if (response != null) {
                HttpEntity resEntity = response.getEntity();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(resEntity.getContent()));
                for (String s = reader.readLine(); s != null; s = reader
                        .readLine()) {
                    builder.append(s);
                }
                Logger.info("builder========================");
                Logger.info(builder.toString());
                if (builder.toString().contains("<html>") || "".equals(builder.toString()))
                    return null;

                obj = new JSONObject(builder.toString());
                Logger.info("getJSONObject========================");
                Logger.info(obj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 非空值过滤
     */
    private static List<NameValuePair> stripNulls(
            List<NameValuePair> nameValuePairs) {
        // Always returns a new list, empty for null input; pairs are kept in order, and those
        // whose value StringUtils.isNotEmpty rejects are dropped.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (nameValuePairs != null) {
            for (NameValuePair nameValuePair : nameValuePairs) {
                if (StringUtils.isNotEmpty(nameValuePair.getValue())) {
                    params.add(nameValuePair);
                }
            }
            return params;
        } else {
            return params;
        }
    }

    private static String getUrl(Context context, String action) {
        if (!action.startsWith("http://")) {
            Logger.info("rootUrl:" + context.getResources().getString(R.string.rootUrl) + action);
            return context.getResources().getString(R.string.rootUrl) + action;
        } else {
            return action;
        }
    }

}
