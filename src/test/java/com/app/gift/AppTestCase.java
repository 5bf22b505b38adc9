package com.app.gift;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.gift.api.AppVerUpdateHelper;
import com.app.gift.api.DBHelper;
import com.app.gift.api.FileDownLoadHelper;
import com.app.gift.api.FragmentStatusHelper;
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.api.HttpClient;
import com.app.gift.api.StatisticsHelper;
import com.app.gift.util.AppInfoUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.GiftServer;

/** Base of the app's tests: the backend stand-in runs for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static GiftServer server;

    @BeforeClass
    public static void startServer() {
        server = GiftServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test is a fresh install: singletons holding an earlier test's context or database go. */
    @Before
    public void initContext() throws Exception {
        for (Class<?> type : new Class<?>[]{DBHelper.class, AppVerUpdateHelper.class, FragmentStatusManager.class,
                FragmentStatusHelper.class, StatisticsHelper.class, FileDownLoadHelper.class, HttpClient.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppInfoUtil.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds: answers come from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
