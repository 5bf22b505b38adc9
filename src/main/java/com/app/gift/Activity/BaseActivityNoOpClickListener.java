/*
 * Click handler that holds an activity reference but whose onClick does nothing, so clicks on the
 * view it is set on have no effect.
 */
package com.app.gift.Activity;

import android.view.View;

class BaseActivityNoOpClickListener implements View.OnClickListener {
        final BaseActivity activity;

        BaseActivityNoOpClickListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {

        }
    }
