/*
 * Shows a static screen whose header text comes from the "title" intent extra and whose image is
 * chosen by that title. The back button is its only interactive part.
 */
package com.bralevo.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

import org.kymjs.kjframe.ui.BindView;

public class MyIndentActivity extends BaseActivity {
	@BindView(id = R.id.myindent_img) private ImageView myindent_img;
	@BindView(id = R.id.title_content_textview) private TextView title_content_textview;
	@BindView(click = true, id = R.id.title_left_textview) private TextView title_left_textview;
	private String title;
	@Override public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_myindent);
		// The title is read here, before initWidget runs. It must be present, because initWidget
		// calls equals on it.
		title = getIntent().getStringExtra("title");
	}
	@Override public void initWidget() {
		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText(title);
		// Only the exact title "商务任务" shows the task image; any other title shows the generalize
		// image.
		if (title.equals("商务任务")) {
			myindent_img.setImageDrawable(getResources().getDrawable(R.drawable.task));
		} else {
			myindent_img.setImageDrawable(getResources().getDrawable(R.drawable.generalize));
		}
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.title_left_textview:
				finishActivity();
				break;
		}
	}
}
