// Stands in for android-async-http's RequestParams under its shortened name.
package com.b.a.a;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class y extends RequestParams {

    public y(Map<String, String> source) {
        super(source);
    }
}
