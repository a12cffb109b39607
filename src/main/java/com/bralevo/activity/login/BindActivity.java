/*
 * Binds the user's phone number using an SMS code. The user types an 11-digit phone number,
 * requests a code, and types that code into a field; a watcher mirrors each character into one of
 * four boxes and keeps the text in editTextString. Submitting checks the lengths and posts the
 * token, code and phone. Both requests answer through showResult. For the bind call it saves the
 * returned user profile into preferences, marks the user logged in and opens BindSucceedActivity.
 */
package com.bralevo.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class BindActivity extends BaseActivity {
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	@BindView(id = R.id.bind_phone_edit, click = true)
	private EditText bind_phone_edit;
	@BindView(id = R.id.bind_auth_edit)
	private EditText bind_auth_edit;
	@BindView(id = R.id.bind_one_txt)
	private TextView bind_one_txt;
	@BindView(id = R.id.bind_two_txt)
	private TextView bind_two_txt;
	@BindView(id = R.id.bind_three_txt)
	private TextView bind_three_txt;
	@BindView(id = R.id.bind_four_txt)
	private TextView bind_four_txt;
	@BindView(id = R.id.bind_amend_btn, click = true)
	private Button bind_amend_btn;
	@BindView(id = R.id.bind_send_btn, click = true)
	private Button bind_send_btn;
	@BindView(id = R.id.bind_submit_btn, click = true)
	private Button bind_submit_btn;

	/**
	 * The watcher keeps these up to date with the code field's length and text; setBind reads
	 * editTextString rather than the field itself.
	 */
	private int editTextsize = 0;
	private String editTextString = "";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_bind);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_left_textview.setText("取消");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("绑定驾校");

		setEditTextListener();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {

		case R.id.title_left_textview: // 左边按钮
			finishActivity();
			break;
		case R.id.bind_amend_btn: // 修改
			// Clears the phone field so a different number can be typed.
			bind_phone_edit.setText("");
			break;
		case R.id.bind_send_btn: // 获取验证码
			getInputVerify();
			break;
		case R.id.bind_submit_btn: // 确认绑定
			setBind();
			break;
		default:
			break;
		}
	}

	private void setBind() {
		// Only lengths are checked here: 11 characters of phone and exactly 4 of code. The
		// Utils.isMobile check runs only when a code is requested.
		if (bind_phone_edit.length() != 11) {
			initMessage(getResources().getString(R.string.phone_error), this,
					false);
		} else if (editTextString.length() != 4) {
			initMessage("验证码有误", this, false);
		} else {
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			treeMap.put("access_token", preferencesUtil.getToken());
			treeMap.put("sms_code", editTextString);
			treeMap.put("mobile", bind_phone_edit.getText().toString());
			// A successful bind answers in showResult with Bind_URL_ID.
			new Controller().onPost(this, this, true, true, false,
					new HttpQry(UrlPath.Bind_URL_ID,
							UrlPath.Bind_URL, treeMap, null), false, false);
		}

	}

	private void getInputVerify() {
		// A wrong length and a number that Utils.isMobile rejects both show the same phone_error
		// message.
		if (bind_phone_edit.getText().toString().length() == 11) {
			if (Utils.isMobile(bind_phone_edit.getText().toString())) {
				getAuth();
			} else {
				initMessage(getResources().getString(R.string.phone_error),
						this, false);
			}
		} else {
			initMessage(getResources().getString(R.string.phone_error), this,
					false);
		}
	}

	private void getAuth() {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		// The code request sends type "6" and dev_type "2" with the typed phone. Its answer is
		// only acknowledged with a message in showResult.
		treeMap.put("type", "6");
		treeMap.put("dev_type", "2");
		treeMap.put("mobile", bind_phone_edit.getText().toString());
		new Controller().onPost(this, this, true, true, false, new HttpQry(
				UrlPath.Auth_URL_ID,
				UrlPath.Auth_URL, treeMap, null), false,
				false);
	}

	@Override
	public void showResult(int type, Object object) {
		// The two request ids are handled independently, and any other id is ignored.
		if (type == UrlPath.Auth_URL_ID) {
			initMessage("验证码已发送,请查收", this, false);
		}
		if (type == UrlPath.Bind_URL_ID) {
			CommonalityModel commonalityModel = (CommonalityModel) object;
			// Each profile field of the returned user model is copied into preferences before the
			// success screen opens.
			preferencesUtil.setIsLog(true);
			preferencesUtil.setUserId(commonalityModel.getUserModel()
					.getUser_id());
			preferencesUtil.setUserName(commonalityModel.getUserModel()
					.getUser_name());
			preferencesUtil.setUserType(commonalityModel.getUserModel()
					.getUser_type());
			preferencesUtil.setStudentId(commonalityModel.getUserModel()
					.getStudent_id());
			preferencesUtil.setStudentName(commonalityModel.getUserModel()
					.getStudent_name());
			preferencesUtil.setSchoolId(commonalityModel.getUserModel()
					.getSchool_id());
			preferencesUtil.setStudentPic(commonalityModel.getUserModel()
					.getStudent_pic());
			preferencesUtil.setSchoolName(commonalityModel.getUserModel()
					.getSchool_name());
			preferencesUtil.setStudentBindStatus(commonalityModel
					.getUserModel().getStudent_bind_status());
			preferencesUtil.setCoachId(commonalityModel.getUserModel()
					.getCoach_id());
			preferencesUtil.setCoachName(commonalityModel.getUserModel()
					.getCoach_name());
			mIntent = new Intent(this, BindSucceedActivity.class);
			BaseActivity.showActivity(this, mIntent, false);
		}
	}

	private void setEditTextListener() {
		// Asks for the soft keyboard to be shown when the window gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		bind_auth_edit.addTextChangedListener(new TextWatcher() {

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
				// Each change redraws all four boxes from the whole text, e.g. "12" puts 1 and 2
				// in the first two boxes and clears the last two.
				editTextsize = bind_auth_edit.getText().length();
				editTextString = bind_auth_edit.getText().toString();
				switch (editTextsize) {
				case 0:
					bind_one_txt.setText("");
					bind_two_txt.setText("");
					bind_three_txt.setText("");
					bind_four_txt.setText("");
					break;
				case 1:
					bind_one_txt.setText(editTextString);
					bind_two_txt.setText("");
					bind_three_txt.setText("");
					bind_four_txt.setText("");
					break;
				case 2:
					bind_one_txt.setText(editTextString.substring(0, 1));
					bind_two_txt.setText(editTextString.substring(1, 2));
					bind_three_txt.setText("");
					bind_four_txt.setText("");
					break;
				case 3:
					bind_one_txt.setText(editTextString.substring(0, 1));
					bind_two_txt.setText(editTextString.substring(1, 2));
					bind_three_txt.setText(editTextString.substring(2, 3));
					bind_four_txt.setText("");
					break;
				case 4:
					bind_one_txt.setText(editTextString.substring(0, 1));
					bind_two_txt.setText(editTextString.substring(1, 2));
					bind_three_txt.setText(editTextString.substring(2, 3));
					bind_four_txt.setText(editTextString.substring(3, 4));
					break;
				// More than four characters matches no case, so the boxes keep their last state.
				// editTextString still holds the longer text, which setBind then rejects.
				default:
					break;
				}
			}
		});
	}
}
