/*
 * Click handler that closes the activity it was built with by calling finish on each click.
 */
package com.app.gift.Activity;

import android.view.View;

class BaseActivityFinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.finish();
    }
}
