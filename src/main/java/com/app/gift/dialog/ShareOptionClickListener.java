/*
 * Passes a tap in the share grid to ShareDialog.share, with the option at the tapped position of
 * the dialog's list.
 */
package com.app.gift.dialog;

import android.view.View;
import android.widget.AdapterView;

class ShareOptionClickListener implements AdapterView.OnItemClickListener {
    final ShareDialog dialog;

    ShareOptionClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.share(dialog.options.get(position));
    }
}
