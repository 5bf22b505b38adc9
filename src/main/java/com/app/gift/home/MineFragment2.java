/*
 * Builds the user page: an optional ad banner at the top, then rows for login, collections,
 * reminders, password or phone binding, feedback and about. bindData shows the first ad, if there
 * is one, then fills the login area from UserSessionUtil and the values stored in PrefUtil.
 * refreshUserState can also be called on its own after the login state changes. onClick sends each
 * row to its activity and sends users without a session to LoginActivity where a session is
 * needed. Taps on the ad go to AdClickListener, which reads context through this object.
 */
package com.app.gift.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Activity.BindPhoneActivity;
import com.app.gift.Activity.ChangeWordActivity;
import com.app.gift.Activity.CollectActivity;
import com.app.gift.Activity.FeedBackActivity;
import com.app.gift.Activity.LoginActivity;
import com.app.gift.Activity.RemindActivity;
import com.app.gift.Entity.AdData;
import com.app.gift.R;
import com.app.gift.api.ImageHelper;
import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;

public class MineFragment2 extends BaseView<AdData> implements View.OnClickListener {

    private RelativeLayout loginLayout;
    private TextView guestHint;
    private TextView loginTypeView;
    private TextView nameView;
    private TextView actionView;
    private TextView mobileView;
    private ImageView arrowView;
    private RelativeLayout collectLayout;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout remindLayout;
    private RelativeLayout headerLayout;
    private View adDivider;

    private ImageView adImage;

    public MineFragment2(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.mine_layout2, null);

        headerLayout = (RelativeLayout) view.findViewById(R.id.header);
        adDivider = view.findViewById(R.id.ad_divider);
        adImage = (ImageView) view.findViewById(R.id.ad_image);

        collectLayout = (RelativeLayout) view.findViewById(R.id.collect_layout);
        arrowView = (ImageView) view.findViewById(R.id.arrow);
        changePasswordLayout = (RelativeLayout) view.findViewById(R.id.change_password_layout);
        feedbackLayout = (RelativeLayout) view.findViewById(R.id.feedback_layout);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.about_us_layout);
        loginLayout = (RelativeLayout) view.findViewById(R.id.login_layout);
        guestHint = (TextView) view.findViewById(R.id.gust_hint);
        loginTypeView = (TextView) view.findViewById(R.id.login_type);
        nameView = (TextView) view.findViewById(R.id.name);
        actionView = (TextView) view.findViewById(R.id.action);
        mobileView = (TextView) view.findViewById(R.id.mobile);
        remindLayout = (RelativeLayout) view.findViewById(R.id.remind_layout);

        collectLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        return view;
    }

    @Override
    protected void bindData(AdData data) {
        showAd(data);
        refreshUserState();
    }

    public void showAd(AdData data) {
        // When the data, its list or the list's contents are missing, the method returns early, so
        // the header and divider keep the visibility the layout gave them.
        if (data == null || data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        int screenWidth = AppInfoUtil.getScreenWidth(context);
        // The banner height is the screen width times 120 over 614. For a 1080 px screen: 1080 *
        // 120 / 614 = 211.07, cut to 211.
        adImage.getLayoutParams().height = (int) (screenWidth * 120 * 1.0f / 614);
        headerLayout.setVisibility(View.VISIBLE);
        adDivider.setVisibility(View.VISIBLE);
        // Only the first entity is shown and the rest are ignored. Its image_url is loaded into
        // the banner, and a new AdClickListener is bound on each call.
        final AdData.DataEntity adEntity = data.getData().get(0);
        ImageHelper.getInstance().display(adEntity.getImage_url(), adImage, 0);
        adImage.setOnClickListener(new AdClickListener(this, adEntity));
    }

    /**
     * With a session, the name comes from local_name and login_type decides the action row. A
     * local account gets the password icon and the arrow, with the mobile hidden. Any other type
     * gets the mobile icon and shows local_mobile in place of the arrow when a number is stored,
     * or keeps the arrow when it is not. Without a session, only the guest hint shows and the
     * mobile text is cleared. The action row, arrow and mobile visibility keep their last state.
     */
    public void refreshUserState() {
        if (UserSessionUtil.hasLoginSession()) {
            guestHint.setVisibility(View.INVISIBLE);
            loginTypeView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(PrefUtil.getString("local_name", ""));
            String loginType = PrefUtil.getString("login_type", "");
            // A switch on a String compares with equals. A login_type outside the four cases,
            // including the default from PrefUtil, leaves loginTypeView's text as it was.
            switch (loginType) {
                case "local":
                    loginTypeView.setText("");
                    break;
                case "qq":
                    loginTypeView.setText("");
                    break;
                case "wx":
                    loginTypeView.setText("");
                    break;
                case "tb":
                    loginTypeView.setText("");
                    break;
            }
            if (loginType.equals("local")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.password);
                // setCompoundDrawables draws only within the bounds already on the drawable, so
                // the bounds are set to its minimum size first. Without that the icon would not
                // appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                actionView.setCompoundDrawables(drawable, null, null, null);
                actionView.setText("");

                mobileView.setVisibility(View.INVISIBLE);
                mobileView.setText("");
                arrowView.setVisibility(View.VISIBLE);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.mobile);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                actionView.setCompoundDrawables(drawable, null, null, null);
                actionView.setText("");

                String mobile = PrefUtil.getString("local_mobile", "");
                // A stored number is shown and the arrow is hidden. An empty value hides the
                // mobile and shows the arrow.
                if (!"".equals(mobile)) {
                    mobileView.setVisibility(View.VISIBLE);
                    mobileView.setText(mobile);
                    arrowView.setVisibility(View.INVISIBLE);
                } else {
                    mobileView.setVisibility(View.INVISIBLE);
                    mobileView.setText("");
                    arrowView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            guestHint.setVisibility(View.VISIBLE);
            loginTypeView.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.INVISIBLE);
            mobileView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.login_layout:

                // With a session, a tap on the login area does nothing. Only without a session
                // does it open LoginActivity.
                if (!UserSessionUtil.hasLoginSession()) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

                break;
            case R.id.collect_layout:

                // Collections need a session. Without one the tap opens LoginActivity instead.
                if (UserSessionUtil.hasLoginSession()) {
                    com.umeng.a.b_2.a(context, "my_collect");
                    intent = new Intent(context, CollectActivity.class);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

                break;
            case R.id.remind_layout:
                // Reminders and feedback open without checking the session.
                intent = new Intent(context, RemindActivity.class);
                context.startActivity(intent);

                break;
            // Change the password for local accounts, otherwise bind a phone number
            case R.id.change_password_layout:

                if (UserSessionUtil.hasLoginSession()) {
                    // A non-local account that already has local_mobile stored gets no action.
                    // Only an empty mobile opens BindPhoneActivity.
                    if (PrefUtil.getString("login_type", "").equals("local")) {
                        intent = new Intent(context, ChangeWordActivity.class);
                        context.startActivity(intent);
                    } else if ("".equals(PrefUtil.getString("local_mobile", ""))) {
                        intent = new Intent(context, BindPhoneActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.feedback_layout:

                intent = new Intent(context, FeedBackActivity.class);
                context.startActivity(intent);

                break;
            case R.id.about_us_layout:

                if (UserSessionUtil.hasLoginSession()) {

                } else {

                }

                break;
        }
    }
}
