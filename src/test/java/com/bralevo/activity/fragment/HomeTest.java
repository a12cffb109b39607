/*
 * Tests the home tab of MainActivity, reached through home, which logs in, launches and waits
 * until the banner gallery has an adapter and a child view. The tests cover the banner turning,
 * its cleanup when the screen finishes, an empty banner list, the four shortcut entries and the
 * unread marker driven by push broadcasts. The indicator's and the fragment's inner state is read
 * by field name through Host.get, so renaming those fields breaks the tests.
 */
package com.bralevo.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bralevo.Host;
import com.bralevo.activity.MainActivity;
import com.bralevo.activity.message.MessageActivity;
import com.bralevo.activity.mine.MyIndentActivity;
import com.bralevo.activity.myteaching.MyTeachingActivity;
import com.bralevo.activity.task.TaskActivity;
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.widget.FlowIndicator;
import com.bralevo.widget.GuideGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity home(Host host) throws Exception {
        Host.loginCoach();
        MainActivity main = host.launch(MainActivity.class);
        GuideGallery gallery = main.findViewById(R.id.home_gallery);
        host.waitFor("the banners", () -> gallery.getAdapter() != null && gallery.getChildCount() > 0);
        return main;
    }

    @Test
    public void bannersTurnAndOpenTheirPage() throws Exception {
        Host host = new Host();
        MainActivity main = home(host);
        GuideGallery gallery = main.findViewById(R.id.home_gallery);
        FlowIndicator dots = main.findViewById(R.id.home_flowindicator);
        assertEquals(3, Host.get(dots, "count"));
        int first = gallery.getSelectedItemPosition();
        // The position is compared modulo the three banners, so a gallery starting at a large
        // index still maps to banner 0.
        assertEquals("the first banner shows first", 0, first % 3);
        // 5100 ms of idling must give exactly one turn: the gallery moves one position and the
        // indicator's selection becomes 1.
        host.idleFor(5100);
        assertEquals(first + 1, gallery.getSelectedItemPosition());
        assertEquals(1, Host.get(dots, "selection"));

        int shown = gallery.getSelectedItemPosition();
        // Clicking the shown item, the second banner, should open its page in WebViewActivity
        // through the webView_Url extra.
        gallery.performItemClick(gallery.getSelectedView(), shown, shown);
        host.step();
        WebViewActivity web = host.screen(WebViewActivity.class);
        assertEquals("http://api.coach-app.example/web/banner2", web.getIntent().getStringExtra("webView_Url"));

        // The fragment and its handler are captured before finish, so the check below runs on the
        // same Handler after the screen is gone.
        Object home = Host.get(main, "homeFragment");
        android.os.Handler turner = (android.os.Handler) Host.get(home, "mHandler");
        main.finish();
        host.step();
        // After finish and one step, no MSG_CHANGE_PHOTO message may remain queued.
        assertFalse("the turning ends with the screen", turner.hasMessages((Integer) Host.get(home, "MSG_CHANGE_PHOTO")));
    }

    @Test
    public void withNoBannersATapOpensNothing() throws Exception {
        // The server's pictures array is replaced with an empty one before home launches, so the
        // screen loads with no banners.
        Host host = new Host();
        ((org.json.JSONObject) Host.get(Host.server(), "data")).put("pictures", new org.json.JSONArray());
        MainActivity main = home(host);
        GuideGallery gallery = main.findViewById(R.id.home_gallery);
        // With no banners, a click at the selected position with id 0 must not start
        // WebViewActivity.
        gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), 0);
        host.step();
        assertEquals(null, host.screen(WebViewActivity.class));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        Host host = new Host();
        MainActivity main = home(host);
        android.view.View box = main.findViewById(R.id.home_content_layout);
        // The fourth shortcut's bottom must lie within the content box's height, so all four fit
        // inside it.
        assertTrue("the box holds all four", main.findViewById(R.id.home_four_txt).getBottom() <= box.getHeight());
        host.tap(main.findViewById(R.id.home_one_txt));
        assertTrue(host.top() instanceof MyTeachingActivity);
        host.tap(main.findViewById(R.id.home_two_txt));
        assertTrue(host.top() instanceof TaskActivity);
        host.tap(main.findViewById(R.id.home_three_txt));
        WebViewActivity mall = (WebViewActivity) host.top();
        assertTrue(Host.texts(mall.getWindow().getDecorView()).contains("积分商城"));
        // The mall page address is the integral_store base followed by the logged-in user id u1.
        assertEquals(StaticConst.integral_store + "u1",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) mall.findViewById(R.id.webview_wv)).getLastLoadedUrl());
        host.tap(main.findViewById(R.id.home_four_txt));
        MyIndentActivity promotion = (MyIndentActivity) host.top();
        assertTrue(Host.texts(promotion.getWindow().getDecorView()).contains("商品推广"));
        // The promotion screen is a MyIndentActivity, told apart by its title text and the
        // generalize drawable its image was created from.
        assertEquals(R.drawable.generalize,
                org.robolectric.Shadows.shadowOf(((android.widget.ImageView) promotion.findViewById(R.id.myindent_img)).getDrawable())
                        .getCreatedFromResId());
    }

    @Test
    public void pushesShowTheUnreadMarkerThatTheMessageIconHides() throws Exception {
        Host host = new Host();
        MainActivity main = home(host);
        View marker = main.findViewById(R.id.title_right_txt);
        // A marketing push must leave the marker hidden, while type 1 shows it; each broadcast is
        // followed by a step before the marker is read.
        main.sendBroadcast(new Intent(StaticConst.coach_push).putExtra("pushType", "vip.marketing.promotion"));
        host.step();
        assertNotEquals(View.VISIBLE, marker.getVisibility());
        main.sendBroadcast(new Intent(StaticConst.coach_push).putExtra("pushType", "1"));
        host.step();
        assertEquals(View.VISIBLE, marker.getVisibility());
        // Tapping the message icon hides the marker again and opens MessageActivity.
        host.tap(main.findViewById(R.id.title_right_layout));
        assertNotEquals(View.VISIBLE, marker.getVisibility());
        assertTrue(host.top() instanceof MessageActivity);
    }
}
