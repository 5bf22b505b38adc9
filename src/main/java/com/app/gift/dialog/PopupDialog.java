/*
 * Builds a title-less dialog by hand: a larger title line, a padded message and a row of two equal
 * buttons, negative on the left and positive on the right. setContent fills all four texts before
 * showing, so a second call updates an open dialog. Button listeners are attached as given, and
 * the dialog does not dismiss itself on a tap.
 */
package com.app.gift.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a message and two buttons. Callers never call show(): setContent shows it.
 */
public class PopupDialog extends Dialog {
    private final TextView titleView, messageView;
    private final Button positiveButton, negativeButton;

    public PopupDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, because the window refuses new features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, used around the content and above and below the message.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(activity);
        titleView.setTextSize(18);
        messageView = new TextView(activity);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(titleView);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(activity);
        negativeButton = new Button(activity);
        positiveButton = new Button(activity);
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setContent(String title, String message, String positive, String negative) {
        titleView.setText(title);
        messageView.setText(message);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        show();
    }

    public void setTouchOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * The listener receives key events while the dialog has focus.
     */
    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        setOnKeyListener(listener);
    }
}
