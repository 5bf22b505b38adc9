/*
 * Checks the mine tab as a guest: the header hint, the ad row and the login row. Each click is
 * read back from the next started intent. The second test denies the phone-state permission and
 * sets the server's ad target type before clicking the ad.
 */
package com.app.gift.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.app.gift.Activity.LoginActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.Activity.PublicWebActivity;
import com.app.gift.Activity.YXHActivity;
import com.app.gift.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MineTabTest extends AccountTestCase {
    /**
     * The page the ad row opens, used as an exact value in one test and as a URL prefix in the
     * other.
     */
    private static final String AD_PAGE = "http://appcdn.gift.example/?m=html5&op=activity&ac=index&id=1";

    @Test
    public void guestHeaderAdRowAndLoginRow() throws Exception {
        MainActivity main = mineTab().get();
        // A guest sees the hint while the name stays invisible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.gust_hint).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.name).getVisibility());
        main.findViewById(R.id.ad_image).performClick();
        Intent ad = nextStarted();
        assertEquals(PublicWebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(AD_PAGE, ad.getStringExtra("url"));
        assertEquals("新人福利", ad.getStringExtra("title"));
        main.findViewById(R.id.login_layout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gamePageAdOpensWhenTheDeviceIdIsRefused() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Refusing READ_PHONE_STATE leaves the device id empty in the ad URL that is opened.
        shadowOf(phone).setReadPhoneStatePermission(false);
        // Set only around the click and cleared in finally, so other tests get the server's
        // default ad target.
        server.adTargetType = "5";
        try {
            mineTab().get().findViewById(R.id.ad_image).performClick();
        } finally {
            server.adTargetType = null;
        }
        Intent ad = nextStarted();
        assertEquals(YXHActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").startsWith(AD_PAGE + "&device_id=&token="));
    }
}
