package com.app.gift.net;

import android.content.Context;

import com.app.gift.api.DBHelper;

/**
 * Second name for DBHelper: getInstance(c).close() closes its one connection.
 */
public class DatabaseManager {

    public static DBHelper getInstance(Context context) {
        return DBHelper.getInstance(context);
    }
}
