/*
 * Shows a coach's personal-center screen and routes its taps to phone calls, map and web pages,
 * other screens, sign-in, version checks and logout. The layout is inflated once, and a broadcast
 * receiver is registered at that moment and unregistered in onDestroy. A received broadcast
 * fetches the coach-center info and posts the push channel id. Every server reply comes back
 * through showResult, keyed by request id. The coach-info reply fills the profile and then asks
 * for sign-in status, and a sign-in or version reply updates the score or opens the update dialog.
 */
package com.bralevo.activity.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.activity.login.LogoinActivity;
import com.bralevo.activity.login.RegisterActivity;
import com.bralevo.activity.map.MapActivity;
import com.bralevo.activity.mine.MyGiftActivity;
import com.bralevo.activity.mine.MyIncomeActivity;
import com.bralevo.activity.mine.MyStudentActivity;
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.interfaces.Qry;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.model.CoachModel;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.VersionsModel;
import com.bralevo.service.DownloadService;
import com.bralevo.util.Utils;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.GeneralDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.TreeMap;

/**
 * 
 * 个人中心
 */
public class MineFragment extends Fragment implements OnClickListener, Qry {
	/**
	 * Cached root view; because it survives repeated onCreateView calls, inflation, view lookup
	 * and receiver registration happen only the first time.
	 */
	private View fragment_mine;
	private ImageView mine_head_img;
	private TextView mine_student_txt, mine_indent_txt, mine_income_txt, mine_name_txt, mine_id_txt, mine_address_txt, mine_class_txt,
			mine_score_txt, mine_phone_txt, mine_gprs_txt, mine_pass_txt, mine_update_txt, mine_sign_txt, mine_red_sign_txt,
			mine_gift_txt;
	private TextView mine_service_txt, mine_service_phone_txt;
	private Button mine_cancel_btn;
	/**
	 * Becomes true the first time a coach-center reply reaches showResult; nothing in this class
	 * sets it back to false.
	 */
	public boolean isMineSucceed = false;
	private GetCoachInfo getCoachInfo;
	/**
	 * Latest coach-center reply; the school phone and map taps do nothing while it is still null,
	 * that is, before the first reply arrives.
	 */
	private CommonalityModel commonalityModelM;
	/**
	 * Shared by the map and change-password taps; the order tap declares its own local Intent
	 * instead.
	 */
	private Intent mIntent;
	/**
	 * Created on the first update prompt and then reused, so each prompt sets its message and
	 * listeners again.
	 */
	private GeneralDialog mGeneralDialog;
	
