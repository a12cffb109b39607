/*
 * Runs the app from its launcher intent under Robolectric with native graphics and takes it
 * through three stages: the splash, the ad screen once its pager has pages, and the main screen
 * after the ad countdown. After each stage, print renders every screen the Host holds that has not
 * been captured yet. For each one it writes the visible texts to standard output and draws a PNG
 * of its decor view. The printed set is shared by the three print calls, so a screen that stays
 * open is captured only the first time it is reached.
 */
package com.bralevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bralevo.activity.MainActivity;
import com.bralevo.coach.R;
import android.support.v4.view.ViewPager;
import com.bralevo.activity.login.AdActivity;
import com.bralevo.activity.login.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts the app as Android would (README: "Start the app"): the stand-in backend, the manifest's
 * launcher intent, the splash and ad timers; prints each screen it reaches with its visible texts
 * and saves a picture of it as target/start-(screen).png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Holds the identity of screens already captured; HashSet.add returns false for one seen
     * before, which is what skips it on later print calls.
     */
    private final Set<Activity> printed = new HashSet<>();

    @Test
    public void start() throws Exception {
        Host host = new Host();
        // Resolves the launch intent the manifest declares for this package, so the splash
        // receives the same intent a home-screen tap would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        host.launch(WelComeActivity.class, launcher);
        print(host);
        // The wait below needs the ad screen and also child views in its pager, so the capture
        // shows loaded ads rather than an empty pager.
        host.idleFor(2000);
        host.waitFor("the ads", () -> host.screen(AdActivity.class) != null
                && ((ViewPager) host.screen(AdActivity.class).findViewById(R.id.vp_advertising)).getChildCount() > 0);
        // An extra second of idling after each wait lets work posted by the newly reached screen
        // run before it is drawn.
        host.idleFor(1000);
        print(host);
        // Ten seconds of idling covers the ad screen's countdown before the main screen is
        // expected.
        host.idleFor(10000);
        host.waitFor("the main screen", () -> host.screen(MainActivity.class) != null);
        host.idleFor(1000);
        print(host);
    }

    private void print(Host host) throws Exception {
        // Walks every controller in host.screens, not only the top one, so a screen covered by
        // another is captured too.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : host.screens) {
            if (printed.add(c.get())) {
                View decor = c.get().getWindow().getDecorView();
                String name = c.get().getClass().getSimpleName();
                System.out.println("== " + name + ": " + Host.texts(decor));
                // The bitmap takes the decor's laid-out size, and createBitmap throws on a zero
                // width or height, so a screen must be laid out before print reaches it.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // The file name comes from the simple class name, and FileOutputStream fails if
                // the target directory does not exist; PNG is lossless and ignores the quality
                // value of 100.
                try (OutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
