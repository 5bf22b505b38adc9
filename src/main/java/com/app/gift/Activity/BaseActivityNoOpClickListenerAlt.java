package com.app.gift.Activity;

import android.view.View;

/**
 * Same empty click behavior as BaseActivityNoOpClickListener.
 */
class BaseActivityNoOpClickListenerAlt implements View.OnClickListener {
        final BaseActivity activity;
        BaseActivityNoOpClickListenerAlt(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {

        }
    }
