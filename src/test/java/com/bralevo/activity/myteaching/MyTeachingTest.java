/*
 * Checks the teaching schedule: a strip of 21 day cells counted from the week start that
 * Utils.setUpWeek gives, a mark on each day that has bookings, a date header, and the slot list
 * for the chosen day. The expected bookings fall on today and two days later. Today's three slots
 * each list only their own students.
 */
package com.bralevo.activity.myteaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.Host;
import com.bralevo.coach.R;
import com.bralevo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyTeachingTest {

    private static String rowTexts(ListView list, int row) {
        return Host.line(list.getChildAt(row));
    }

    @Test
    public void theCalendarMarksBookedDaysAndEachSlotListsItsOwnStudents() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        MyTeachingActivity teaching = host.launch(MyTeachingActivity.class);
        ListView slots = teaching.findViewById(R.id.myteaching_list);
        host.waitFor("today's slots", () -> slots.getChildCount() == 3);

        LinearLayout days = teaching.findViewById(R.id.myteaching_layout);
        assertEquals(21, days.getChildCount());
        Calendar monday = Calendar.getInstance();
        Utils.setUpWeek(monday);
        // Today's cell index is the whole 86400000 ms days elapsed since the week start
        // Utils.setUpWeek sets; a result of 2 picks the third cell.
        int today = (int) ((System.currentTimeMillis() - monday.getTimeInMillis()) / 86400000L);
        for (int i = 0; i < 21; i++) {
            View cell = days.getChildAt(i);
            assertEquals(Utils.numToDay(i), ((TextView) cell.findViewById(R.id.myteaching_item_week_txt)).getText().toString());
            View mark = cell.findViewById(R.id.myteaching_item_tag_img);
            // Only today and two days later have bookings, so only those two cells carry a mark
            // background.
            boolean booked = i == today || i == today + 2;
            assertEquals("day " + i, booked, mark.getBackground() != null);
        }
        Calendar now = Calendar.getInstance();
        assertEquals(Utils.printDay1(now) + "  周" + Utils.numToDay(today),
                ((TextView) teaching.findViewById(R.id.myteaching_date_txt)).getText().toString());
        assertNotNull("today is highlighted", days.getChildAt(today).findViewById(R.id.myteaching_item_date_layout).getBackground());

        // Today's slots are: a finished slot with two students and their hours, an empty slot with
        // no status, and a pending slot whose student appears nowhere else.
        String past = rowTexts(slots, 0);
        assertTrue(past, past.contains("已完成") && past.contains("已学车2人"));
        assertTrue(past, past.contains("张三") && past.contains("李四") && past.contains("已学4课时") && !past.contains("王五"));
        String empty = rowTexts(slots, 1);
        assertTrue(empty, !empty.contains("待开始") && !empty.contains("已完成"));
        String later = rowTexts(slots, 2);
        assertTrue(later, later.contains("待开始") && later.contains("王五") && later.contains("科目三") && !later.contains("张三"));

        // Tapping another day highlights it and reloads the list with that day's single slot. The
        // header switches to a form containing 星期 instead of 周.
        View other = days.getChildAt(today + 2).findViewById(R.id.myteaching_item_date_layout);
        other.performClick();
        host.waitFor("that day's slots", () -> slots.getChildCount() == 1 && rowTexts(slots, 0).contains("赵六"));
        assertNotNull(other.getBackground());
        assertTrue(((TextView) teaching.findViewById(R.id.myteaching_date_txt)).getText().toString().contains("星期"));
    }
}
