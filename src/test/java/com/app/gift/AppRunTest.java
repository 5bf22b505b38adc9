/*
 * Runs a first start end to end: the splash guide pager, a tap on a guide image that starts
 * MainActivity, the home tab once the server answers, and a second splash that skips the guide.
 * NATIVE graphics mode lets the decor view draw into a real bitmap. The bitmap is saved as
 * target/screen.png, and the visible texts are printed to standard output.
 */
package com.app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.gift.Activity.MainActivity;
import com.app.gift.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The README's run: a fresh install through the guide to the home tab, printed and saved as a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunTest extends AppTestCase {

    @Test
    public void firstStartShowsGuideThenHomeAndLaterStartsSkipIt() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = find(splash.findViewById(R.id.splash_pager), ViewPager.class);
        assertEquals(4, guide.getAdapter().getCount());
        // Jumps without animation to the last of the four guide pages, and the idle lays it out.
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Child order need not match page order, so every guide image is tried and only those with
        // a click listener are tapped.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View image = guide.getChildAt(i).findViewById(R.id.guide_image);
            if (image.hasOnClickListeners()) image.performClick();
        }
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        final List<String> shown = new ArrayList<>();
        // The texts are gathered fresh each round, and home counts as shown once the featured
        // label appears.
        waitFor(() -> {
            shown.clear();
            texts(home.getWindow().getDecorView(), shown);
            return shown.contains("精选");
        });
        System.out.println("[screen] " + shown);
        View root = home.getWindow().getDecorView();
        // Math.max keeps the sizes at least 1, since createBitmap throws for a width or height of
        // 0.
        Bitmap png = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(png));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[screen] saved " + out.getAbsolutePath());

        // The second splash finishes at once and starts MainActivity directly, because the guide
        // has already been seen in this install.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
