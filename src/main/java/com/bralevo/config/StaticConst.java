package com.bralevo.config;

import com.bralevo.interfaces.UrlPath;

/**
 * App-wide constants and the few values measured or received at run time.
 */
public class StaticConst {
	/** The local database that BaseActivity opens through KJDB. */
	public static String DateName = "bralevo_coach.db";

	/** The app's key and secret for signing requests (see Controller.setParams). */
	public static String appkey = "coach_android";
	public static String appSecret = "coach_android_secret";

	/** The WeChat open platform app id and secret. */
	public static String weixin_id = "wx_coach_app_id";
	public static String weixin_Secret = "wx_coach_app_secret";

	/** Broadcast actions. */
	public static String get_token = "com.bralevo.coach.get_token";
	public static String get_coach_info = "com.bralevo.coach.get_coach_info";
	public static String coach_push = "com.bralevo.coach.coach_push";

	/** Web pages on the backend; the user id is appended. */
	public static String integral_store = UrlPath.ROOT_URL + "Web/IntegralStore?user_id=";
	public static String mine_indent = UrlPath.ROOT_URL + "Web/MyIndent?user_id=";

	/** The third-party open id of a login in progress, "" when none. */
	public static String openid = "";

	/** The school's position from the coach centre. */
	public static double latitude;
	public static double lontitude;

	/** Measured once per process by BaseActivity and MainActivity. */
	public static int windos_Width_;
	public static int windos_Height_;
	public static int statusBarHeight_;
	public static int main_bottomHeight;
}