	/**
	 * Non-null once the logout confirmation dialog has been built; getclearLogin uses it to build
	 * that dialog only once.
	 */
	private View mAvatarView = null;
	private Dialog dialogCancel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// onCreateView can run again when the fragment's view is recreated; returning the cached
		// view skips setup, so the receiver is never registered twice.
		if (fragment_mine == null) {
			fragment_mine = inflater.inflate(R.layout.fragment_mine, null);
			initView();
			getCoachInfoBroadcast();
		}
		return fragment_mine;
	}

	private void initView() {
		mine_cancel_btn = (Button) fragment_mine.findViewById(R.id.mine_cancel_btn);
		mine_cancel_btn.setOnClickListener(this);

		mine_sign_txt = (TextView) fragment_mine.findViewById(R.id.mine_sign_txt);
		mine_sign_txt.setOnClickListener(this);
		mine_red_sign_txt = (TextView) fragment_mine.findViewById(R.id.mine_red_sign_txt);

		mine_phone_txt = (TextView) fragment_mine.findViewById(R.id.mine_phone_txt);
		mine_phone_txt.setOnClickListener(this);
		mine_gprs_txt = (TextView) fragment_mine.findViewById(R.id.mine_gprs_txt);
		mine_gprs_txt.setOnClickListener(this);

		mine_name_txt = (TextView) fragment_mine.findViewById(R.id.mine_name_txt);
		mine_head_img = (ImageView) fragment_mine.findViewById(R.id.mine_head_img);
		mine_id_txt = (TextView) fragment_mine.findViewById(R.id.mine_id_txt);
		mine_address_txt = (TextView) fragment_mine.findViewById(R.id.mine_address_txt);
		mine_class_txt = (TextView) fragment_mine.findViewById(R.id.mine_class_txt);
		mine_score_txt = (TextView) fragment_mine.findViewById(R.id.mine_score_txt);

		mine_student_txt = (TextView) fragment_mine.findViewById(R.id.mine_student_txt);
		mine_student_txt.setOnClickListener(this);
		mine_indent_txt = (TextView) fragment_mine.findViewById(R.id.mine_indent_txt);
		mine_indent_txt.setOnClickListener(this);
		mine_income_txt = (TextView) fragment_mine.findViewById(R.id.mine_income_txt);
		mine_income_txt.setOnClickListener(this);
		mine_gift_txt = (TextView) fragment_mine.findViewById(R.id.mine_gift_txt);
		mine_gift_txt.setOnClickListener(this);
		mine_service_phone_txt = (TextView) fragment_mine.findViewById(R.id.mine_service_phone_txt);
		mine_service_phone_txt.setOnClickListener(this);

		mine_pass_txt = (TextView) fragment_mine.findViewById(R.id.mine_pass_txt);
		mine_pass_txt.setOnClickListener(this);
		mine_update_txt = (TextView) fragment_mine.findViewById(R.id.mine_update_txt);
		mine_update_txt.setOnClickListener(this);
		mine_service_txt = (TextView) fragment_mine.findViewById(R.id.mine_service_txt);
		mine_service_txt.setOnClickListener(this);
	}

	/**
	 * Logs out locally: each stored identity and name is set to an empty string, the profile views
	 * go back to blank placeholders and LogoinActivity is opened.
	 */
	private void clearData() {
		BaseActivity.preferencesUtil.setUserId("");
		BaseActivity.preferencesUtil.setUserName("");
		BaseActivity.preferencesUtil.setUserType("");
		BaseActivity.preferencesUtil.setStudentId("");
		BaseActivity.preferencesUtil.setStudentName("");
		BaseActivity.preferencesUtil.setSchoolId("");
		BaseActivity.preferencesUtil.setStudentPic("");
		BaseActivity.preferencesUtil.setSchoolName("");
		BaseActivity.preferencesUtil.setStudentBindStatus("");
		BaseActivity.preferencesUtil.setCoachId("");
		BaseActivity.preferencesUtil.setCoachName("");

		mine_name_txt.setText("");
		// The coach-number label keeps its prefix so it reads the same as setCoachInfo's output,
		// just with no number.
		mine_id_txt.setText("教练号  ");
		mine_address_txt.setText("");
		mine_class_txt.setText("");
		mine_score_txt.setText("");
		mine_head_img.setImageDrawable(getResources().getDrawable(R.drawable.head_d));

		BaseActivity.showActivityNoTime(getActivity(), LogoinActivity.class, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_phone_txt:// 校区电话
			if (commonalityModelM != null) {
				Utils.callPhone(getActivity(), commonalityModelM.getCoachModel().getSchool_phone());
			}
			break;
		case R.id.mine_gprs_txt:// 地址
			if (commonalityModelM != null) {
				mIntent = new Intent(getActivity(), MapActivity.class);
				mIntent.putExtra("lat", commonalityModelM.getCoachModel().getSchool_lat());
				mIntent.putExtra("lng", commonalityModelM.getCoachModel().getSchool_lng());
				BaseActivity.showActivity(getActivity(), mIntent, true);
			}
			break;
		// The button is switched to its signed state before the request is sent. If the request
		// fails, isSucceed restores it, and if it succeeds, showResult writes the returned score.
		case R.id.mine_sign_txt:// 签到
			mine_sign_txt.setText("已完成签到");
			mine_sign_txt.setEnabled(false);
			mine_sign_txt.setTextColor(getResources().getColor(R.color.sign));
			mine_red_sign_txt.setVisibility(View.INVISIBLE);
			SetSign();// 失败时 isSucceed 恢复按钮
			break;
		case R.id.mine_student_txt:// 我的学员
			BaseActivity.showActivity(getActivity(), MyStudentActivity.class, true);

			break;
		// Braces scope the local Intent declared inside this case.
		case R.id.mine_indent_txt: {// 我的订单
			Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
			mIntent.putExtra("title", "我的订单");
			// The order page address is the StaticConst prefix followed directly by the stored
			// user id.
			mIntent.putExtra("webView_Url", StaticConst.mine_indent + BaseActivity.preferencesUtil.getUserId());
			BaseActivity.showActivity(getActivity(), mIntent, true);

			break;
		}
		case R.id.mine_income_txt:// 我的收入

			BaseActivity.showActivity(getActivity(), MyIncomeActivity.class, true);
			break;
		case R.id.mine_gift_txt:// 我的礼包
			BaseActivity.showActivity(getActivity(), MyGiftActivity.class, true);
			break;
		case R.id.mine_pass_txt:// 修改密码

			mIntent = new Intent(getActivity(), RegisterActivity.class);
			mIntent.putExtra("type", "2");
			BaseActivity.showActivity(getActivity(), mIntent, true);
			break;
		case R.id.mine_update_txt:// 版本更新
			checkVersionUpdate();
			break;
		// This tap and the service-phone tap dial the same number.
		case R.id.mine_service_txt:// 联系客服
			Utils.callPhone(getActivity(), "4000000000");
			break;

		case R.id.mine_service_phone_txt:// 客服电话
			Utils.callPhone(getActivity(), "4000000000");
			break;
		// Logout first asks for confirmation; clearing happens only from the dialog's confirm
		// button.
		case R.id.mine_cancel_btn:// 退出登录
			getclearLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 描述：获取教练中心信息
	 */
	public void GetCoachCenterInfo() {
		// The whole request is skipped when no coach id is stored, for example right after
		// clearData has set it to an empty string.
		if (BaseActivity.preferencesUtil.getCoachId().length() > 0) {
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			treeMap.put("access_token", BaseActivity.preferencesUtil.getToken());

			treeMap.put("coach_id", BaseActivity.preferencesUtil.getCoachId());
			new Controller().onPost(getActivity(), this, false, false, false,
					new HttpQry(UrlPath.GetCoachCenter_Info_ID, UrlPath.GetCoachCenter_Info, treeMap, null), true, false);
		}
	}

	/**
	 * 
	 * 描述：是否签到
	 */
	public void GetSign() {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", BaseActivity.preferencesUtil.getToken());
		treeMap.put("user_id", BaseActivity.preferencesUtil.getUserId());
		// Sent only from the coach-info branch of showResult, so the sign-in status is always
		// queried after the profile has loaded.
		new Controller().onPost(getActivity(), this, false, true, false, new HttpQry(UrlPath.GetIs_Sign_ID, UrlPath.GetIs_Sign, treeMap, null), false, false);
	}

	/**
	 * 
	 * 描述：执行签到
	 */
	public void SetSign() {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", BaseActivity.preferencesUtil.getToken());
		treeMap.put("user_id", BaseActivity.preferencesUtil.getUserId());
		new Controller().onPost(getActivity(), this, false, false, false, new HttpQry(UrlPath.Set_Sign_ID, UrlPath.Set_Sign, treeMap, null), true, false);
	}

	@Override
	public void doQuery() {

	}

	@Override
	public void showResult(int id, Object object) {
		if (id == UrlPath.GetCoachCenter_Info_ID) {
			isMineSucceed = true;
			commonalityModelM = (CommonalityModel) object;
			if (commonalityModelM.getCoachModel() != null) {
				System.out.println(commonalityModelM.getCoachModel().getSchool_lat()+"~~~~~~~~~~");
				// The school coordinates are stored in StaticConst for other screens. Both must be
				// numeric strings, because Double.parseDouble throws NumberFormatException
				// otherwise.
				StaticConst.latitude =Double.parseDouble( commonalityModelM.getCoachModel().getSchool_lat());
				StaticConst.lontitude = Double.parseDouble(commonalityModelM.getCoachModel().getSchool_lng());
				setCoachInfo(commonalityModelM.getCoachModel());
			}
			// Called even when the reply carries no coach model, so the sign-in state is refreshed
			// on every coach-info reply.
			GetSign();
		}
		// 签到
		if (id == UrlPath.GetIs_Sign_ID) {
			CommonalityModel commonalityModel = (CommonalityModel) object;
			if (commonalityModel != null) {
				setSignState(commonalityModel);
			}
		}
		// 执行签到
		if (id == UrlPath.Set_Sign_ID) {
			CommonalityModel commonalitySign = (CommonalityModel) object;
			// After a successful sign-in, the reply's obligate field holds the coach's updated
			// score.
			mine_score_txt.setText(commonalitySign.getObligate());
		}

		// 版本更新信息
		if (id == UrlPath.Versions_Update_ID) {
			CommonalityModel commonalityUpdate = (CommonalityModel) object;
			if (commonalityUpdate.getVersionsModel() != null) {
				isVersionUpdate(commonalityUpdate.getVersionsModel());
			}
		}
	}

	@Override
	public void isSucceed(int id, boolean isSucceed) {
		// Only a failed sign-in is handled here; success is handled through showResult. The
		// restored look matches the unsigned branch of setSignState.
		if (id == UrlPath.Set_Sign_ID && !isSucceed) {// 签到请求失败, 恢复签到按钮
			mine_sign_txt.setText("签到赢积分");
			mine_sign_txt.setEnabled(true);
			mine_sign_txt.setTextColor(getResources().getColor(R.color.white));
			mine_red_sign_txt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * 描述：设置签到样式
	 * 
	 * @param commonalityModel
	 */
	private void setSignState(CommonalityModel commonalityModel) {
		// An obligate value of "1" shows the sign-in button, and any other value hides it along
		// with its red marker. Inside that, an obligate1 value of "1" shows the completed,
		// disabled look, and anything else shows the active one.
		if (commonalityModel.getObligate().equals("1")) {
			mine_sign_txt.setVisibility(View.VISIBLE);
			if (commonalityModel.getObligate1().equals("1")) {
				mine_sign_txt.setText("已完成签到");
				mine_sign_txt.setEnabled(false);
				mine_sign_txt.setTextColor(getResources().getColor(R.color.sign));
				mine_red_sign_txt.setVisibility(View.INVISIBLE);
			} else {
				mine_sign_txt.setText("签到赢积分");
				mine_sign_txt.setEnabled(true);
				mine_sign_txt.setTextColor(getResources().getColor(R.color.white));
				mine_red_sign_txt.setVisibility(View.VISIBLE);
			}

		} else {
			mine_sign_txt.setVisibility(View.INVISIBLE);
			mine_red_sign_txt.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 
	 * 描述：设置教练中心内容
	 * 
	 * @param coachModel
	 */
	public void setCoachInfo(CoachModel coachModel) {
		mine_name_txt.setText(coachModel.getCoach_name());
		mine_id_txt.setText("教练号  " + coachModel.getCoach_no());
		mine_address_txt.setText(coachModel.getSchool_name());
		// The licence type name and licence name are joined with one space; for example, "C1" and
		// "X" give "C1 X".
		mine_class_txt.setText(coachModel.getDriving_license_type_name() + " " + coachModel.getDriving_license_name());
		mine_score_txt.setText(coachModel.getUser_score());

		// The avatar is loaded asynchronously with the options from setDefaultImg, so mine_head
		// shows while loading, for an empty URL and on failure.
		ImageLoader.getInstance().displayImage(coachModel.getCoach_pic(), mine_head_img, setDefaultImg());

		// 有新消息时发送推送广播
		if (coachModel.getIs_message().equals("1")) {
			sendBroadcast();
		}
	}

	private DisplayImageOptions setDefaultImg() {
		// RGB_565 takes two bytes per pixel instead of ARGB_8888's four and drops transparency.
		// Caching in memory and on disk avoids downloading again on each refresh.
		return new DisplayImageOptions.Builder().showStubImage(R.drawable.mine_head) // 加载开始默认的图片
				.showImageForEmptyUri(R.drawable.mine_head) // url爲空會显示该图片，一般是从網上下载
				.showImageOnFail(R.drawable.mine_head) // 加载图片出现问题，会显示该图片
				.cacheInMemory(true) // 缓存用
				.imageScaleType(ImageScaleType.EXACTLY)// 缩放
				.cacheOnDisc(true) // 本地缓存
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private void checkVersionUpdate() {

		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", BaseActivity.preferencesUtil.getToken());
		
		// The reply arrives in showResult under Versions_Update_ID, which hands it to
		// isVersionUpdate.
		new Controller().onPost(getActivity(), this, true, true, false,
				new HttpQry(UrlPath.Versions_Update_ID, UrlPath.Versions_Update, treeMap, null), false, false);
	}

	/**
	 * 
	 * 描述：版本更新信息返回判断
	 * 
	 * @param versionsModel
	 */
	private void isVersionUpdate(VersionsModel versionsModel) {

		// The local number from Utils.getPageName is compared with the server's version_id as
		// integers. For example, local 5 against server "6" prompts an update, while server "5" or
		// "4" shows the already-latest toast. A newer version with an empty update_url shows
		// nothing at all.
		int localVersion = Utils.getPageName(getActivity());
		if (localVersion < Integer.parseInt(versionsModel.getVersion_id())) {
			if (versionsModel.getUpdate_url().length() > 0) {
				// A Forced_Update value of "0" gives an optional prompt with a dismiss button, and
				// any other value gives the forced form.
				if (versionsModel.getForced_Update().equals("0")) {
					setUpdateDialog(versionsModel.getUpdate_url(), "是否更新?", 0);
				} else {
					setUpdateDialog(versionsModel.getUpdate_url(), "是否更新?", 1);
				}
			}
		} else {
			CustomizeToast.SetToastShow(getActivity(), "已是最新版本");
		}
	}

	/**
	 * 
	 * 描述：更新提示框
	 * 
	 * @param description
	 */
	private void setUpdateDialog(final String url, String description, int isForce) {
		// Reusing one dialog keeps only one update prompt on screen, however many times the update
		// entry is tapped.
		if (mGeneralDialog == null) {
			mGeneralDialog = new GeneralDialog(getActivity());
		}
		mGeneralDialog.setMessage(description);
		mGeneralDialog.setOnLeftButtonClickListener("去新版", null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				downUpdateApk(url);
			}
		});
		// In the forced form no right button is set here and back-press cancelling is turned off,
		// so the left button is the only way out.
		if (isForce == 0) {
			mGeneralDialog.setOnRightButtonClickListener("无视", null, new OnClickListener() {
				@Override
				public void onClick(View v) {
					mGeneralDialog.dismiss();
				}
			});

		} else {
			mGeneralDialog.setCancelable(false);
		}

		mGeneralDialog.show();
	}

	/**
	 * 
	 * 描述：下载App新版文件
	 * 
	 * @param url
	 */
	private void downUpdateApk(final String url) {
		// Downloads go into an APP folder under UrlPath.ROOT_PATH. File.mkdir creates only that
		// last folder, so ROOT_PATH itself must already exist.
		final String savePath = UrlPath.ROOT_PATH + "APP/";
		File folder = new File(savePath);
		if (!folder.exists()) {
			folder.mkdir();
		}
		// Starting the download and dismissing the dialog are posted to the UI thread, because the
		// dialog is a view and must be dismissed there.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (url != null || url.length() > 0) {

					DownloadService.downNewFile(url, 351, getString(R.string.app_name), savePath);
					mGeneralDialog.dismiss();
				}
			}
		});

	}
	
	/**
	 * 
	 *描述：注销登录
	 */
	private void getclearLogin() {
		// The confirmation dialog is built on the first logout tap and then only shown again
		// afterwards. Confirming clears the logged-in flag and then runs clearData, and cancelling
		// just dismisses it.
		if (mAvatarView == null) {
			// 设置弹出框内容
			mAvatarView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_avatars, (ViewGroup) getActivity().findViewById(R.id.dialog));
			dialogCancel = new Dialog(getActivity(), R.style.CustomDialog);
			dialogCancel.setContentView(mAvatarView);
			TextView choose_album = (TextView) mAvatarView.findViewById(R.id.choose_album);
			TextView choose_cancel = (TextView) mAvatarView.findViewById(R.id.choose_cancel);
			choose_album.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogCancel.dismiss();
					BaseActivity.preferencesUtil.setIsLog(false);
					clearData();
				}
			});
			// -- 设置取消按钮
			choose_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogCancel.dismiss();
				}
			});
		}
		dialogCancel.show();
	}

	/**
	 * 
	 * 描述：接收教练推送
	 */

	private void getCoachInfoBroadcast() {
		// Listens for the StaticConst.get_coach_info action; each received broadcast starts a
		// fresh profile load.
		getCoachInfo = new GetCoachInfo();
		IntentFilter intentFilter = new IntentFilter(StaticConst.get_coach_info);
		getActivity().registerReceiver(getCoachInfo, intentFilter);
	}

	private class GetCoachInfo extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each broadcast refetches the coach info, which in turn queries the sign-in status,
			// and re-sends the stored push channel id.
			GetCoachCenterInfo();
			SaveChannelID(BaseActivity.preferencesUtil.getChannelId());
		}

	}

	/**
	 * 
	 * 描述：保存推送ID
	 * 
	 * @param channel_id
	 */
	public void SaveChannelID(String channel_id) {
		// Registers this device for pushes with a fixed device type "2", plus the device id and
		// handset details from Utils. showResult has no branch for Save_ChannelID_ID, so the reply
		// changes nothing on this screen.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", BaseActivity.preferencesUtil.getToken());
		treeMap.put("user_id", BaseActivity.preferencesUtil.getUserId());
		treeMap.put("dev_type", "2");
		treeMap.put("dev_id", Utils.getDeVciedId(getActivity()));
		treeMap.put("dev_info", Utils.getHandSetInfo());
		treeMap.put("channel_id", channel_id);
		new Controller().onPost(getActivity(), this, false, false, false, new HttpQry(UrlPath.Save_ChannelID_ID, UrlPath.Save_ChannelID, treeMap, null), false,
				false);
	}

	/**
	 * 
	 * 描述：发送教练消息推送广播
	 */
	private void sendBroadcast() {
		// Receivers of the coach_push action get a pushType extra of "1".
		Intent intents = new Intent();
		intents.setAction(StaticConst.coach_push);
		intents.putExtra("pushType", "1");
		getActivity().sendBroadcast(intents);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration made on the first onCreateView.
		getActivity().unregisterReceiver(getCoachInfo);
	}

}
