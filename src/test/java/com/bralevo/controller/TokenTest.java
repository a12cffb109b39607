/*
 * Checks how requests recover from token failures. An unknown or expired stored token must be
 * replaced. Two screens whose requests fail while a new token is pending must each still get their
 * own data. A wrong app secret must show the server's own message. The last two tests restore
 * shared settings in finally blocks.
 */
package com.bralevo.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.bralevo.Host;
import com.bralevo.activity.login.AdActivity;
import com.bralevo.activity.login.LogoinActivity;
import com.bralevo.activity.message.MessageActivity;
import com.bralevo.activity.task.TaskActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    /**
     * Two pages in the pager mean the ads request went through, which the tests take as proof that
     * the token was accepted.
     */
    private static void waitForAds(Host host, AdActivity ad) throws InterruptedException {
        ViewPager pager = ad.findViewById(R.id.vp_advertising);
        host.waitFor("the ads", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    @Test
    public void requestsWithAnUnknownOrExpiredTokenAreRepeatedWithANewOne() throws Exception {
        Host host = new Host();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication());
        // The server never issued this token, so the first request fails and must be repeated with
        // a new one; the stored value changing proves that happened.
        prefs.setToken("no-such-token");
        waitForAds(host, host.launch(AdActivity.class));
        String first = prefs.getToken();
        assertNotEquals("no-such-token", first);

        // Every token issued so far now counts as expired, so the second launch has to replace the
        // token again.
        Host.server().expireTokens();
        waitForAds(host, host.launch(AdActivity.class));
        assertNotEquals("an expired token is replaced", first, prefs.getToken());
    }

    @Test
    public void twoScreensWhoseRequestsFailInTurnEachGetTheirOwnData() throws Exception {
        Host host = new Host();
        Host.loginCoach();
        waitForAds(host, host.launch(AdActivity.class));
        Host.server().expireTokens();
        // Token requests are held back, so both screens' requests fail and wait on a new token.
        // Controller.tokenActivity is expected to move from the task screen to the message screen,
        // yet both screens must load once the hold ends.
        Host.server().holdTokens(true);
        try {
            TaskActivity tasks = host.launch(TaskActivity.class);
            host.waitFor("the tasks' failure", () -> Controller.tokenActivity == tasks);
            host.step();
            MessageActivity messages = host.launch(MessageActivity.class);
            host.waitFor("the messages' failure", () -> Controller.tokenActivity == messages);
            Host.server().holdTokens(false);
            ListView types = messages.findViewById(R.id.message_list);
            host.waitFor("the message types", () -> types.getChildCount() == 3);
            ListView cards = tasks.findViewById(R.id.task_list);
            host.waitFor("the task cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 10);
        } finally {
            // The hold is released even when an assertion fails, so later token requests are not
            // left blocked.
            Host.server().holdTokens(false);
        }
    }

    @Test
    public void aBadSignatureShowsTheServersMessage() throws Exception {
        Host host = new Host();
        String secret = StaticConst.appSecret;
        // A wrong secret yields a signature the server rejects; restoring it in finally keeps this
        // shared static correct for later tests.
        StaticConst.appSecret = "not-the-secret";
        try {
            LogoinActivity login = host.launch(LogoinActivity.class);
            ((EditText) login.findViewById(R.id.login_phone_edit)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login_pass_edit)).setText("123456");
            login.findViewById(R.id.login_log_btn).performClick();
            assertEquals("签名错误", host.waitForDialog());
        } finally {
            StaticConst.appSecret = secret;
        }
    }
}
