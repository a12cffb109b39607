/*
 * Checks start-up and main-screen behaviour, with each test building its own Host, launching a
 * screen through it and reading back started intents from host.started and open screens from
 * host.screen and host.top. The first test follows the launcher from the splash to the ad pager
 * and its countdown. It then checks that tapping an ad opens a browser and that skip leads to the
 * main screen with login on top. The second checks the two-press exit on back. The third checks
 * that repeated quick taps start one screen and that only a long swipe over a header that takes no
 * touch closes it.
 */
package com.bralevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.Host;
import com.bralevo.activity.login.AdActivity;
import com.bralevo.activity.login.LogoinActivity;
import com.bralevo.activity.login.WelComeActivity;
import com.bralevo.coach.R;
import com.bralevo.util.SharedPreferencesUtil;
import com.bralevo.widget.FlowIndicator;
import com.bralevo.widget.GuideGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherGoesThroughSplashAndAdsToMainWithLoginOnTop() throws Exception {
        Host host = new Host();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bralevo.coach");
        host.launch(WelComeActivity.class, launcher);
        host.idleFor(2000);
        AdActivity ad = host.screen(AdActivity.class);
        // The message carries every started intent and open screen, so a failure shows where
        // start-up went instead.
        assertNotNull("the splash opens the ad screen: " + host.started + host.screens, ad);

        // The first request goes out with no token: it is answered once the token is fetched.
        ViewPager pager = ad.findViewById(R.id.vp_advertising);
        // Waits on the page count instead of a fixed delay, since the reply's timing depends on
        // the token step; two ads are expected.
        host.waitFor("the ads", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        TextView time = ad.findViewById(R.id.tv_time);
        String before = time.getText().toString();
        host.idleFor(1000);
        // The label reads as seconds followed by s, such as 5s; stripping the s and comparing the
        // integers shows the countdown dropped during one second of idling, for example from 5 to
        // 4.
        assertTrue(before + " then " + time.getText(), Integer.parseInt(time.getText().toString().replace("s", ""))
                < Integer.parseInt(before.replace("s", "")));

        // Clicking the first page's view and stepping once should start an external VIEW intent,
        // read back as the last entry in host.started.
        pager.getChildAt(0).performClick();
        host.step();
        Intent browser = host.started.get(host.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getData().toString().startsWith("http://api.coach-app.example/web/ad"));

        // Skip leaves the ads for MainActivity; with no stored login, the login screen opens above
        // it, so top() is login while main still exists beneath.
        host.tap(ad.findViewById(R.id.tv_jump));
        MainActivity main = host.screen(MainActivity.class);
        assertNotNull(main);
        assertTrue("a logged-out user gets the login screen", host.top() instanceof LogoinActivity);

        LinearLayout bar = main.findViewById(R.id.main_bottom_layout);
        // Host.texts returns visible strings in layout order, so the list checks both the four tab
        // labels and their order.
        assertEquals(Arrays.asList("首页", "学车", "社区", "我的"), Host.texts(bar));
        GuideGallery gallery = main.findViewById(R.id.home_gallery);
        host.waitFor("the banners", () -> gallery.getVisibility() == View.VISIBLE && gallery.getAdapter() != null);
        FlowIndicator dots = main.findViewById(R.id.home_flowindicator);
        // Reads the indicator's count field by name; three banners give three dots.
        assertEquals("one dot a banner", 3, Host.get(dots, "count"));
    }

    @Test
    public void backOnTheMainScreenAsksOnceThenExits() throws Exception {
        Host host = new Host();
        // Marks the user as logged in before launch, so no login screen is started over main.
        SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication()).setIsLog(true);
        MainActivity main = host.launch(MainActivity.class);
        // The first back press only shows the exit prompt as a toast and leaves the activity
        // running; the second finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.prompt_to_exit), Host.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aQuickDoubleTapOpensOneScreenAndASwipeRightClosesIt() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MainActivity main = host.launch(MainActivity.class);
        host.step();
        View shortcut = main.findViewById(R.id.title_right_layout);
        // Three clicks with no step between them form one quick burst, and only one intent may
        // come of it.
        shortcut.performClick();
        shortcut.performClick();
        shortcut.performClick();
        host.step();
        assertEquals("three quick taps", 1, host.started.size());

        Activity messages = host.top();
        View decor = messages.getWindow().getDecorView();
        float w = decor.getWidth();
        // Each swipe starts at x=2, the left edge; ending at a quarter of the width over the list
        // must leave the screen open.
        swipe(decor, w / 4, decor.getHeight() / 2f);
        assertFalse("a short swipe on the list", messages.isFinishing());
        int[] at = new int[2];
        View header = messages.findViewById(R.id.message_num_txt);
        header.getLocationInWindow(at);
        // getLocationInWindow puts the header's top in at[1]; adding half its height aims at its
        // vertical centre, and ending at three quarters of the width makes the long swipe.
        swipe(decor, w * 3 / 4, at[1] + header.getHeight() / 2f);
        assertTrue("a long swipe on the header, which takes no touch itself", messages.isFinishing());
    }

    /**
     * Sends down, a move halfway, a move to toX, and up, all at the same y and 50 ms apart,
     * straight to the decor view, so the screen's own touch handling sees one left-to-right
     * gesture.
     */
    private static void swipe(View decor, float toX, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX / 2, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
