/*
 * Checks small helpers one by one: the crash-handler setup, DBUtils' where-clause builders on an
 * in-memory SQLite table, the shared database, the Monday start of a week and the mobile-number
 * check.
 */
package com.bralevo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralevo.Host;
import com.bralevo.activity.AppContext;
import com.bralevo.activity.BaseActivity;
import com.bralevo.activity.mine.MyCashActivity;
import com.bralevo.db.DBUtils;
import com.hqkl.trys.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

    @Test
    public void sendEmailInstallsTheCrashHandler() {
        // The handler is saved and put back in finally, because the default handler is global to
        // the JVM and would carry into later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            ((AppContext) RuntimeEnvironment.getApplication()).sendEmail();
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void whereClausesSelectTheRowsTheyName() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table q (name text, kind text)");
        for (String[] row : new String[][]{{"O'Brien", "a"}, {"Li", "a"}, {"Li", "b"}}) {
            db.execSQL("insert into q values (?, ?)", row);
        }
        // The quote in O'Brien must be escaped for the clause to parse and match its one row.
        assertEquals(1, count(db, DBUtils.strToSql("name", "O'Brien")));
        // Name Li with kind b matches one row, so the pairs must be joined with AND; OR would
        // match both Li rows.
        assertEquals(1, count(db, DBUtils.listToSql(new ArrayList<>(Arrays.asList("name", "kind")),
                new ArrayList<>(Arrays.asList("Li", "b")))));
        // With the extra argument 1, only one of the two Li rows is expected; without it, kind a
        // matches both O'Brien's row and Li's.
        assertEquals(1, count(db, DBUtils.strToSqlRandom("name", "Li", 1)));
        assertEquals(2, count(db, DBUtils.strToSqlRandom("kind", "a")));
    }

    private static int count(SQLiteDatabase db, String where) {
        // The builders' strings are appended right after where, so they must be bare conditions.
        try (Cursor c = db.rawQuery("select * from q where " + where, null)) {
            return c.getCount();
        }
    }

    @Test
    public void theDatabaseIsOpenedOnceForAllScreens() throws Exception {
        Host host = new Host();
        host.launch(MyCashActivity.class);
        Object first = BaseActivity.kjdb;
        assertNotNull(first);
        host.launch(MyCashActivity.class);
        // The second screen must reuse the static handle that the first one opened rather than
        // open its own.
        assertSame(first, BaseActivity.kjdb);
    }

    @Test
    public void theCalendarWeekStartsOnMondayEvenOnSunday() {
        Calendar sunday = Calendar.getInstance();
        sunday.set(2026, Calendar.DECEMBER, 20);
        // setUpWeek moves the calendar itself: Sunday the 20th goes six days back to Monday the
        // 14th, and a Monday stays where it is.
        Utils.setUpWeek(sunday);
        assertEquals("2026-12-14", Utils.printDay2(sunday));
        Calendar monday = Calendar.getInstance();
        monday.set(2026, Calendar.DECEMBER, 14);
        Utils.setUpWeek(monday);
        assertEquals("2026-12-14", Utils.printDay2(monday));
    }

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        // Only the first number passes; the others differ by a second digit of 2, one digit too
        // few, or a letter.
        assertTrue(Utils.isMobile("13800000001"));
        assertFalse(Utils.isMobile("12800000001"));
        assertFalse(Utils.isMobile("1380000000"));
        assertFalse(Utils.isMobile("1380000000a"));
    }
}
