/*
 * Shows one message's time and content, taken from the "time" and "content" extras put by
 * MessageItemActivity's row click, under a fixed title; the back button in the title bar finishes
 * it.
 */
package com.bralevo.activity.message;

import android.view.View;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

import org.kymjs.kjframe.ui.BindView;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	
	@BindView(id = R.id.message_d_time_txt)
	private TextView message_d_time_txt;
	@BindView(id = R.id.message_d_content_txt)
	private TextView message_d_content_txt;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_message_d);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("消息详情");
		
		// The extras are read in initWidget because the bound TextViews are only available from
		// this point on.
		message_d_time_txt.setText(getIntent().getStringExtra("time"));
		message_d_content_txt.setText(getIntent().getStringExtra("content"));
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_left_textview:
			finishActivity();
			break;
		default:
			break;
		}
	}

}
