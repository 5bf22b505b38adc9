package com.app.gift;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;
import com.app.gift.api.ApiUrls;
import com.app.gift.api.AppVerUpdateHelper;
import com.app.gift.api.DBHelper;
import com.app.gift.api.FileDownLoadHelper;
import com.app.gift.api.FragmentStatusHelper;
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.api.HttpClient;
import com.app.gift.api.StatisticsHelper;
import com.app.gift.util.AppInfoUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import server.GiftServer;

/** Base of the app's tests: a backend stand-in of its own runs for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static GiftServer server;
    private static RequestPool requests;
    private static String[] bases;

    /** A base URL whose answer is a picture: a body the app cannot parse. */
    protected static final String UNPARSABLE = "http://app.gift.example/pic/reply?";
    /** A base URL whose answer is a refusal (status 101): the stand-in reads the first m, op and ac. */
    protected static final String REFUSED = "http://app.gift.example/?m=rtype_channel&op=index&ac=list&ct=0&";

    /** API, login and CDN requests go to this base until the test ends, or back to their own with null. */
    protected static void answerFrom(String base) {
        if (bases == null) bases = new String[]{ApiUrls.apiUrl, ApiUrls.loginUrl, ApiUrls.cdnUrl};
        ApiUrls.apiUrl = base == null ? bases[0] : base;
        ApiUrls.loginUrl = base == null ? bases[1] : base;
        ApiUrls.cdnUrl = base == null ? bases[2] : base;
    }

    /** The app's request pool, counting the requests it was handed and those it has finished. */
    private static final class RequestPool extends ThreadPoolExecutor {
        final AtomicLong handed = new AtomicLong(), finished = new AtomicLong();

        RequestPool() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable request) {
            handed.incrementAndGet();
            super.execute(request);
        }

        @Override
        protected void afterExecute(Runnable request, Throwable thrown) {
            finished.incrementAndGet();
        }

        boolean idle() {
            return handed.get() == finished.get();
        }
    }

    @BeforeClass
    public static void startServer() {
        server = GiftServer.start();
    }

    /** The next class gets a stand-in with its data as shipped. */
    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        Field instance = GiftServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Each test is a fresh install and process: static singletons, fragment caches and the event bus go. */
    @Before
    public void initContext() throws Exception {
        for (Class<?> type : new Class<?>[]{DBHelper.class, AppVerUpdateHelper.class, FragmentStatusManager.class,
                FragmentStatusHelper.class, StatisticsHelper.class, FileDownLoadHelper.class, HttpClient.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        for (Field field : CategoryFragmentFactory.class.getDeclaredFields()) {
            if (Map.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AppInfoUtil.init(RuntimeEnvironment.getApplication());
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(HttpClient.getInstance(RuntimeEnvironment.getApplication()))).setThreadPool(requests = new RequestPool());
    }

    /** A test's answers are handled within it, none left in flight for the next; a server taken offline is back. */
    @After
    public void serverBackOn() throws Exception {
        waitForQuiet(() -> true);
        GiftServer.start();
        if (bases != null) {
            answerFrom(null);
            bases = null;
        }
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

    /** Waits until every request sent has posted its answer, leaving the answers unhandled. */
    protected static void waitForAnswers() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!requests.idle()) {
            if (System.currentTimeMillis() > end) fail("answers not in time");
            Thread.sleep(10);
        }
    }

    /** Like waitFor, with every request sent finished and its answer handled: for screens that ask twice. */
    protected static void waitForQuiet(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            if (!requests.idle()) return false;
            shadowOf(Looper.getMainLooper()).idle();
            return requests.idle() && condition.call();
        });
    }

    /** The user pulls the list down from its top; true when that started a refresh. */
    protected static boolean pull(AdapterView<?> list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 410; y += 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 410, 0));
        boolean refreshing = texts(list, new ArrayList<>()).contains("正在刷新...");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return refreshing;
    }

    /** Screens built from now on are used with a finger, as a pull needs. */
    protected static void touchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** The user pulls the list and the pull ends: the list is not left refreshing. */
    protected static void pullEnds(AdapterView<?> list) throws Exception {
        if (!pull(list)) fail("the pull did not start a refresh");
        waitForQuiet(() -> !texts(list, new ArrayList<>()).contains("正在刷新..."));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view of the type in the tree, depth first. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts the user sees: visible TextViews with text, depth first. */
    protected static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
