package com.bralevo.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.bralevo.Host;
import com.bralevo.activity.login.AdActivity;
import com.bralevo.activity.login.LogoinActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    private static void waitForAds(Host host, AdActivity ad) throws InterruptedException {
        ViewPager pager = ad.findViewById(R.id.vp_advertising);
        host.waitFor("the ads", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    @Test
    public void requestsWithAnUnknownOrExpiredTokenAreRepeatedWithANewOne() throws Exception {
        Host host = new Host();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.setToken("no-such-token");
        waitForAds(host, host.launch(AdActivity.class));
        String first = prefs.getToken();
        assertNotEquals("no-such-token", first);

        Host.server().expireTokens();
        waitForAds(host, host.launch(AdActivity.class));
        assertNotEquals("an expired token is replaced", first, prefs.getToken());
    }

    @Test
    public void aBadSignatureShowsTheServersMessage() throws Exception {
        Host host = new Host();
        String secret = StaticConst.appSecret;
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
