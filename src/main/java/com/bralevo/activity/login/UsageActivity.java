/*
 * Shows the terms of use and privacy agreement under a fixed title, with a back link that closes
 * the screen.
 */
package com.bralevo.activity.login;

import android.view.View;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

import org.kymjs.kjframe.ui.BindView;

public class UsageActivity extends BaseActivity {
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_usage);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_left_textview.setVisibility(View.VISIBLE);
		title_left_textview.setText("返回");
		title_content_textview.setText("使用条款及隐私协议");
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Only the back link is handled here; every click still passes through the base class
		// handler called above.
		switch (v.getId()) {
		case R.id.title_left_textview:
			finishActivity();
			break;
		}
	}
}
