// Stands in for Gson under its shortened name: a(Object) = toJson.
package com.a.a;

import com.google.gson.Gson;

public class j {
    private final Gson gson = new Gson();

    public String a(Object src) {
        return gson.toJson(src);
    }
}
