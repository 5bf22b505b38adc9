/*
 * Shows a dialog without a title whose grid lists two WeChat targets, and shares the stored page
 * to the one tapped. show saves the title, URL and description in fields and builds a one-row grid
 * backed by ShareOptionAdapter. It installs a ShareOptionClickListener, which calls share with the
 * tapped option. share dismisses the dialog, decodes the application icon as the thumbnail and
 * hands the saved fields to WeChatShareHelper. show must run before share, since share reads the
 * dialog and the fields that show sets.
 */
package com.app.gift.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Window;
import android.widget.GridView;

import com.app.gift.Adapter.ShareOptionAdapter;
import com.app.gift.Entity.ShareOption;
import com.app.gift.Entity.ShareType;
import com.app.gift.api.WeChatShareHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the share options in a dialog; a tap shares the page through WeChat.
 */
public class ShareDialog {
    private final Activity activity;
    /**
     * Package-private so ShareOptionClickListener can look up the tapped option by grid position;
     * the list order is the grid order.
     */
    final List<ShareOption> options;
    private Dialog dialog;
    private String title, shareUrl, desc;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        options = Arrays.asList(
                new ShareOption("微信好友", android.R.drawable.ic_menu_share, ShareType.WECHAT_FRIEND),
                new ShareOption("朋友圈", android.R.drawable.ic_menu_share, ShareType.WECHAT_TIMELINE));
    }

    /**
     * The thumb is the app icon; imageUrl and goods are not used.
     */
    public void show(String title, String imageUrl, String shareUrl, String desc, boolean goods) {
        this.title = title;
        this.shareUrl = shareUrl;
        this.desc = desc;
        GridView grid = new GridView(activity);
        // One column per option, so the two options sit side by side in a single row.
        grid.setNumColumns(options.size());
        grid.setAdapter(new ShareOptionAdapter(activity, options));
        grid.setOnItemClickListener(new ShareOptionClickListener(this));
        // A new Dialog is built on every call; the field keeps only the latest one, which share
        // dismisses.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(grid);
        dialog.show();
    }

    public void showShare(String title, String imageUrl, String shareUrl, String desc, boolean goods) {
        show(title, imageUrl, shareUrl, desc, goods);
    }

    void share(ShareOption option) {
        dialog.dismiss();
        int icon = activity.getApplicationInfo().icon;
        // An icon id of 0 means the application declares no icon, and the share then goes out with
        // a null thumbnail.
        Bitmap thumb = icon == 0 ? null : BitmapFactory.decodeResource(activity.getResources(), icon);
        WeChatShareHelper helper = new WeChatShareHelper(activity);
        // Only WECHAT_FRIEND goes to a friend; any other type is shared to the timeline.
        if (option.getShareType() == ShareType.WECHAT_FRIEND) {
            helper.shareToFriend(title, desc, thumb, shareUrl);
        } else {
            helper.shareToTimeline(title, desc, thumb, shareUrl);
        }
    }
}
