package com.app.gift.api;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Hands an answer as text to a ResponseCallback. It posts to the main looper whatever thread
 * sent the request: 2xx to onSuccess, anything else or no answer to onFailure.
 */
class CallbackResponseHandler extends AsyncHttpResponseHandler {
	private final ResponseCallback callback;

	CallbackResponseHandler(ResponseCallback callback) {
		super(Looper.getMainLooper());
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		if (callback != null) {
			callback.onSuccess(statusCode, TextHttpResponseHandler.getResponseString(body, getCharset()));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		if (callback != null) {
			callback.onFailure(error, TextHttpResponseHandler.getResponseString(body, getCharset()));
		}
	}
}
