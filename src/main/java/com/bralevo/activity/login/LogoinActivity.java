/*
 * Signs a user in by phone and password, or through WeChat or QQ authorization, and stores the
 * returned profile. Phone login posts the mobile number and an MD5 hash of the password straight
 * to the login endpoint. WeChat login spans the activity lifecycle: wxLog raises isWXLogin and
 * hands off to the WeChat app, onResume then exchanges WX_CODE for an openid, and wxLogin posts
 * that openid to the third-party login endpoint. QQ login reaches the same endpoint through
 * BaseUiListener and qqLogin. Every reply lands in showResult, where server code 10001 sends the
 * user to RegisterActivity with type "6", and the id kept in StaticConst.openid lets that
 * registration link the account.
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
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.WXModel;
import com.bralevo.util.Utils;
import com.bralevo.widget.CustomizeToast;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.TreeMap;

import org.json.JSONObject;
import org.kymjs.kjframe.ui.BindView;

public class LogoinActivity extends BaseActivity {

	@BindView(id = R.id.login_forgetpass_txt, click = true)
	private TextView login_forgetpass_txt;
	@BindView(id = R.id.login_register_txt, click = true)
	private TextView login_register_txt;

	@BindView(id = R.id.login_edit_clean_img, click = true)
	private ImageView login_edit_clean_img;

	@BindView(id = R.id.login_log_btn, click = true)
	private Button login_log_btn;
	@BindView(id = R.id.login_weixin_img, click = true)
	private ImageView login_weixin_img;
	@BindView(id = R.id.login_qq_img, click = true)
	private ImageView login_qq_img;

	@BindView(id = R.id.login_phone_edit, click = false)
	private EditText login_phone_edit;
	@BindView(id = R.id.login_pass_edit, click = false)
	private EditText login_pass_edit;

	/** *******************第三方登录********************* */
	private final String APP_ID = "YOUR_QQ_APP_ID";
	/**
	 * Static, so it is shared by all instances; setRootView replaces it with a new instance each
	 * time this screen is created.
	 */
	public static QQAuth mQQAuth;
	/**
	 * Set just before handing off to WeChat and consumed once by onResume, so returning to this
	 * screen for any other reason does not start a token exchange.
	 */
	public static boolean isWXLogin = false;
	/**
	 * Authorization code read by wxAuthorization. Nothing in this class assigns it, so the
	 * exchange uses whatever value it holds when onResume runs.
	 */
	public static String WX_CODE = "";

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_login);
		mQQAuth = QQAuth.createInstance(APP_ID, this);
	}

	/**
	 * 微信登录，先跳转到微信授权，返回后在onResume中换取access_token
	 */
	private void wxLog() {
		CustomizeToast.SetToastShow(LogoinActivity.this, "正在登录微信,请稍候");
		if (!iwxapi.isWXAppInstalled()) {
			CustomizeToast.SetToastShow(this, "请先安装微信应用");
			return;
		}
		if (!iwxapi.isWXAppSupportAPI()) {
			CustomizeToast.SetToastShow(this, "请先更新微信应用");
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "com.bralevo.activity";
		isWXLogin = true;
		iwxapi.sendReq(req);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setPhoneEditChange();
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.login_edit_clean_img:
			login_phone_edit.setText("");
			break;
		case R.id.login_register_txt:
			mIntent = new Intent(LogoinActivity.this, RegisterActivity.class);
			// Type "4" opens the phone-entry screen for a new registration, and "2" below opens
			// the same screen for a password change; RegisterActivity sets its title and its
			// request by this value.
			mIntent.putExtra("type", "4");
			showActivity(LogoinActivity.this, mIntent, true);
			break;
		case R.id.login_forgetpass_txt:
			mIntent = new Intent(LogoinActivity.this, RegisterActivity.class);
			mIntent.putExtra("type", "2");
			showActivity(LogoinActivity.this, mIntent, true);
			break;

		case R.id.login_log_btn:
			// Validation stops at the first failure. The phone must be exactly 11 characters and
			// pass Utils.isMobile, and the raw password must be at least six characters; only
			// after that is it trimmed and hashed.
			if (login_phone_edit.getText().toString().length() != 11) {
				initMessage(getResources().getString(R.string.phone_error),
						LogoinActivity.this, false);
				return;
			}
			if (!Utils.isMobile(login_phone_edit.getText().toString())) {
				initMessage(getResources().getString(R.string.phone_error),
						LogoinActivity.this, false);
				return;
			}
			if (login_pass_edit.getText().toString().length() < 6) {
				initMessage("密码至少六位", LogoinActivity.this, false);
				return;
			}
			TreeMap<String, String> maps = new TreeMap<String, String>();
			maps.put("access_token", preferencesUtil.getToken());
			maps.put("type", "1");
			maps.put("mobile", login_phone_edit.getText().toString().trim());
			maps.put("pwd",
					Utils.MD5(login_pass_edit.getText().toString().trim()));
			Controller controller = new Controller();
			controller.onPost(LogoinActivity.this, this, true, true, false,
					new HttpQry(UrlPath.LOGIN_URL_ID,
							UrlPath.LOGIN_URL, maps, null), false,
					false);
			break;
		case R.id.login_weixin_img:
			wxLog();
			break;
		case R.id.login_qq_img:
			// Ends any earlier QQ session before starting a new authorization, whose outcome is
			// delivered to BaseUiListener.
			mQQAuth.logout(this);
			mQQAuth.login(this, "all", new BaseUiListener());
			break;
		}
	}

	@Override
	public void showResult(int requestCode, Object object) {
		if (requestCode == UrlPath.LOGIN_URL_ID) {
			CommonalityModel models = (CommonalityModel) object;
			//保存用户信息
			saveUserInfo(models);
			// Sent even when saveUserInfo refused the account for lacking a coach id.
			sendRecevier();
		} else if (requestCode == UrlPath.WX_URL_ID) {// 微信授权成功后
			CommonalityModel models = (CommonalityModel) object;
			// A null openid means the code exchange returned no identity, so no login request is
			// sent.
			if (models.getWxModel().getOpenid() != null) {
				StaticConst.openid = models.getWxModel().getOpenid();
				wxLogin(models.getWxModel());
				CustomizeToast.SetToastShow(LogoinActivity.this, "正在登录");
			} else {
				CustomizeToast.SetToastShow(LogoinActivity.this,
						"授权失败,请重试");
			}
		} else if (requestCode == UrlPath.WX_Log_URL_ID) {// 第三方登录返回结果
			CommonalityModel models = (CommonalityModel) object;
			// Code 10001 is treated as an id with no linked account: the server message is shown
			// and RegisterActivity opens with type "6". StaticConst.openid still holds the id, so
			// InputPassActivity can send it as third_id.
			if (models.getCode()==10001) {
				CustomizeToast.SetToastShow(this, models.getMessage());
				mIntent = new Intent(this, RegisterActivity.class);
				mIntent.putExtra("type", "6");
				showActivity(this, mIntent, true);
			} else {
				saveUserInfo(models);// 保存用户信息
				sendRecevier();
			}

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

	/**
	 * 保存用户信息到本地
	 * 
	 * @param models
	 */
	private void saveUserInfo(CommonalityModel models) {
		if (models.getUserModel().getCoach_id().length() > 0) {
			preferencesUtil.setIsLog(true);
			preferencesUtil.setUserId(models.getUserModel().getUser_id());
			preferencesUtil.setUserName(models.getUserModel().getUser_name());
			preferencesUtil.setUserType(models.getUserModel().getUser_type());
			preferencesUtil.setStudentId(models.getUserModel().getStudent_id());
			preferencesUtil.setStudentName(models.getUserModel()
					.getStudent_name());
			preferencesUtil.setStudentPic(models.getUserModel()
					.getStudent_pic());
			preferencesUtil.setSchoolId(models.getUserModel().getSchool_id());
			preferencesUtil.setSchoolName(models.getUserModel()
					.getSchool_name());
			preferencesUtil.setStudentBindStatus(models.getUserModel()
					.getStudent_bind_status());
			preferencesUtil.setCoachId(models.getUserModel().getCoach_id());
			preferencesUtil.setCoachName(models.getUserModel().getCoach_name());
			finishActivity();
		} else {
			initMessage("请先注册为教练", LogoinActivity.this, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, but the flag limits the exchange to the first resume after wxLog.
		// It is cleared before the request, so a second resume cannot repeat the exchange.
		if (isWXLogin) {
			isWXLogin = false;
			wxAuthorization();
		}
	}

	/**
	 * 微信登录第一步，微信授权
	 */
	private void wxAuthorization() {
		String accessTokenUrl = UrlPath.WX_URL
				+ StaticConst.weixin_id + "&secret="
				+ StaticConst.weixin_Secret + "&code=" + WX_CODE
				+ "&grant_type=authorization_code";
		Controller controller = new Controller();
		controller.onPost(this, this, true, true, false, new HttpQry(
				UrlPath.WX_URL_ID, accessTokenUrl, null,
				null), false, false);
	}

	/**
	 * 微信登录
	 */
	private void wxLogin(WXModel model) {
		TreeMap<String, String> maps = new TreeMap<String, String>();
		maps.put("access_token", preferencesUtil.getToken());
		maps.put("third_type", "3");// 第三方类型，3-微信登录，5-QQ登录
		maps.put("third_id", model.getOpenid());// 第三方id
		maps.put("third_info", model.getUnionid());// 第三方登录返回信息
		Controller controller = new Controller();
		controller.onPost(this, this, true, true, false, new HttpQry(
				UrlPath.WX_Log_URL_ID,
				UrlPath.WX_Log_URL, maps, null), true, false);
	}

	@Override
	public void doQuery() {
		super.doQuery();
	}

	/**
	 * 设置用户名输入监听，让X显示出来
	 */
	private void setPhoneEditChange() {
		login_phone_edit.addTextChangedListener(new TextWatcher() {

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
				// Shows the clear icon only while the phone box has text; INVISIBLE keeps its
				// layout space so the row does not shift.
				if (login_phone_edit.getText().toString().length() > 0) {
					login_edit_clean_img.setVisibility(View.VISIBLE);
				} else {
					login_edit_clean_img.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/***** 第三方登录 *******************************************************************************************/
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			CustomizeToast.SetToastShow(LogoinActivity.this, "授权成功");
			// optString returns an empty string when openid is absent, so StaticConst.openid never
			// becomes null here.
			StaticConst.openid = ((JSONObject) response).optString("openid");
			qqLogin(StaticConst.openid,
					((JSONObject) response).optString("pay_token"));
		}

		@Override
		public void onError(UiError e) {
			CustomizeToast.SetToastShow(LogoinActivity.this, "登录失败,请重试");
		}

		@Override
		public void onCancel() {
			CustomizeToast.SetToastShow(LogoinActivity.this, "登录已取消");
		}
	}

	// 腾讯qq登录
	private void qqLogin(String openId, String pay_token) {
		TreeMap<String, String> maps = new TreeMap<String, String>();
		maps.put("access_token", preferencesUtil.getToken());
		maps.put("third_type", "5");// 第三方类型，3-微信登录，5-QQ登录
		maps.put("third_id", openId);// 第三方id
		maps.put("third_info", pay_token);// 第三方登录返回信息
		Controller controller = new Controller();
		controller.onPost(this, this, true, true, false, new HttpQry(
				UrlPath.WX_Log_URL_ID,
				UrlPath.WX_Log_URL, maps, null), true, false);
	}

	@Override
	public void onBackPressed() {
		OnEventExit();
	}
}
