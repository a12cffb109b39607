/*
 * Exercises the register, code and password screens for new accounts, forgotten passwords,
 * password change and binding to a driving school. Helpers chain the flow. toPasswordScreen types
 * a phone, requests a code, reads the code passed to the code screen as the "auth" extra, types it
 * and waits for the password screen. setPassword then submits matching passwords. loginAnswer
 * relaunches the login screen and returns the server's reply, which shows what the server now
 * holds for a phone. Sent codes are read from the "smsCodes" map on the object Host.server
 * returns.
 */
package com.bralevo.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Phone, code and password screens from the register screen; returns the password screen. */
    private static InputPassActivity toPasswordScreen(Host host, RegisterActivity register, String phone) throws Exception {
        ((EditText) register.findViewById(R.id.register_phone_edit)).setText(phone);
        host.tap(register.findViewById(R.id.register_getauth_btn));
        host.waitFor("the code screen", () -> host.screen(InputAuthActivity.class) != null);
        InputAuthActivity auth = host.screen(InputAuthActivity.class);
        assertEquals(phone, ((TextView) auth.findViewById(R.id.input_phone_txt)).getText().toString());
        // The code screen receives the expected code in its "auth" extra, so typing exactly that
        // value gets past the check.
        String code = auth.getIntent().getStringExtra("auth");
        set(host, auth, R.id.input_auth_edit, code);
        host.waitFor("the password screen", () -> host.screen(InputPassActivity.class) != null);
        return host.screen(InputPassActivity.class);
    }

    /**
     * Returns the dialog text raised by typing into the given box. The reset first keeps an older
     * dialog from being returned as this one's answer.
     */
    private static String set(Host host, android.app.Activity screen, int id, String text) throws Exception {
        ShadowDialog.reset();
        host.type((EditText) screen.findViewById(id), text);
        return Host.dialog();
    }

    /**
     * The same value in both boxes passes the match check. Waiting for the screen to finish
     * confirms the server took the password.
     */
    private static void setPassword(Host host, InputPassActivity pass, String password) throws Exception {
        passAnswer(host, pass, password, password);
        host.waitFor("the password saved", pass::isFinishing);
    }

    private static RegisterActivity openRegister(Host host, int link, String type) throws Exception {
        LogoinActivity login = host.launch(LogoinActivity.class);
        host.tap(login.findViewById(link));
        RegisterActivity register = host.screen(RegisterActivity.class);
        // The "type" extra tells RegisterActivity which flow it runs: the register link passes "4"
        // and the forgotten-password link passes "2", as the tests below assert.
        assertEquals(type, register.getIntent().getStringExtra("type"));
        return register;
    }

    private static String loginAnswer(Host host, String phone, String password) throws Exception {
        LogoinActivity login = host.launch(LogoinActivity.class);
        LoginTest.login(host, login, phone, password);
        return host.waitForDialog();
    }

    @Test
    public void registeringMakesAnAccountThatLogsIn() throws Exception {
        Host host = new Host();
        RegisterActivity register = openRegister(host, R.id.login_register_txt, "4");
        InputPassActivity pass = toPasswordScreen(host, register, "13700000009");
        setPassword(host, pass, "abcdef");
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getIsLog());
        assertNotEquals("", prefs.getUserId());
        // The fresh account gets the not-a-coach refusal rather than the wrong-password one, which
        // proves the phone and password now exist on the server.
        assertEquals("the new account has no coach yet", "请先注册为教练", loginAnswer(host, "13700000009", "abcdef"));
    }

    @Test
    public void theRegisterScreensCheckWhatIsTyped() throws Exception {
        Host host = new Host();
        RegisterActivity register = host.launch(RegisterActivity.class,
                new android.content.Intent().putExtra("type", "4"));
        // The agree image starts checked, so this first click unchecks it and the code request is
        // refused with the please-read message. The second click checks it again.
        register.findViewById(R.id.register_agree_img).performClick();
        host.tap(register.findViewById(R.id.register_getauth_btn));
        assertEquals(register.getString(R.string.please_read), Host.dialog());
        register.findViewById(R.id.register_agree_img).performClick();
        // Without this reset, the please-read dialog would still count as the latest one.
        ShadowDialog.reset();
        host.tap(register.findViewById(R.id.register_getauth_btn));
        assertEquals(register.getString(R.string.phone_error), Host.dialog());

        ((EditText) register.findViewById(R.id.register_phone_edit)).setText("13700000008");
        host.tap(register.findViewById(R.id.register_getauth_btn));
        host.waitFor("the code screen", () -> host.screen(InputAuthActivity.class) != null);
        InputAuthActivity auth = host.screen(InputAuthActivity.class);
        TextView resend = auth.findViewById(R.id.input_resend_txt);
        // After one second the resend label must show a two-digit count beginning with 5, and it
        // keeps the default colour while it cannot be tapped.
        host.idleFor(1000);
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("重新发送\\(5\\d\\)"));
        assertEquals("not tappable yet", auth.getResources().getColor(R.color.text_default), resend.getCurrentTextColor());
        @SuppressWarnings("unchecked")
        Map<String, String> sent = (Map<String, String>) Host.get(Host.server(), "smsCodes");
        // Overwriting the stored code with "none" lets the test detect when a resend writes a
        // fresh code for this phone.
        sent.put("13700000008", "none");
        // Idling a full minute runs the countdown out, so the resend label accepts a tap.
        host.idleFor(60000);
        host.tap(resend);
        host.waitFor("a new code on resend", () -> !"none".equals(sent.get("13700000008")));
        Host.settle();
        String code = sent.get("13700000008");
        // The screen's "auth" field must now hold the resent code, not the first one.
        assertEquals("the screen checks the new code", code, Host.get(auth, "auth"));
        // Builds a wrong code from the first three characters plus the fourth digit raised by one
        // modulo ten. For example, 1234 becomes 1235 and 4569 becomes 4560. This relies on the
        // code having a digit in fourth place.
        String wrong = code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10);
        assertEquals(auth.getString(R.string.auth_error), set(host, auth, R.id.input_auth_edit, wrong));
        set(host, auth, R.id.input_auth_edit, code);
        host.waitFor("the password screen", () -> host.screen(InputPassActivity.class) != null);

        InputPassActivity pass = host.screen(InputPassActivity.class);
        // The checks are tried in order: empty, five characters (too short), then two entries that
        // differ.
        assertEquals(pass.getString(R.string.please_input_pass), passAnswer(host, pass, "", ""));
        assertEquals(pass.getString(R.string.pass_size), passAnswer(host, pass, "12345", "12345"));
        assertEquals(pass.getString(R.string.pass_not_equally), passAnswer(host, pass, "123456", "123457"));
    }

    /**
     * Fills both password boxes, taps OK and returns the dialog text. The reset keeps an earlier
     * dialog out of the answer.
     */
    private static String passAnswer(Host host, InputPassActivity pass, String first, String second) throws Exception {
        ShadowDialog.reset();
        ((EditText) pass.findViewById(R.id.pass_pass_edit)).setText(first);
        ((EditText) pass.findViewById(R.id.pass_twopass_edit)).setText(second);
        host.tap(pass.findViewById(R.id.pass_ok_btn));
        return Host.dialog();
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        Host host = new Host();
        RegisterActivity register = openRegister(host, R.id.login_forgetpass_txt, "2");
        // This phone already exists with password 123456. After the reset the new password gets
        // the not-a-coach reply, and the old one must fail.
        setPassword(host, toPasswordScreen(host, register, "13800000002"), "abcdef");
        assertEquals("the new password is right", "请先注册为教练", loginAnswer(host, "13800000002", "abcdef"));
        assertEquals("手机号或密码错误", loginAnswer(host, "13800000002", "123456"));
    }

    @Test
    public void theMineTabChangesThePassword() throws Exception {
        Host host = new Host();
        // Sets the logged-in flag directly instead of logging in through the screen.
        SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication()).setIsLog(true);
        MainActivity main = host.launch(MainActivity.class);
        host.tap(main.findViewById(R.id.mine_pass_txt));
        RegisterActivity register = host.screen(RegisterActivity.class);
        // The password-change flow reuses RegisterActivity, which shows its own title here.
        assertEquals("修改密码", ((TextView) register.findViewById(R.id.title_content_textview)).getText().toString());
        setPassword(host, toPasswordScreen(host, register, "13800000001"), "newpass1");
        LogoinActivity login = host.launch(LogoinActivity.class);
        // The login screen finishing proves the server stored the new password for this coach.
        LoginTest.login(host, login, "13800000001", "newpass1");
        host.waitFor("the login", login::isFinishing);
    }

    @Test
    public void theTermsOpenFromTheRegisterScreenAndClose() throws Exception {
        Host host = new Host();
        RegisterActivity register = host.launch(RegisterActivity.class,
                new android.content.Intent().putExtra("type", "4"));
        // Both the terms text and the privacy image open the same terms screen, and its back
        // button finishes it.
        for (int id : new int[]{R.id.register_agree_txt, R.id.register_privacy_policy_img}) {
            host.tap(register.findViewById(id));
            UsageActivity usage = host.screen(UsageActivity.class);
            assertEquals("使用条款及隐私协议", ((TextView) usage.findViewById(R.id.title_content_textview)).getText().toString());
            host.tap(usage.findViewById(R.id.title_left_textview));
            assertTrue(usage.isFinishing());
        }
    }

    @Test
    public void bindingADrivingSchoolMakesTheUserItsCoach() throws Exception {
        Host host = new Host();
        // This account is not a coach yet; binding below must store coach c2 and its school.
        assertEquals("请先注册为教练", loginAnswer(host, "13800000002", "123456"));
        BindActivity bind = host.launch(BindActivity.class);
        EditText phone = bind.findViewById(R.id.bind_phone_edit);
        // A ten-digit phone fails the check before any code is sent.
        phone.setText("1390000000");
        ShadowDialog.reset();
        host.tap(bind.findViewById(R.id.bind_send_btn));
        assertEquals(bind.getString(R.string.phone_error), Host.dialog());
        phone.setText("13900000003");
        set(host, bind, R.id.bind_auth_edit, "12");
        host.tap(bind.findViewById(R.id.bind_submit_btn));
        assertEquals("验证码有误", Host.dialog());

        ShadowDialog.reset();
        host.tap(bind.findViewById(R.id.bind_send_btn));
        assertEquals("验证码已发送,请查收", host.waitForDialog());
        // Reads the code the server recorded for this phone, so the submit sends exactly what the
        // server expects.
        String code = ((Map<?, ?>) Host.get(Host.server(), "smsCodes")).get("13900000003").toString();
        set(host, bind, R.id.bind_auth_edit, code);
        host.tap(bind.findViewById(R.id.bind_submit_btn));
        host.waitFor("the bound screen", () -> host.screen(BindSucceedActivity.class) != null);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("c2", prefs.getCoachId());
        assertEquals("阳光驾校", prefs.getSchoolName());
        BindSucceedActivity done = host.screen(BindSucceedActivity.class);
        host.tap(done.findViewById(R.id.binds_start_btn));
        assertTrue(done.isFinishing());
    }
}
