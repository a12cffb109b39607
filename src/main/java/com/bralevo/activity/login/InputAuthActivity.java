/*
 * Receives a phone number, an expected code and a type from the intent. It shows the phone and
 * starts a 60-second countdown that must end before a new code can be requested. As the user
 * types, a watcher mirrors up to four characters into separate boxes and hides the placeholder
 * view at each filled position. On the fourth character the text is compared with the expected
 * code: a match opens InputPassActivity, and a mismatch shows an error. A resend restarts the
 * countdown and posts a new request, whose answer replaces the expected code.
 */
package com.bralevo.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.model.CommonalityModel;

import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

/**
 * 输入验证码界面
 * */

public class InputAuthActivity extends BaseActivity {
	@BindView(id = R.id.input_phone_txt)
	private TextView input_phone_txt;
	@BindView(id = R.id.input_auth_edit)
	private EditText input_auth_edit;
	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	@BindView(id = R.id.input_one_view)
	private View input_one_view;
	@BindView(id = R.id.input_two_view)
	private View input_two_view;
	@BindView(id = R.id.input_three_view)
	private View input_three_view;
	@BindView(id = R.id.input_four_view)
	private View input_four_view;
	@BindView(id = R.id.input_one_txt)
	private TextView input_one_txt;
	@BindView(id = R.id.input_two_txt)
	private TextView input_two_txt;
	@BindView(id = R.id.input_three_txt)
	private TextView input_three_txt;
	@BindView(id = R.id.input_four_txt)
	private TextView input_four_txt;
	@BindView(id = R.id.input_resend_txt, click = true)
	private TextView input_resend_txt;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	private TimeCount timeCount;
	/**
	 * Becomes true when the 60-second timer finishes; the resend label only responds to taps after
	 * that.
	 */
	private boolean isEnd = false;
	private int editTextsize = 0;
	private String editTextString = "";
	private String phone;
	/**
	 * The code to compare against. It starts as the intent's auth extra and is replaced by the
	 * obligate value of each resend answer.
	 */
	private String auth;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_inputauth);
		mIntent = getIntent();
		phone = mIntent.getStringExtra("phone");
		auth = mIntent.getStringExtra("auth");
		// 60 s in total with a tick each second; the resend label counts down from here.
		timeCount = new TimeCount(60000, 1000);
		timeCount.start();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle();
		input_phone_txt.setText(phone);
		setEditTextListener();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.input_resend_txt: // 重新发送
			// Taps while the countdown runs are ignored. A resend clears the flag, restarts the 60
			// seconds, restores the default colour and requests a new code.
			if (isEnd) {
				isEnd = false;
				timeCount.start();
				input_resend_txt.setTextColor(getResources().getColor(
						R.color.text_default));
				getAuth();
			}
			break;
		case R.id.title_left_textview: // 登陆
			finishActivity();
			break;
		default:
			break;
		}
	}

	private void setTitle() {
		title_left_textview.setVisibility(View.VISIBLE);
		title_left_textview.setText(getResources().getString(R.string.login));
		title_content_textview.setText(getResources().getString(
				R.string.input_pass));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer from calling back into the labels after the activity is
		// destroyed.
		timeCount.cancel();
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Allows resending again and shows the plain label in blue.
			isEnd = true;
			input_resend_txt.setText(getResources().getString(R.string.resend));
			input_resend_txt.setTextColor(getResources().getColor(R.color.blue));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows the whole seconds left, e.g. 59999 ms gives "(59)" after the resend text.
			input_resend_txt.setText(getResources().getString(R.string.resend)
					+ "(" + millisUntilFinished / 1000 + ")");
		}
	}

	/**
	 * 监听验证码输入并逐位显示, 输满4位后校验
	 * */
	private void setEditTextListener() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		input_auth_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// For each length up to four, the placeholder view of every filled position is
				// hidden and its character shown. For example, "73" hides the first two views and
				// fills the first two boxes.
				editTextsize = input_auth_edit.getText().length();
				editTextString = input_auth_edit.getText().toString();
				switch (editTextsize) {
				case 0:
					input_one_view.setVisibility(View.VISIBLE);
					input_two_view.setVisibility(View.VISIBLE);
					input_three_view.setVisibility(View.VISIBLE);
					input_four_view.setVisibility(View.VISIBLE);
					input_one_txt.setText("");
					input_two_txt.setText("");
					input_three_txt.setText("");
					input_four_txt.setText("");
					break;
				case 1:
					input_one_view.setVisibility(View.INVISIBLE);
					input_two_view.setVisibility(View.VISIBLE);
					input_three_view.setVisibility(View.VISIBLE);
					input_four_view.setVisibility(View.VISIBLE);
					input_one_txt.setText(editTextString);
					input_two_txt.setText("");
					input_three_txt.setText("");
					input_four_txt.setText("");
					break;
				case 2:
					input_one_view.setVisibility(View.INVISIBLE);
					input_two_view.setVisibility(View.INVISIBLE);
					input_three_view.setVisibility(View.VISIBLE);
					input_four_view.setVisibility(View.VISIBLE);
					input_one_txt.setText(editTextString.substring(0, 1));
					input_two_txt.setText(editTextString.substring(1, 2));
					input_three_txt.setText("");
					input_four_txt.setText("");
					break;
				case 3:
					input_one_view.setVisibility(View.INVISIBLE);
					input_two_view.setVisibility(View.INVISIBLE);
					input_three_view.setVisibility(View.INVISIBLE);
					input_four_view.setVisibility(View.VISIBLE);
					input_one_txt.setText(editTextString.substring(0, 1));
					input_two_txt.setText(editTextString.substring(1, 2));
					input_three_txt.setText(editTextString.substring(2, 3));
					input_four_txt.setText("");
					break;
				case 4:
					input_one_view.setVisibility(View.INVISIBLE);
					input_two_view.setVisibility(View.INVISIBLE);
					input_three_view.setVisibility(View.INVISIBLE);
					input_four_view.setVisibility(View.INVISIBLE);
					input_one_txt.setText(editTextString.substring(0, 1));
					input_two_txt.setText(editTextString.substring(1, 2));
					input_three_txt.setText(editTextString.substring(2, 3));
					input_four_txt.setText(editTextString.substring(3, 4));
					// The check runs only when the fourth character arrives; lengths above four
					// match no case and do nothing.
					isAuth(editTextString);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 重新获取验证码
	 */
	private void getAuth() {
		TreeMap<String, String> maps = new TreeMap<String, String>();
		maps.put("access_token", preferencesUtil.getToken());
		// Reuses the type extra this screen was opened with.
		maps.put("type", getIntent().getStringExtra("type"));
		maps.put("dev_type", "2");
		maps.put("mobile", phone);
		new Controller().onPost(this, this, true, true, false,
				new HttpQry(UrlPath.Auth_URL_ID, UrlPath.Auth_URL, maps, null), false, false);
	}

	@Override
	public void showResult(int requestCode, Object object) {
		if (requestCode == UrlPath.Auth_URL_ID) {
			// Only the code request is handled; its value replaces auth, so later checks compare
			// against the newest code.
			auth = ((CommonalityModel) object).getObligate();
		}
	}

	private void isAuth(String str) {
		// The comparison is done locally against auth. A null auth never matches, so the error
		// message shows.
		if (str.equals(auth)) {
			// On a match, the phone, the typed code and the type extra are passed on to
			// InputPassActivity.
			mIntent = new Intent(this, InputPassActivity.class);
			mIntent.putExtra("phone", phone);
			mIntent.putExtra("auth", str);
			mIntent.putExtra("type", getIntent().getStringExtra("type"));
			showActivity(this, mIntent, false);
		} else {
			initMessage(getResources().getString(R.string.auth_error), this,
					false);
		}
	}
}
