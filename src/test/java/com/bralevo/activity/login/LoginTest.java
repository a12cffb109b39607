/*
 * Drives the login screen under Robolectric, with Host launching screens, advancing pending work
 * and reading back the latest dialog or toast text. The shared login helper fills phone and
 * password, taps the login button and returns the dialog text. A test checks that text directly
 * for input checks, or calls host.waitForDialog for answers that come from the server. The tests
 * cover a coach login that stores the session in shared preferences and returns to the main
 * screen, the refused inputs, the clear button and the third-party login buttons.
 */
package com.bralevo.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.Host;
import com.bralevo.activity.MainActivity;
import com.bralevo.coach.R;
import com.bralevo.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Resets the shadow dialog record first, so the returned text belongs to this attempt only.
     * The input checks' messages are already present when this returns. Server answers appear
     * later, which is why callers wait for those separately.
     */
    static String login(Host host, LogoinActivity login, String phone, String password) throws Exception {
        ShadowDialog.reset();
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pass_edit)).setText(password);
        login.findViewById(R.id.login_log_btn).performClick();
        host.step();
        return Host.dialog();
    }

    @Test
    public void aCoachLogsInAndTheMineTabLoads() throws Exception {
        Host host = new Host();
        MainActivity main = host.launch(MainActivity.class);
        host.step();
        // After one step the main screen has put the login screen on top, and the test picks that
        // screen up here.
        LogoinActivity login = host.screen(LogoinActivity.class);
        login(host, login, "13800000001", "123456");
        host.waitFor("the login", login::isFinishing);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getIsLog());
        assertEquals("u1", prefs.getUserId());
        assertEquals("c1", prefs.getCoachId());
        assertEquals("王建国", prefs.getCoachName());
        // Compares identity, so the finished login must uncover the same MainActivity instance,
        // not a new one.
        assertTrue("back to the main screen", host.top() == main);
        TextView name = main.findViewById(R.id.mine_name_txt);
        host.waitFor("the coach centre", () -> "王建国".equals(name.getText().toString()));
    }

    @Test
    public void theChecksAndTheServersAnswersShowInTheDialog() throws Exception {
        Host host = new Host();
        LogoinActivity login = host.launch(LogoinActivity.class);
        String phoneError = login.getString(R.string.phone_error);
        // Two phone checks are refused: ten digits is too short, and 12800000001 has eleven digits
        // yet still fails, so the check looks at more than the length.
        assertEquals(phoneError, login(host, login, "1380000000", "123456"));
        assertEquals(phoneError, login(host, login, "12800000001", "123456"));
        assertEquals("密码至少六位", login(host, login, "13800000001", "12345"));
        // The return value is ignored because the wrong-password answer comes from the server and
        // only shows after waiting.
        login(host, login, "13800000001", "654321");
        assertEquals("手机号或密码错误", host.waitForDialog());
        login(host, login, "13800000002", "123456");
        assertEquals("请先注册为教练", host.waitForDialog());
        // Neither server refusal closes the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void theClearButtonShowsWithTextAndEmptiesThePhone() throws Exception {
        Host host = new Host();
        LogoinActivity login = host.launch(LogoinActivity.class);
        View clear = login.findViewById(R.id.login_edit_clean_img);
        EditText phone = login.findViewById(R.id.login_phone_edit);
        phone.setText("138");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", phone.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void weChatAndQqLoginSayWhyTheyCannotGoOn() throws Exception {
        Host host = new Host();
        LogoinActivity login = host.launch(LogoinActivity.class);
        login.findViewById(R.id.login_weixin_img).performClick();
        assertEquals("请先安装微信应用", Host.toast());
        // The flag has to stay false after the WeChat tap fails, or resuming the screen would wait
        // for a WeChat reply.
        assertFalse("no WeChat answer is awaited on resume", LogoinActivity.isWXLogin);
        login.findViewById(R.id.login_qq_img).performClick();
        assertEquals("登录失败,请重试", Host.toast());
    }
}
