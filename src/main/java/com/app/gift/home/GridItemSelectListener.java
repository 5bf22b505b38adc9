/*
 * Callback that receives each tap on GiftTypeFragment's grid, with the AdapterView arguments
 * passed through unchanged.
 */
package com.app.gift.home;

import android.view.View;
import android.widget.AdapterView;

public interface GridItemSelectListener {
    public void onGridItemSelected(AdapterView<?> parent, View view,
                                   int position, long id);
}
