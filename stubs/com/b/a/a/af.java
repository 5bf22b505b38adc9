// Stands in for android-async-http's TextHttpResponseHandler under its shortened name.
package com.b.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class af extends TextHttpResponseHandler {

    public abstract void a(int statusCode, e_2[] headers, String responseString);

    public abstract void a(int statusCode, e_2[] headers, String responseString, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        a(statusCode, e_2.wrap(headers), responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        a(statusCode, e_2.wrap(headers), responseString, throwable);
    }
}
