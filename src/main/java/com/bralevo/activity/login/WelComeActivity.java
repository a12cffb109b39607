/*
 * Splash screen that waits 2000 ms, then opens AdActivity and forwards any "pushType" extra it was
 * started with.
 */
package com.bralevo.activity.login;

import android.content.Intent;
import android.os.Handler;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

public class WelComeActivity extends BaseActivity {
	@Override
	public void setRootView() {
		super.setRootView();
		isScrollerFinish = false;// 设置滑动判断标记默认为false
		setContentView(R.layout.activity_welcome);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 延时后跳转到广告页，并传递推送类型
				Intent intent = new Intent(WelComeActivity.this,
						AdActivity.class);
				String pushType = getIntent().getStringExtra("pushType");
				// Copied only when present, so AdActivity gets no extra at all rather than a null
				// one.
				if (pushType != null) {
					intent.putExtra("pushType", pushType);
				}
				showActivity(WelComeActivity.this, intent, false);
			}
		}, 2000);

	}

}
