// Stands in for android-async-http's FileAsyncHttpResponseHandler under its shortened name.
package com.b.a.a;

import a.a.a.a.e_2;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public abstract class o extends FileAsyncHttpResponseHandler {

    public o(Context context) {
        super(context);
    }

    public abstract void a(int statusCode, e_2[] headers, File file);

    public abstract void a(int statusCode, e_2[] headers, Throwable throwable, File file);

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        a(statusCode, e_2.wrap(headers), file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        a(statusCode, e_2.wrap(headers), throwable, file);
    }
}
