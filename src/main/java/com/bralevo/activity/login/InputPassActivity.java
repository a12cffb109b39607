/*
 * Collects and confirms a new password, then posts it to the registration endpoint along with the
 * phone number, SMS code, flow type and device details. The phone, code and type come from extras
 * on the launching intent, which setRootView reads before any click can happen. When the server
 * answers, showResult copies the returned user fields into preferencesUtil and clears the shared
 * StaticConst.openid. It then closes the screen and broadcasts StaticConst.get_coach_info so that
 * listeners can reload coach data.
 */
package com.bralevo.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.util.Utils;

import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

public class InputPassActivity extends BaseActivity {

	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(id = R.id.pass_pass_edit, click = false)
	private EditText pass_pass_edit;
	@BindView(id = R.id.pass_twopass_edit, click = false)
	private EditText pass_twopass_edit;
	@BindView(id = R.id.pass_ok_btn, click = true)
	private Button pass_ok_btn;

	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	/**
	 * Flow type from the "type" extra; it is sent to the server and also decides whether a
	 * third-party id is attached.
	 */
	private String type;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_inputpass);
		mIntent = getIntent();
		type = mIntent.getStringExtra("type");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.pass_ok_btn:
			isPassVerify();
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
		title_left_textview
				.setText(getResources().getString(R.string.login));
		title_content_textview.setText(getResources().getString(
				R.string.input_pass));
	}

	/**
	 * 验证
	 */
	private void isPassVerify() {
		if (pass_pass_edit.getText().toString().length() == 0
				|| pass_twopass_edit.getText().toString().length() == 0) {
			initMessage(
					getResources().getString(R.string.please_input_pass),
					InputPassActivity.this, false);
		} else if (pass_pass_edit.getText().toString().length() < 6
				|| pass_twopass_edit.getText().toString().length() < 6) {
			initMessage(getResources().getString(R.string.pass_size),
					InputPassActivity.this, false);
		} else {
			if (!pass_pass_edit.getText().toString()
					.equals(pass_twopass_edit.getText().toString())) {
				initMessage(
						getResources()
								.getString(R.string.pass_not_equally),
						InputPassActivity.this, false);
			} else {
				setPass();
			}
		}
	}

	/**
	 * 提交注册信息及密码
	 */
	private void setPass() {
		// A TreeMap keeps the request parameters sorted by key.
		TreeMap<String, String> maps = new TreeMap<String, String>();
		maps.put("access_token", preferencesUtil.getToken());
		maps.put("type", type);
		System.out.println("type = " + type);
		maps.put("mobile", mIntent.getStringExtra("phone"));
		System.out.println("mobile = " + type);
		maps.put("password", Utils.MD5(pass_pass_edit.getText().toString().trim()));
		maps.put("sms_code", mIntent.getStringExtra("auth"));
		maps.put("dev_type", "2");
		maps.put("dev_id", Utils.getDeVciedId(this));
		maps.put("dev_info", Utils.getHandSetInfo());
		// Type "6" marks the third-party flow, and the openid stored by the login screen is sent
		// as third_id only when it is non-empty. With an empty openid the request goes out without
		// third_id.
		if(type.equals("6")){//第三方登陆
			//如果openid不为空，则带openId
			if (StaticConst.openid.length() > 0) {
				maps.put("third_id", StaticConst.openid);
			}
		}
		Controller controller = new Controller();
		controller.onPost(this, this, true, true, false, new HttpQry(
				UrlPath.Register_URL_ID,
				UrlPath.Register_URL, maps, null), false, false);

	}

	@Override
	public void showResult(int requestCode, Object object) {
		// Only the registration reply is handled; results for any other request code are ignored.
		if (requestCode == UrlPath.Register_URL_ID) {
			CommonalityModel commonalityModel = (CommonalityModel) object;
			//保持登陆状态
			preferencesUtil.setIsLog(true);
			//用户id
			preferencesUtil.setUserId(commonalityModel.getUserModel()
					.getUser_id());
			//用户名称
			preferencesUtil.setUserName(commonalityModel.getUserModel()
					.getUser_name());
			//用户类型
			preferencesUtil.setUserType(commonalityModel.getUserModel()
					.getUser_type());
			preferencesUtil.setStudentId(commonalityModel.getUserModel()
					.getStudent_id());
			preferencesUtil.setStudentName(commonalityModel.getUserModel()
					.getStudent_name());
			//学校Id
			preferencesUtil.setSchoolId(commonalityModel.getUserModel()
					.getSchool_id());
			
			preferencesUtil.setStudentPic(commonalityModel.getUserModel()
					.getStudent_pic());
			
			preferencesUtil.setSchoolName(commonalityModel.getUserModel()
					.getSchool_name());
			preferencesUtil.setStudentBindStatus(commonalityModel.getUserModel()
					.getStudent_bind_status());
			//教练ID
			preferencesUtil.setCoachId(commonalityModel.getUserModel()
					.getCoach_id());
			//教练名称
			preferencesUtil.setCoachName(commonalityModel.getUserModel()
					.getCoach_name());
			// Reset so that a later type "6" registration cannot pick up the id from this one.
			StaticConst.openid = "";
			finishActivity();
			sendRecevier();
		}
	}

	/**
	 * 发送广播
	 */
	private void sendRecevier() {
		Intent intents = new Intent();
		intents.setAction(StaticConst.get_coach_info);
		sendBroadcast(intents);
	}


}
