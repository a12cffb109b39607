/*
 * Shows a static screen whose title bar has a visible back label and a fixed heading, and closes
 * itself when that back label is tapped; it loads no data.
 */
package com.bralevo.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

import org.kymjs.kjframe.ui.BindView;

public class MyCashActivity extends BaseActivity {

	@BindView(click = true, id = R.id.title_left_textview)
	private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;

	@Override
	public void setRootView() {

		super.setRootView();
		setContentView(R.layout.activity_cash);
	}

	@Override
	public void initWidget() {

		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("请关注并绑定");
	}

	@Override
	public void widgetClick(View v) {

		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_left_textview:

			// The back label is the only click-bound view, so this is the only case that does
			// anything.
			finishActivity();
			break;

		default:
			break;
		}
	}
}
