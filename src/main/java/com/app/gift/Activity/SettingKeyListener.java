/*
 * Key listener for a SettingActivity dialog: any key press cancels the dialog.
 */
package com.app.gift.Activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SettingKeyListener implements DialogInterface.OnKeyListener {

    final SettingActivity activity;

    SettingKeyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Runs for every key event, down or up. Returning false leaves the event unconsumed, so
        // normal key handling still runs.
        dialogInterface.cancel();
        return false;
    }
}
