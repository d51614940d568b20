/*
 * Runs one GET or form POST on AsyncTask's background thread and hands the parsed reply to the
 * Activity on the UI thread. start copies the RequestObject's fields, casts the Activity to
 * IHttpResponse and executes with the parameter map. doInBackground sends the request over
 * MyHttpClient's shared client, and onPostExecute passes the reply's jsonp member and the request
 * id to the callback, then drops its references. A ProgressDialog, when requested, can cancel the
 * task, which sends the callback to doHttpCanceled instead.
 */
package com.dk.mp.core.util.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求线程，封装HttpClient对象进行get、post操作
 */
public class HttpTask extends AsyncTask<HashMap<String, String>, Integer, JSONObject> {
	/**
	 * Request type codes passed to start; any value other than the POST code is handled as GET.
	 */
	public static int REQUEST_TYPE_POST = 0;

	public static int REQUEST_TYPE_GET = 1;

	// 请求类型，默认为post
	private int mRequestType = REQUEST_TYPE_POST;

	// Activity
	private Context mActivity = null;

	// 请求的地址
	private String uriAPI = null;

	// 请求对象
	private RequestObject mRequestObject = null;

	// 请求标识，回调时传回
	private int mRequestID = -1;

	// 响应回调
	private IHttpResponse mIHttpResponse = null;
	// 加载框，实现异步过程中的 对话框层的显示
	private ProgressDialog mDialog = null;

	@Override
	protected JSONObject doInBackground(HashMap<String, String>... params) {
		// Only the first map is read; start always passes exactly one.
		HashMap<String, String> requestHashMap = params[0];
		JSONObject responseObject = null;
		HttpResponse httpResponse = null;
		HttpPost httpPost = null;
		HttpGet httpGet = null;

		// POST sends the user-agent and idSession headers, while GET sends only idSession.
		if (mRequestType == REQUEST_TYPE_POST) {
			httpPost = new HttpPost(uriAPI);
			httpPost.addHeader("user-agent", "android");
			httpPost.addHeader("idSession", new CoreSharedPreferencesHelper(mActivity).getIdSession());
		} else {
			httpGet = new HttpGet(uriAPI);
			httpGet.addHeader("idSession", new CoreSharedPreferencesHelper(mActivity).getIdSession());
		}

		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		// Each key becomes a form pair with its value, null values included; nothing is filtered
		// out as in HttpClientUtil.getJsonByPost.
		if (requestHashMap != null) {
			Set<String> set = requestHashMap.keySet();
			Iterator<String> iterator = set.iterator();

			while (iterator.hasNext()) {
				String key = iterator.next();
				formparams.add(new BasicNameValuePair(key, requestHashMap
						.get(key)));
			}
		}

		try {
			HttpClient httpClient = MyHttpClient.getHttpClient();
			if (mRequestType == REQUEST_TYPE_POST) {
				httpPost.setEntity(new UrlEncodedFormEntity(formparams,
						"UTF-8"));
				httpResponse = httpClient.execute(httpPost);
			} else {
				httpResponse = httpClient.execute(httpGet);
			}

			// Only a 200 reply whose body is non-empty and parses as JSON yields an object. Other
			// statuses, empty bodies and parse errors leave the result null, and the callback then
			// receives null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				String jsonString = getJsonString(httpResponse);
				Log.i("jsonString", "jsonString:" + jsonString);
				if (jsonString != null && !jsonString.equals("")) {
					try {
						responseObject = new JSONObject(jsonString);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				Log.e("HttpTask", "Error Response: " + httpResponse.getStatusLine().toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("HttpTask", "请求异常 ", e);
			return null;
		} finally {
			// Aborting in finally frees the connection however the call ends; by this point the
			// body has already been read into a string.
			if (mRequestType == REQUEST_TYPE_POST) {
				httpPost.abort();
			} else {
				httpGet.abort();
			}
		}

		return responseObject;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog appears only when the request asks for progress and an Activity is set.
		if (mRequestObject.isShowProgress() && mActivity!=null) {
			mDialog = new ProgressDialog(mActivity);
			mDialog.setMessage("发送中...");
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog cancels the task, so AsyncTask calls onCancelled
					// instead of onPostExecute.
					HttpTask.this.cancel(true);
				}});
			mDialog.show();
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (mIHttpResponse != null) {
			// The callback receives result.opt("jsonp"), which is null when that key is absent or
			// the request failed, followed by the request id.
			mIHttpResponse.doHttpResponse(result == null ? null : result.opt("jsonp"),mRequestID);
		}

		if (mDialog != null) {
			mDialog.dismiss();
			mDialog=null;
		}

		// reset clears the Activity and RequestObject so the finished task keeps no reference to
		// them.
		reset();
		if(!isCancelled()){
			this.cancel(true);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		if (mIHttpResponse != null) {
			mIHttpResponse.doHttpCanceled( mRequestID);
		}
		super.onCancelled();
	}

	/**
	 * 启动请求，requestObject为空时返回null
	 */
	public HttpTask start(RequestObject requestObject, int requestID,int requestType) {
		// A null request returns null without executing. Otherwise the Activity must implement
		// IHttpResponse, or the cast throws ClassCastException.
		if (requestObject == null) {
			return null;
		}
		mRequestType=requestType;
		mActivity = requestObject.activity;
		uriAPI = requestObject.uriAPI;
		mRequestObject = requestObject;
		mIHttpResponse = (IHttpResponse) mActivity;
		mRequestID = requestID;

		execute(requestObject.requestHashMap);
		return this;
	}

	/**
	 * Builds a new, unshared client that uses the same millisecond value for both the connect and
	 * the read timeout.
	 */
	public static HttpClient getHttpClient(int timeout) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * With no encoding set, the body is decoded as UTF-8. With one set, the body is buffered and
	 * decoded in that charset, unless maxSize is non-zero and the length is not below it; for
	 * example, a maxSize of 1024 and a 2000-byte body give null. Any exception also gives null.
	 */
	private String getJsonString(HttpResponse response) {
		String jsonString = null;

		try {
			// 返回字符串,转为Json格式
			if (mRequestObject.getEncoding() == null) {
				jsonString = EntityUtils.toString(response.getEntity(),
						"utf-8");
			} else {
				HttpEntity entity = response.getEntity();
				BufferedHttpEntity buffHttpEntity = new BufferedHttpEntity(
						entity);

				if (mRequestObject.getMaxSize() == 0) {
					jsonString = byteToString(EntityUtils
							.toByteArray(buffHttpEntity));
				} else {
					if (buffHttpEntity.getContentLength() < mRequestObject
							.getMaxSize()) {
						jsonString = byteToString(EntityUtils.toByteArray(buffHttpEntity));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("HttpTask", ">>>>>>net output : " + jsonString);

		return jsonString;
	}

	private String byteToString(byte[] data) {
		String body = null;
		try {
			// An unknown charset name is logged and yields null, which the caller then treats as
			// an empty reply.
			body = new String(data, mRequestObject.getEncoding());
		} catch (UnsupportedEncodingException e) {
			Log.e("HttpTask", e.toString());
		}
		return body;
	}

	/**
	 * Clears the Activity and RequestObject references without touching the callback or the
	 * dialog.
	 */
	public void reset() {
		mActivity = null;
		mRequestObject = null;
	}
}
