/*
 * Covers the coach's student, income and gift-ticket screens. Each is a MyListView inside a
 * PullToRefreshScrollView: pulling up appends the next page and pulling down reloads page one. The
 * row helper flattens a list row's texts through Host.line, so one string comparison checks a
 * whole row. Tabs switch what is listed (subject, cash or points, usable or used tickets) and
 * reload the list. One test starts the screens offline to check that later pull-ups still bring
 * data in.
 */
package com.bralevo.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.Host;
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String row(MyListView list, int i) {
        return Host.line(list.getChildAt(i));
    }

    @Test
    public void studentsByTabWithPaging() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MyStudentActivity students = host.launch(MyStudentActivity.class);
        MyListView list = students.findViewById(R.id.mystudent_list);
        // Ten rows fill one page. The count label follows the rows loaded: it reads 10, then 12
        // after the next page, then 10 again after the reload.
        host.waitFor("subject one", () -> list.getChildCount() == 10);
        assertEquals("当前科目下您共有 10 位学员", text(students, R.id.mystudent_num_txt));
        assertTrue(row(list, 0), row(list, 0).contains("科目一学员1"));
        PullToRefreshScrollView scroll = students.findViewById(R.id.mystudent_pullRefresh_scrollview);
        host.pull(scroll, true);
        host.waitFor("the next page", () -> text(students, R.id.mystudent_num_txt).equals("当前科目下您共有 12 位学员"));
        host.pull(scroll, false);
        host.waitFor("the reload", () -> text(students, R.id.mystudent_num_txt).equals("当前科目下您共有 10 位学员"));

        TextView tab2 = students.findViewById(R.id.mystudent_tab2_txt);
        tab2.performClick();
        host.waitFor("subject two", () -> text(students, R.id.mystudent_num_txt).equals("当前科目下您共有 2 位学员"));
        // The chosen tab turns blue while the first tab goes back to white.
        assertEquals(students.getResources().getColor(R.color.blue), tab2.getCurrentTextColor());
        assertEquals(students.getResources().getColor(R.color.white),
                ((TextView) students.findViewById(R.id.mystudent_tab1_txt)).getCurrentTextColor());
        students.findViewById(R.id.mystudent_tab4_txt).performClick();
        host.waitFor("subject four", () -> text(students, R.id.mystudent_num_txt).equals("当前科目下您共有 0 位学员"));
        // Subject four has no students, so the label drops to 0 and a toast says so.
        assertEquals("暂无信息", Host.toast());
    }

    @Test
    public void incomeShowsCashAndPointsWithPaging() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MyIncomeActivity income = host.launch(MyIncomeActivity.class);
        MyListView list = income.findViewById(R.id.myincome_list);
        host.waitFor("the cash", () -> list.getChildCount() == 10);
        // The balance is the total minus the withdrawn amount: 132.00 − 5.00 = 127.00.
        assertEquals("132.00 元", text(income, R.id.myincome_num_txt));
        assertEquals("5.00", text(income, R.id.myincome_yet_num_txt));
        assertEquals("the balance", "127.00 元", text(income, R.id.myincome_balance_num_txt));
        assertEquals("the cash tab's state", "已提现", text(income, R.id.myincome_yet_txt));
        assertEquals(income.getResources().getColor(R.color.blue),
                ((TextView) income.findViewById(R.id.myincome_cash_txt)).getCurrentTextColor());
        // A withdrawal row shows the subtract colour and icon, while an income row shows the add
        // colour.
        assertEquals("提现 2026-12-01 10:00 5.00", row(list, 0));
        TextView out = list.getChildAt(0).findViewById(R.id.myincome_item_num_txt);
        assertEquals(income.getResources().getColor(R.color.subtract_g), out.getCurrentTextColor());
        assertEquals(R.drawable.subtract_list, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.myincome_item_img))
                .getDrawable()).getCreatedFromResId());
        TextView in = list.getChildAt(1).findViewById(R.id.myincome_item_num_txt);
        assertEquals("12.00", in.getText().toString());
        assertEquals(income.getResources().getColor(R.color.add_y), in.getCurrentTextColor());
        PullToRefreshScrollView scroll = income.findViewById(R.id.myincome_pullRefresh_scrollview);
        host.pull(scroll, true);
        host.waitFor("the next cash page", () -> list.getAdapter().getCount() == 12);

        income.findViewById(R.id.myincome_integral_txt).performClick();
        // On the points tab the same rule holds: 110 total − 20 spent = 90 left.
        host.waitFor("the points", () -> text(income, R.id.myincome_num_txt).equals("110 分"));
        assertEquals("已消费", text(income, R.id.myincome_yet_txt));
        assertEquals("20", text(income, R.id.myincome_yet_num_txt));
        assertEquals("90", text(income, R.id.myincome_balance_num_txt));
        host.step();
        assertEquals("兑换礼品 2026-12-01 11:00 20", row(list, 0));
        host.pull(scroll, true);
        host.waitFor("the next points page", () -> list.getAdapter().getCount() == 12);

        host.tap(income.findViewById(R.id.myincome_integral_submit_txt));
        // The points store link is StaticConst.integral_store with the user id u1 appended.
        assertEquals(StaticConst.integral_store + "u1", ((WebViewActivity) host.top()).getIntent().getStringExtra("webView_Url"));
    }

    @Test
    public void aPullUpAfterAFailedFirstLoadShowsItsPage() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        // All three screens open offline, so each first load fails. After the network returns,
        // each pull-up must still show data: the student label reads 2, and income and tickets
        // each hold the two-row second page.
        Host.network(false);
        MyIncomeActivity income = host.launch(MyIncomeActivity.class);
        MyGiftActivity gifts = host.launch(MyGiftActivity.class);
        MyStudentActivity students = host.launch(MyStudentActivity.class);
        Host.network(true);
        host.pull((PullToRefreshScrollView) students.findViewById(R.id.mystudent_pullRefresh_scrollview), true);
        host.waitFor("the second student page", () -> text(students, R.id.mystudent_num_txt).equals("当前科目下您共有 2 位学员"));
        MyListView list = income.findViewById(R.id.myincome_list);
        host.pull((PullToRefreshScrollView) income.findViewById(R.id.myincome_pullRefresh_scrollview), true);
        host.waitFor("the second cash page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        MyListView tickets = gifts.findViewById(R.id.mygift_list);
        host.pull((PullToRefreshScrollView) gifts.findViewById(R.id.mygift_pullRefresh_scrollview), true);
        host.waitFor("the second ticket page", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() == 2);

        // Switching to points while offline fails that tab's first load as well. The next pull-up
        // still fills the points total of 110, and the list again holds two rows.
        Host.network(false);
        income.findViewById(R.id.myincome_integral_txt).performClick();
        Host.network(true);
        host.pull((PullToRefreshScrollView) income.findViewById(R.id.myincome_pullRefresh_scrollview), true);
        host.waitFor("the second points page", () -> text(income, R.id.myincome_num_txt).equals("110 分"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void usableTicketsOfKindOneAreUsedOthersAreRefused() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MyGiftActivity gifts = host.launch(MyGiftActivity.class);
        MyListView list = gifts.findViewById(R.id.mygift_list);
        host.waitFor("the usable tickets", () -> list.getChildCount() == 10);
        // A row reads name, ticket number and validity span. Ten fill the first page and two more
        // arrive on the pull-up.
        assertEquals("洗车券1 券号码:NOG1 有效:2026-12-01 失效:2027-06-30", row(list, 0));
        host.pull((PullToRefreshScrollView) gifts.findViewById(R.id.mygift_pullRefresh_scrollview), true);
        host.waitFor("the next page", () -> list.getChildCount() == 12);

        ShadowDialog.reset();
        // The twelfth ticket is of a kind that cannot be used, so its status icon only raises a
        // refusal dialog.
        list.getChildAt(11).findViewById(R.id.mygift_item_status_img).performClick();
        assertEquals("当前礼券无法使用", Host.dialog());

        // A usable ticket opens a confirmation dialog naming the ticket. Confirming uses it and
        // reloads the list, so the next ticket moves to the top.
        list.getChildAt(0).findViewById(R.id.mygift_item_status_img).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("洗车券1", ((TextView) confirm.findViewById(R.id.dialog__gift_title_txt)).getText().toString());
        assertTrue(((TextView) confirm.findViewById(R.id.dialog__gift_num_txt)).getText().toString().contains("NOG1"));
        confirm.findViewById(R.id.dialog__gift_submit_btn).performClick();
        host.waitFor("the reload", () -> row(list, 0).contains("洗车券2"));

        // The used tab lists two rows in no fixed order, so both rows are searched for the used
        // ticket. Its status icon opens no dialog.
        gifts.findViewById(R.id.mygift_tab2_txt).performClick();
        host.waitFor("the used tickets", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
        host.step();
        assertTrue(row(list, 0) + " / " + row(list, 1), (row(list, 0) + row(list, 1)).contains("洗车券1"));
        ShadowDialog.reset();
        list.getChildAt(0).findViewById(R.id.mygift_item_status_img).performClick();
        assertEquals("a used ticket does nothing", null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCashScreenOpensWithItsTitleAndCloses() throws Exception {
        Host host = new Host();
        // Launched without Host.loginCoach; the screen only needs to show its title and close on
        // the back button.
        MyCashActivity cash = host.launch(MyCashActivity.class);
        assertEquals("请关注并绑定", text(cash, R.id.title_content_textview));
        host.tap(cash.findViewById(R.id.title_left_textview));
        assertTrue(cash.isFinishing());
    }
}
