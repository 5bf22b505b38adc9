/*
 * Asks the LogActivity to filter its log again after each change to the watched text; the before
 * and during-change callbacks do nothing.
 */
package com.app.gift.Activity;

import android.text.Editable;
import android.text.TextWatcher;

class LogSearchWatcher implements TextWatcher {
    final LogActivity activity;

    LogSearchWatcher(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterLog();
    }
}
