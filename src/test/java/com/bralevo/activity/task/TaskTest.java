/*
 * Drives the coach's task-card screens under Robolectric. One test pages through the list, checks
 * two cards, opens a card's detail and tries its share buttons. The other logs in as a coach with
 * no cards and expects the empty-state image.
 */
package com.bralevo.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bralevo.Host;
import com.bralevo.coach.R;
import com.bralevo.util.SharedPreferencesUtil;
import com.bralevo.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void cardsPageAndOpenTheirDetail() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        TaskActivity tasks = host.launch(TaskActivity.class);
        MyListView list = tasks.findViewById(R.id.task_list);
        host.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        PullToRefreshScrollView scroll = tasks.findViewById(R.id.pullRefresh_scrollview);
        // Pulling with true should append a next page of two cards, taking the count from 10 to
        // 12. Pulling with false should reload and replace them, bringing it back to 10.
        host.pull(scroll, true);
        host.waitFor("the next page", () -> list.getAdapter().getCount() == 12);
        host.pull(scroll, false);
        host.waitFor("the reload", () -> list.getAdapter().getCount() == 10);

        host.step();
        // The first card should show its title, 20, its labelled date range and the take-task
        // text, with its state image built from R.drawable.task_one.
        String fresh = Host.line(list.getChildAt(0));
        assertTrue(fresh, fresh.contains("问答任务1") && fresh.contains("20") && fresh.contains("开始:2026-12-01 - 结束:2027-01-31")
                && fresh.contains("领取任务"));
        assertEquals(R.drawable.task_one, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) list.getChildAt(0)
                .findViewById(R.id.task_listitme_state_img)).getDrawable()).getCreatedFromResId());
        View underway = list.getChildAt(4);
        assertTrue(Host.line(underway).contains("进行中  3/5"));

        // In the detail screen the dates are expected to be joined by a bare hyphen, unlike the
        // labelled form in the list.
        host.tap(underway.findViewById(R.id.task_listitme_txt));
        TaskActivityD detail = host.screen(TaskActivityD.class);
        host.waitFor("the detail", () -> Host.line(detail.getWindow().getDecorView()).contains("新购任务1"));
        String shown = Host.line(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2026-12-01-2027-01-31") && shown.contains("完成新购任务即可获得奖励。"));
        assertEquals("left to take", "7", ((TextView) detail.findViewById(R.id.taskd_num_txt)).getText().toString());
        // Both share buttons should end in the same not-installed toast, because no sharing client
        // is installed in the test environment.
        detail.findViewById(R.id.taskd_pyq_txt).performClick();
        assertEquals("您还未安装微信客户端", Host.toast());
        detail.findViewById(R.id.taskd_hy_txt).performClick();
        assertEquals("您还未安装微信客户端", Host.toast());
    }

    @Test
    public void aCoachWithoutCardsSeesTheDefaultImage() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        // This is set after loginCoach and before launch, so the screen asks for coach c2's cards,
        // of which there are expected to be none.
        SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication()).setCoachId("c2");
        TaskActivity tasks = host.launch(TaskActivity.class);
        View none = tasks.findViewById(R.id.task_default_img);
        host.waitFor("the empty answer", () -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tasks.findViewById(R.id.pullRefresh_scrollview).getVisibility());
    }
}
