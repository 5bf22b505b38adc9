// Stands in for android-async-http's AsyncHttpClient under its shortened name.
package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

import java.util.Map;

public class a_2 extends AsyncHttpClient {

    public void a(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            addHeader(header.getKey(), header.getValue());
        }
    }

    public void a(String header, String value) {
        addHeader(header, value);
    }

    public void a(int timeout) {
        setTimeout(timeout);
    }

    public void b(String url, y params, af handler) {
        post(url, params, handler);
    }

    public void a(String url, o handler) {
        get(url, handler);
    }

    public void a(String url, y params, o handler) {
        get(url, params, handler);
    }
}
