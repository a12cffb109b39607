/*
 * Constant table of server endpoints, each made from ROOT_URL plus a path and paired with an int
 * identifier. The identifiers are grouped by feature: 10001–10010 for basic functions, 70001–70015
 * for the coach screens, 80001–80002 for activities and 90001 for the push channel. AD_URL_ID
 * stands alone at 100001. Interface fields are implicitly public static final, so every constant
 * is shared wherever UrlPath is referenced.
 */
package com.bralevo.interfaces;

import android.os.Environment;

/**
 * Description: 服务器上传下载接口
 */
public interface UrlPath {

	// ------------------------- 自定义常量文件 ----------------------------

	String ROOT_URL = "https://api.coach-app.example/api/";
	/**
	 * Resolved once, when the interface is initialised, from the external storage root; the
	 * trailing slash lets callers append file names directly.
	 */
	String ROOT_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/";// 根目录路径

	// ----------------------------服务器参数请求
	// --------------------------------------
	/**
	 * POST方式请求,-下划线前一部分表示类,后一部分表示标识
	 */

	// -------------------------基本设计-----------------------------
	/*********** 获取App版本升级 ***********/
	String UPDATE_URL = ROOT_URL + "api.php/AppUpgrade/Android/guardianLatestVersion";// App版本升级
	int UPDATE_URL_ID = 10001;

	/*********** 获取Token验证 ***********/
	String Token_URL = ROOT_URL + "Token/GetDevToken";// 更新token
	int Token_URL_ID = 10002;

	/*********** 用户登录模块接口 ************/
	String LOGIN_URL = ROOT_URL + "Token/ValidateUser";// 用户登录
	int LOGIN_URL_ID = 10003;

	/*********** 注册-获取验证码接口 ***********/
	String Auth_URL = ROOT_URL + "Common/SendSmsRegister";// 注册获取验证码
	int Auth_URL_ID = 10004;

	/*********** 注册-请求注册接口 ***********/
	String Register_URL = ROOT_URL + "Common/SaveRegister";// 注册请求
	int Register_URL_ID = 10005;

	/*********** 绑定接口 *********/
	String Bind_URL = ROOT_URL + "Student/Bind";// 绑定
	int Bind_URL_ID = 10006;

	/*********** 首页广告轮播数据接口 *******/
	String Home_URL = ROOT_URL + "Common/GetPictureList";// 首页广告轮播数据
	int Home_URL_ID = 10007;

	/*********** 微信登录接口 *********/
	String WX_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=";// 微信（获取token）
	int WX_URL_ID = 10008;

	/**
	 * Unlike WX_URL, this third-party login call goes to the app's own server under ROOT_URL.
	 */
	String WX_Log_URL = ROOT_URL + "Common/ThirdPartyLogin";// 第三方登录
	int WX_Log_URL_ID = 10009;

	/*********** 获得新版本版本描述接口 *****/
	String Versions_Update = ROOT_URL + "Common/GetAndriodUpdate";// 获得新版本版本描述接口
	int Versions_Update_ID = 10010;

	/*********** 广告更新接口 *********/
	String AD_URL = ROOT_URL + "Common/GetAdvertisements";// 广告更新
	/**
	 * The six-digit value sits outside the 10001–10010 run of its neighbours, yet still differs
	 * from every other identifier here.
	 */
	int AD_URL_ID = 100001;

	// --------------------教练界面----------------------开始
	//教练中心信息
	String GetCoachCenter_Info = ROOT_URL + "Coach/GetCoachCenterInfo";// 教练中心信息
	int GetCoachCenter_Info_ID = 70001;

	//新的订单日期信息
	String GetCoachOrder_DateList = ROOT_URL + "Coach/GetCoachOrderDateList";// 订单日期API
	int GetCoachOrder_DateList_ID = 70002;

	//教练订单
	String GetCoachDrive_OrderList = ROOT_URL + "Coach/GetCoachDriveOrderList";// 教练订单API
	int GetCoachDrive_OrderList_ID = 70003;

	//学员列表
	String GetStudent_List = ROOT_URL + "Coach/GetStudentList";// 学员列表
	int GetStudent_List_ID = 70004;

	//消息类型
	String GetMessage_TypeList = ROOT_URL + "Coach/GetMessageTypeList";// 消息类型api
	int GetMessage_TypeList_ID = 70005;

	//消息列表
	String GetMessage_List = ROOT_URL + "Coach/GetMessageList";// 消息列表
	int GetMessage_List_ID = 70006;

	//设置消息已读
	String SetMessage_IsRead = ROOT_URL + "Student/SetMessageIsRead";// 设置消息已读
	int SetMessage_IsRead_ID = 70007;

	//我的积分
	String GetPoints_List = ROOT_URL + "Home/GetPointsList";// 积分列表
	int GetPoints_List_ID = 70008;

	//券列表
	String GetTickets_List = ROOT_URL + "Home/GetTicketsList";// 券列表
	int GetTickets_List_ID = 70009;

	//使用券
	String Use_Ticket = ROOT_URL + "Home/UseTicket";// 使用券
	int Use_Ticket_ID = 70010;

	//获取用户是否签到
	String GetIs_Sign = ROOT_URL + "Common/GetIsSign";// 是否签到
	int GetIs_Sign_ID = 70011;

	//设置签到
	String Set_Sign = ROOT_URL + "Common/SetSign";// 设置签到
	int Set_Sign_ID = 70012;

	//返回余额
	String GetUserCash_List = ROOT_URL + "Home/GetUserCashList";// 返回余额
	int GetUserCash_List_ID = 70013;

	//教练名片接口
	String GetCoachCard_List = ROOT_URL + "Coach/GetCoachCardList";// 教练名片列表
	int GetCoachCard_List_ID = 70014;

	//教练名片详情接口
	String GetCoachCard_Detail = ROOT_URL + "Coach/GetCoachCardDetail";// 教练名片详情
	int GetCoachCard_Detail_ID = 70015;
	// --------------------教练界面----------------------结束

	String Save_ChannelID = ROOT_URL + "Common/SaveChannelID";// 保存推送ChannelID
	int Save_ChannelID_ID = 90001;

	/*********** 判断是否有活动信息 ***********/
	String GetActivity_List = ROOT_URL + "Common/GetActivityList";// 活动列表
	int GetActivity_List_ID = 80001;

	/*********** 设置活动已读 ***********/
	String SetActivity_IsRead = ROOT_URL + "Common/SetActivityIsRead";// 设置活动已读
	int SetActivity_IsRead_ID = 80002;
}
