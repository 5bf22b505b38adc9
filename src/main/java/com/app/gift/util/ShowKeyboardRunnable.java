/*
 * Holds a Context and an EditText until run, then hands both to DensityUtil.showKeyboard, so the
 * keyboard call can be posted and run later.
 */
package com.app.gift.util;

import android.content.Context;
import android.widget.EditText;

/** Shows the keyboard for DensityUtil.showKeyboardDelayed. */
class ShowKeyboardRunnable implements Runnable {
    private final Context context;
    private final EditText editText;

    ShowKeyboardRunnable(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void run() {
        DensityUtil.showKeyboard(context, editText);
    }
}
