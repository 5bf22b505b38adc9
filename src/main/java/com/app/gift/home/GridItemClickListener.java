/*
 * Callback carrying a grid tap: adapter view, item view, position, row id.
 */
package com.app.gift.home;

import android.view.View;
import android.widget.AdapterView;

public interface GridItemClickListener {
    void onGridItemClick(AdapterView<?> adapterView, View view, int position, long id);
}
