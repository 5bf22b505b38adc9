package com.app.gift.api;

/**
 * Answer of an HttpClient request, on the main thread. HttpClient calls onSuccess / onFailure;
 * each implementer overrides one success and one failure method, and the defaults hand on to it.
 */
public interface ResponseCallback {

	default void onSuccess(int statusCode, String response) {
		onResponse(statusCode, response);
	}

	default void onResponse(int statusCode, String response) {
	}

	default void onFailure(Throwable error, String response) {
		onError(error, response);
	}

	default void onError(Throwable error, String response) {
		onRequestError(error, response);
	}

	default void onRequestError(Throwable error, String response) {
	}
}
