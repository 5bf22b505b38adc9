// Stands in for the Umeng analytics SDK under its shortened name: it only records the events sent.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static final List<String> events = new ArrayList<String>();

    public static void c(Context context) {
    }

    public static void a(boolean enabled) {
    }

    public static void a(Context context, String event) {
        events.add(event);
    }
}
