/*
 * Confirmation screen shown after binding; it sets its title and closes itself when the start
 * button is tapped.
 */
package com.bralevo.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

import org.kymjs.kjframe.ui.BindView;

public class BindSucceedActivity extends BaseActivity {
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(id = R.id.binds_start_btn, click = true)
	private Button binds_start_btn;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_bind_succeed);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_content_textview.setText("绑定驾校");
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.binds_start_btn:
			// Only this screen is finished; the button opens nothing else.
			finishActivity();
			break;
		default:
			break;
		}
	}
}
