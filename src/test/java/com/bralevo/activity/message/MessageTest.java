/*
 * Checks the message centre: the type list with unread badges and a total, each type's paged
 * message list, the detail screen, and loading after an offline first attempt. Host.loginCoach
 * sets up the coach before each screen opens. The counts asserted are what the server returns for
 * that coach. A message read in one screen therefore shows up in the others once they reload.
 */
package com.bralevo.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.Host;
import com.bralevo.coach.R;
import com.bralevo.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Waits for three type rows, the number of message types the server returns for this coach.
     */
    private static MessageActivity types(Host host) throws Exception {
        Host.loginCoach();
        MessageActivity messages = host.launch(MessageActivity.class);
        ListView list = messages.findViewById(R.id.message_list);
        host.waitFor("the message types", () -> list.getChildCount() == 3);
        return messages;
    }

    private static String header(MessageActivity messages) {
        return ((TextView) messages.findViewById(R.id.message_num_txt)).getText().toString();
    }

    private static View badge(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.message_item_num_txt);
    }

    @Test
    public void typesShowTheirUnreadCountsAndOpeningThemCountsDown() throws Exception {
        Host host = new Host();
        MessageActivity messages = types(host);
        ListView list = messages.findViewById(R.id.message_list);
        // The header total of 13 is 12 from the first type plus 1 from the second. The third type
        // has none, so its badge is hidden.
        assertEquals("共  13  未读消息", header(messages));
        assertEquals("12", ((TextView) badge(list, 0)).getText().toString());
        assertEquals(R.drawable.message_cat, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.message_item_img))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.message_info, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.message_item_img))
                .getDrawable()).getCreatedFromResId());
        assertTrue(Host.texts(list.getChildAt(1)).contains("系统将于今晚升级"));
        assertEquals(View.INVISIBLE, badge(list, 2).getVisibility());

        // Opening a type clears its badge and subtracts its count from the header straight away:
        // 13 − 1 = 12 here, then 12 − 12 = 0 after opening the first type below.
        host.tap(list.getChildAt(1));
        assertEquals(View.INVISIBLE, badge(list, 1).getVisibility());
        assertEquals("共  12  未读消息", header(messages));
        MessageItemActivity second = host.screen(MessageItemActivity.class);
        assertEquals("2", second.getIntent().getStringExtra("message_type_id"));
        MyListView items = second.findViewById(R.id.messageitem_list);
        host.waitFor("the type's messages", () -> items.getChildCount() == 2);
        assertTrue("newest first", Host.texts(items.getChildAt(0)).contains("系统升级"));
        // Going back shows the type list again, whose rows keep the updated badges.
        host.tap(second.findViewById(R.id.title_left_textview));
        host.tap(list.getChildAt(0));
        assertEquals("共  0  未读消息", header(messages));
    }

    @Test
    public void aTypesMessagesPageAndReadingOneMarksItOnTheServer() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MessageItemActivity items = host.launch(MessageItemActivity.class,
                new Intent().putExtra("message_type_id", "1").putExtra("message_title", "约车消息"));
        MyListView list = items.findViewById(R.id.messageitem_list);
        // The first page holds ten messages with the newest, number 12, on top. A pull-up appends
        // the remaining two, for 12 in all.
        host.waitFor("the first page", () -> list.getChildCount() == 10);
        assertTrue(Host.texts(list.getChildAt(0)).contains("约车提醒12"));
        PullToRefreshScrollView scroll = items.findViewById(R.id.messageitem_pullRefresh_scrollview);
        host.pull(scroll, true);
        host.waitFor("the next page", () -> list.getAdapter().getCount() == 12);

        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.messageitem_red_txt).getVisibility());
        host.tap(first.findViewById(R.id.messageitem_item_layout));
        MessageDetailActivity detail = host.screen(MessageDetailActivity.class);
        assertEquals("2026-12-01 08:12", ((TextView) detail.findViewById(R.id.message_d_time_txt)).getText().toString());
        assertEquals("学员预约了您的课程 12", ((TextView) detail.findViewById(R.id.message_d_content_txt)).getText().toString());
        host.tap(detail.findViewById(R.id.title_left_textview));
        assertTrue(detail.isFinishing());
        assertTrue(host.top() == items);

        // A pull-down reloads from page one, so the count goes from twelve back to ten. The top
        // message must then show as read, because opening its detail marked it on the server.
        host.pull(scroll, false);
        host.waitFor("the reload", () -> list.getAdapter().getCount() == 10);
        host.step();
        assertEquals("read on the server", View.INVISIBLE, list.getChildAt(0).findViewById(R.id.messageitem_red_txt).getVisibility());
        MessageActivity messages = types(host);
        // The first type drops from 12 to 11, matching the one message read above.
        assertEquals("11", ((TextView) badge((ListView) messages.findViewById(R.id.message_list), 0)).getText().toString());
    }

    @Test
    public void aPullUpAfterAFailedFirstLoadShowsItsPage() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        // Offline, the first page load fails. Once back online, the pull-up yields the two-row
        // second page (12 messages at ten per page).
        Host.network(false);
        MessageItemActivity items = host.launch(MessageItemActivity.class,
                new Intent().putExtra("message_type_id", "1").putExtra("message_title", "约车消息"));
        Host.network(true);
        MyListView list = items.findViewById(R.id.messageitem_list);
        host.pull((PullToRefreshScrollView) items.findViewById(R.id.messageitem_pullRefresh_scrollview), true);
        host.waitFor("the second page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void anEmptyTypeSaysSo() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MessageItemActivity items = host.launch(MessageItemActivity.class,
                new Intent().putExtra("message_type_id", "3").putExtra("message_title", "活动通知"));
        // An empty type is reported by a toast, and no rows are added.
        host.waitFor("the answer", () -> "暂无信息".equals(Host.toast()));
        assertEquals(0, ((MyListView) items.findViewById(R.id.messageitem_list)).getChildCount());
    }
}
