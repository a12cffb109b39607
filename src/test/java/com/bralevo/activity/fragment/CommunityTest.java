/*
 * Drives the community tab of MainActivity: nothing is fetched until the tab first shows, pulls
 * page forward and reload, and each row is drawn and opened. The first fetch runs offline and
 * fails, so the following pull-up loads a page of two items, and a pull-down reloads ten. An
 * offline pull must show the no-network dialog without moving the paging, so the retry adds the
 * next two.
 */
package com.bralevo.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.Host;
import com.bralevo.activity.MainActivity;
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Returns the resource id that the row's status image drawable was created from, read through
     * its shadow, so checks compare ids rather than pixels.
     */
    private static int mark(MyListView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.community_itme_img_status)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void activitiesLoadWhenTheTabFirstShowsAndPage() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MainActivity main = host.launch(MainActivity.class);
        MyListView list = main.findViewById(R.id.community_list);
        host.step();
        // After one step of launch work, a null adapter shows the list fetches nothing until its
        // tab is shown.
        assertEquals("nothing asked before the tab shows", null, list.getAdapter());
        PullToRefreshScrollView scroll = main.findViewById(R.id.pullRefresh_scrollview);
        Host.network(false);
        // Child 2 of the bottom bar is the community tab; its first fetch happens while the
        // network is off.
        host.tap(((ViewGroup) main.findViewById(R.id.main_bottom_layout)).getChildAt(2));
        Host.network(true);
        host.pull(scroll, true);
        host.waitFor("the second page after a failed first", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        host.pull(scroll, false);
        host.waitFor("the activities", () -> list.getChildCount() == 10);

        // Dates show as yyyy.MM.dd, and the first activity begins yesterday, so the expected text
        // is computed from today; a run on the 2nd expects the 1st of that month.
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String begin = new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.US).format(yesterday.getTime());
        assertEquals(java.util.Arrays.asList("冬季学车优惠", begin), Host.texts(list.getChildAt(0)));
        assertEquals("underway", R.drawable.activity_underway, mark(list, 0));
        assertEquals("ended", R.drawable.activity_end, mark(list, 1));
        // A not-begun activity uses the same ended drawable as an ended one.
        assertEquals("not begun", R.drawable.activity_end, mark(list, 2));

        Host.network(false);
        host.pull(scroll, true);
        assertEquals(main.getString(R.string.not_detected_network), Host.dialog());
        Host.network(true);
        host.pull(scroll, true);
        // A count of 12 is the 10 reloaded rows plus the 2 of the next page, which shows the
        // failed pull did not advance the page.
        host.waitFor("the next page, asked again", () -> list.getAdapter().getCount() == 12);
        host.pull(scroll, false);
        host.waitFor("the reload", () -> list.getAdapter().getCount() == 10);

        // Steps so the reloaded rows are laid out before the second row's image is tapped; its
        // page address arrives in the webView_Url extra.
        host.step();
        host.tap(list.getChildAt(1).findViewById(R.id.community_itme_img));
        assertEquals("http://api.coach-app.example/web/activity/2",
                ((WebViewActivity) host.top()).getIntent().getStringExtra("webView_Url"));
    }
}
