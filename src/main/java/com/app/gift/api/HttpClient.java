package com.app.gift.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * GET requests over android-async-http. The params go into the query; the answer reaches the
 * callback (which may be null) on the main thread.
 */
public class HttpClient {
	private static HttpClient instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	private HttpClient() {
		client.setTimeout(10000);
		// A host that does not answer fails at once instead of after five retries.
		client.setMaxRetriesAndTimeout(0, 0);
	}

	public static synchronized HttpClient getInstance(Context context) {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	public void get(String url, ResponseCallback callback) {
		get(url, null, callback);
	}

	public void get(String url, HashMap<String, String> params, ResponseCallback callback) {
		client.get(url, params == null ? null : new RequestParams(params), new CallbackResponseHandler(callback));
	}
}
