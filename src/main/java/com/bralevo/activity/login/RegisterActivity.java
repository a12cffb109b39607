/*
 * Phone-entry screen shared by several flows, chosen by the "type" extra, that asks the server to
 * send an SMS code. Before getAuth posts the request, the user must keep the agreement box ticked
 * and enter an 11-character number that Utils.isMobile accepts. When the reply arrives, showResult
 * opens InputAuthActivity and passes on the phone, the server's obligate value as "auth" and the
 * same type. The flow type therefore travels unchanged to the later screens.
 */
package com.bralevo.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.util.Utils;

import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

public class RegisterActivity extends BaseActivity {

	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(id = R.id.register_phone_edit, click = false)
	private EditText register_phone_edit;
	@BindView(id = R.id.register_getauth_btn, click = true)
	private Button register_getauth_btn;

	@BindView(id = R.id.register_agree_img, click = true)
	private ImageView register_agree_img;
	@BindView(id = R.id.register_agree_txt, click = true)
	private TextView register_agree_txt;

	@BindView(id = R.id.register_edit_clean_img, click = true)
	private ImageView register_edit_clean_img;

	@BindView(id = R.id.register_privacy_policy_img, click = true)
	private TextView register_privacy_policy_img;

	/**
	 * Starts true, so the agreement counts as accepted until the user taps the tick image.
	 */
	private boolean isAgree = true;
	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	private String type;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_register);
		mIntent = getIntent();
		type = mIntent.getStringExtra("type");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle();
		setPhoneEditChange();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.register_edit_clean_img:
			register_phone_edit.setText("");
			break;
		case R.id.register_agree_img:
			// Each tap flips the flag and swaps the image: gouxuan is shown when not agreed and
			// gouxuan_lan when agreed.
			if (isAgree) {
				isAgree = false;
				register_agree_img.setImageDrawable(getResources().getDrawable(
						R.drawable.gouxuan));
			} else {
				isAgree = true;
				register_agree_img.setImageDrawable(getResources().getDrawable(
						R.drawable.gouxuan_lan));
			}
			break;
		case R.id.register_agree_txt:
			// The agreement text and the privacy link both open the same terms screen.
			showActivity(RegisterActivity.this, UsageActivity.class, true);
			break;
		case R.id.register_privacy_policy_img:
			showActivity(RegisterActivity.this, UsageActivity.class, true);
			break;
		case R.id.register_getauth_btn:
			getInputVerify();
			break;
		case R.id.title_left_textview:
			finishActivity();
			break;
		}
	}

	/**
	 * 设置标题
	 */
	private void setTitle() {
		title_left_textview.setVisibility(View.VISIBLE);
		title_left_textview.setText("返回");
		// Type "1" shows the register title and "2" the password-change title. Every other value,
		// such as "4" from the login screen or "6" from third-party login, shows the phone-entry
		// title.
		if (type.equals("1")) {
			title_content_textview.setText(getResources().getString(
					R.string.register));
		} else if (type.equals("2")) {
			title_content_textview.setText("修改密码");
		} else {
			title_content_textview.setText("输入手机号");
		}
	}

	/**
	 * 验证是否输入手机号
	 */
	private void getInputVerify() {
		if (isAgree) {
			if (register_phone_edit.getText().toString().length() == 11) {
				// 验证手机号是否正确
				if (Utils.isMobile(register_phone_edit.getText().toString())) {
					// 获取验证码
					getAuth();
				} else {
					initMessage(getResources().getString(R.string.phone_error),
							RegisterActivity.this, false);
				}
			} else {
				initMessage(getResources().getString(R.string.phone_error),
						RegisterActivity.this, false);
			}
		} else {
			initMessage(getResources().getString(R.string.please_read),
					RegisterActivity.this, false);
		}
	}

	/**
	 * 设置用户名输入监听，让X显示出来
	 */
	private void setPhoneEditChange() {
		register_phone_edit.addTextChangedListener(new TextWatcher() {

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
				if (register_phone_edit.getText().toString().length() > 0) {
					register_edit_clean_img.setVisibility(View.VISIBLE);
				} else {
					register_edit_clean_img.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * 获取验证码
	 */
	private void getAuth() {
		TreeMap<String, String> maps = new TreeMap<String, String>();
		maps.put("access_token", preferencesUtil.getToken());
		// The type is sent unchanged, so the server can tell registration, password change and
		// third-party flows apart.
		maps.put("type", type);
		maps.put("dev_type", "2");
		maps.put("mobile", register_phone_edit.getText().toString());
		Controller controller = new Controller();
		controller.onPost(RegisterActivity.this, this, true, true, false,
				new HttpQry(UrlPath.Auth_URL_ID,
						UrlPath.Auth_URL, maps, null), false,
				false);
	}

	@Override
	public void showResult(int requestCode, Object object) {
		if (requestCode == UrlPath.Auth_URL_ID) {
			CommonalityModel models = (CommonalityModel) object;
			mIntent = new Intent(this, InputAuthActivity.class);
			// The phone is read from the box again when the reply arrives, so any text edited
			// after sending is what gets passed on.
			mIntent.putExtra("phone", register_phone_edit.getText().toString());
			mIntent.putExtra("auth", models.getObligate());
			mIntent.putExtra("type", type);
			showActivity(this, mIntent, false);

		}
	}
}
