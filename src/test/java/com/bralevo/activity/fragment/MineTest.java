/*
 * Covers the mine tab of MainActivity: the profile text, daily sign-in, calls, the map, orders,
 * version updates and logout. Each test starts from mine, which logs the coach in, launches the
 * main screen, taps the fourth tab and waits until the sign-in button is visible with its unsigned
 * label, meaning the coach centre has answered. Outgoing actions are checked through the last
 * intent in host.started, and dialogs through ShadowDialog's latest dialog. To choose the update
 * path, a test changes the server's update answer through Host.server().update() before the tab
 * loads or before the next check.
 */
package com.bralevo.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.bralevo.Host;
import com.bralevo.activity.MainActivity;
import com.bralevo.activity.login.LogoinActivity;
import com.bralevo.activity.map.MapActivity;
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Reads the current text of the TextView with this id on the main screen as a String.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The main screen with the mine tab shown and the coach centre loaded. */
    static MainActivity mine(Host host) throws Exception {
        Host.loginCoach();
        MainActivity main = host.launch(MainActivity.class);
        host.tap(((ViewGroup) main.findViewById(R.id.main_bottom_layout)).getChildAt(3));
        // Waits for the unsigned label and a visible button together, since the sign-in test
        // clicks that button straight after.
        host.waitFor("the coach centre", () -> text(main, R.id.mine_sign_txt).equals("签到赢积分")
                && main.findViewById(R.id.mine_sign_txt).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void theProfileShowsAndUnreadMessagesRaiseThePush() throws Exception {
        Host host = new Host();
        MainActivity main = mine(host);
        assertEquals("王建国", text(main, R.id.mine_name_txt));
        assertEquals("教练号  1001", text(main, R.id.mine_id_txt));
        assertEquals("阳光驾校", text(main, R.id.mine_address_txt));
        assertEquals("小型汽车 C1", text(main, R.id.mine_class_txt));
        assertEquals("90", text(main, R.id.mine_score_txt));
        // Unread messages in the profile turn on the home tab's marker even while the mine tab is
        // shown.
        assertEquals("the push marks the home tab", View.VISIBLE, main.findViewById(R.id.title_right_txt).getVisibility());
    }

    @Test
    public void signingInOnceADayAddsPoints() throws Exception {
        Host host = new Host();
        MainActivity main = mine(host);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_red_sign_txt).getVisibility());
        // The click changes the label, disables the button and hides the red dot at once, while
        // the new score arrives later and is waited for: 90 plus 5 gives 95.
        main.findViewById(R.id.mine_sign_txt).performClick();
        assertEquals("已完成签到", text(main, R.id.mine_sign_txt));
        assertFalse(main.findViewById(R.id.mine_sign_txt).isEnabled());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_red_sign_txt).getVisibility());
        host.waitFor("the new score", () -> text(main, R.id.mine_score_txt).equals("95"));

        // A second launch must read the sign state back, disabled with 95, so the once-a-day rule
        // holds across screens.
        MainActivity again = host.launch(MainActivity.class);
        host.tap(((ViewGroup) again.findViewById(R.id.main_bottom_layout)).getChildAt(3));
        host.waitFor("the sign state", () -> text(again, R.id.mine_sign_txt).equals("已完成签到"));
        assertEquals("95", text(again, R.id.mine_score_txt));
        assertFalse(again.findViewById(R.id.mine_sign_txt).isEnabled());
    }

    @Test
    public void callsMapAndOrdersLeaveTheApp() throws Exception {
        Host host = new Host();
        MainActivity main = mine(host);
        // The three entries and their expected tel: URIs pair up by index; the last two share one
        // service number.
        int[] calls = {R.id.mine_phone_txt, R.id.mine_service_txt, R.id.mine_service_phone_txt};
        String[] numbers = {"tel:02088886666", "tel:4000000000", "tel:4000000000"};
        for (int i = 0; i < calls.length; i++) {
            host.tap(main.findViewById(calls[i]));
            Intent call = host.started.get(host.started.size() - 1);
            // ACTION_CALL, not ACTION_DIAL, means each call is placed directly rather than shown
            // in the dialler.
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(numbers[i], call.getDataString());
        }
        host.tap(main.findViewById(R.id.mine_gprs_txt));
        MapActivity map = (MapActivity) host.top();
        MapView view = map.findViewById(R.id.mapView);
        // The map must be centred on the given coordinates within 1e-9, with exactly one overlay.
        assertEquals(23.1291, view.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(113.2644, view.getMap().getMapStatus().target.longitude, 1e-9);
        assertEquals(1, view.getMap().getOverlays().size());
        host.tap(map.findViewById(R.id.map_back_txt));
        assertTrue(map.isFinishing());

        host.tap(main.findViewById(R.id.mine_indent_txt));
        WebViewActivity orders = (WebViewActivity) host.top();
        // The orders page is the mine_indent base plus user id u1, with its title passed in the
        // title extra.
        assertEquals(StaticConst.mine_indent + "u1", orders.getIntent().getStringExtra("webView_Url"));
        assertEquals("我的订单", orders.getIntent().getStringExtra("title"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        Host host = new Host();
        // Raising version_id to 2 before the tab loads makes the check find a newer version.
        Host.server().update().put("version_id", "2");
        MainActivity main = mine(host);
        main.findViewById(R.id.mine_update_txt).performClick();
        // waitForDialog's returned text is compared with the update question.
        assertEquals("是否更新?", host.waitForDialog());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ignore = dialog.findViewById(R.id.dialog_right_btn);
        assertEquals("无视", ignore.getText().toString());
        // The right button ignores the update and only closes the dialog.
        ignore.performClick();
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.mine_update_txt).performClick();
        host.waitForDialog();
        TextView go = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn);
        assertEquals("去新版", go.getText().toString());
        go.performClick();
        // The package is expected under ROOT_PATH followed by APP/, named after app_name with
        // .apk, and the install intent must point at that file.
        File apk = new File(UrlPath.ROOT_PATH + "APP/", main.getString(R.string.app_name) + ".apk");
        // The last started intent must carry a MIME type, which tells the installer intent apart
        // from any earlier entry.
        host.waitFor("the installer", () -> !host.started.isEmpty() && host.started.get(host.started.size() - 1).getType() != null);
        Intent install = host.started.get(host.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The file's bytes must equal the served content, which shows the download was written in
        // full.
        assertEquals("stand-in update package\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aForcedUpdateCannotBeIgnoredAndTheSameVersionIsLatest() throws Exception {
        Host host = new Host();
        MainActivity main = mine(host);
        main.findViewById(R.id.mine_update_txt).performClick();
        // With an unchanged version, the check answers with a toast rather than a dialog.
        host.waitFor("the answer", () -> "已是最新版本".equals(Host.toast()));

        // Version 3 with forced_Update 1 still asks, but the ignore button is GONE, so the prompt
        // cannot be dismissed that way.
        Host.server().update().put("version_id", "3").put("forced_Update", "1");
        main.findViewById(R.id.mine_update_txt).performClick();
        assertEquals("是否更新?", host.waitForDialog());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).getVisibility());
    }

    @Test
    public void logoutAsksFirstThenClearsTheUser() throws Exception {
        Host host = new Host();
        MainActivity main = mine(host);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication());
        main.findViewById(R.id.mine_cancel_btn).performClick();
        // choose_cancel must leave the user logged in with id u1, while choose_album below
        // confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_cancel).performClick();
        assertEquals("u1", prefs.getUserId());
        assertTrue(prefs.getIsLog());

        main.findViewById(R.id.mine_cancel_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album).performClick();
        host.step();
        assertFalse(prefs.getIsLog());
        // Logout sets the user and coach ids to empty strings and clears the logged-in flag; the
        // id label keeps its prefix with nothing after it.
        assertEquals("", prefs.getUserId());
        assertEquals("", prefs.getCoachId());
        assertEquals("教练号  ", text(main, R.id.mine_id_txt));
        assertTrue(host.top() instanceof LogoinActivity);
        // Login opens on top while host still returns MainActivity, so logout leaves the main
        // screen beneath.
        assertNotEquals(null, host.screen(MainActivity.class));
    }
}
