/*
 * Turns the raw JSON text of a server response into one CommonalityModel, chosen by the integer
 * request type the caller passes in. toJsonParse reads the shared code and message fields and
 * returns early when there is no usable data field. Otherwise it dispatches on the type to a
 * private parser, which reads the data object, builds the matching model or list of models, stores
 * it on the same CommonalityModel and returns that instance. Parsers either copy fields by hand
 * with optString or hand each element's JSON text to JsonParseUtil.jsonToBean. Any exception
 * raised while parsing is caught once in toJsonParse, so callers always get a model back rather
 * than an exception.
 */
package com.bralevo.parse;

import android.app.Activity;
import android.text.TextUtils;

import com.bralevo.interfaces.UrlPath;
import com.bralevo.model.ActivityModel;
import com.bralevo.model.AdBean;
import com.bralevo.model.CashListModel;
import com.bralevo.model.CashModel;
import com.bralevo.model.CoachDriveOrderList;
import com.bralevo.model.CoachModel;
import com.bralevo.model.CocahInfoModel;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.GiftModel;
import com.bralevo.model.HomePicmodel;
import com.bralevo.model.IntegralDetailModel;
import com.bralevo.model.IntegralListModel;
import com.bralevo.model.IntegralModel;
import com.bralevo.model.MessageDmodel;
import com.bralevo.model.MessageModel;
import com.bralevo.model.OrderList;
import com.bralevo.model.SchoolDetailModel;
import com.bralevo.model.StudentListModel;
import com.bralevo.model.TaskDetailModel;
import com.bralevo.model.TaskListModel;
import com.bralevo.model.TokenModel;
import com.bralevo.model.UserModel;
import com.bralevo.model.VersionsModel;
import com.bralevo.model.WXModel;
import com.bralevo.util.JsonParseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 返回json 解析类
 */
public class JsonParse implements UrlPath {

    /**
     * Lazily created sole instance; the parser keeps no other fields, so one instance can serve
     * every request.
     */
    private static JsonParse jsonParse = null;

    /**
     * synchronized so that two threads calling at once cannot both see null and each create an
     * instance.
     */
    public synchronized static JsonParse getInstance() {
        if (jsonParse == null) {
            jsonParse = new JsonParse();
        }
        return jsonParse;
    }


    /**
     * Description: json解析
     *
     * @param json     json 原始数据
     * @param type     网络请求时的type
     * @param activity 未使用
     * @return Object 返回的为传回来的model
     */
    public Object toJsonParse(String json, int type, Activity activity) {
        // Created before the try so that whatever fields were set before an exception are still
        // returned at the end.
        CommonalityModel commonality = new CommonalityModel();
        try {
            // Text that does not parse as a JSON object throws here, and the catch below then
            // returns the model with no code or message set.
            JSONObject jsonP = new JSONObject(json);


            // optInt and optString do not throw on a missing key: a missing code becomes 0 and a
            // missing message becomes an empty string. A numeric string code such as "200" is
            // coerced to 200.
            commonality.setCode(jsonP.optInt("code"));
            commonality.setMessage(jsonP.optString("message"));
            // The short-circuit order matters. isNull is true both when data is absent and when it
            // is JSON null, and only otherwise is opt("data").toString() evaluated, since opt
            // gives null for a missing key. An empty-string data, e.g.
            // {"code":1,"message":"ok","data":""}, also stops here and yields just code 1 and
            // message ok.
            if (new JSONObject(json).isNull("data") || TextUtils.isEmpty(jsonP.opt("data").toString())) {
                // 微信获取accesstoken的返回没有data字段
                if (type == UrlPath.WX_URL_ID) {
                    // The WeChat token response carries its fields at the top level, so the whole
                    // object is mapped rather than data. For any other type the model carries only
                    // code and message.
                    return wxAuthorization(jsonP, commonality);
                }
                return commonality;
            }

            // Each branch passes in and receives back the same CommonalityModel instance; the
            // reassignment only keeps the variable pointing at what the parser returned.
            switch (type) {
                case UrlPath.Token_URL_ID:
                    commonality = tokenParse(jsonP, commonality);
                    break;
                case UrlPath.LOGIN_URL_ID:
                    commonality = loginParse(jsonP, commonality);
                    break;
                case UrlPath.Auth_URL_ID:
                    commonality = authParse(jsonP, commonality);
                    break;
                // Register, bind and WeChat login responses share the login shape, so they reuse
                // loginParse and all fill the UserModel slot.
                case UrlPath.Register_URL_ID:
                    commonality = loginParse(jsonP, commonality);
                    break;
                case UrlPath.Bind_URL_ID:
                    commonality = loginParse(jsonP, commonality);
                    break;
                case UrlPath.Home_URL_ID:
                    commonality = HomePicParse(jsonP, commonality);
                    break;
                case UrlPath.WX_Log_URL_ID:
                    commonality = loginParse(jsonP, commonality);
                    break;
                case UrlPath.Versions_Update_ID://版本检测更新
                    commonality = versionsUpdate(jsonP, commonality);
                    break;
                case UrlPath.GetCoachCenter_Info_ID://讲师中心信息
                    commonality = GetCoachCenterInfo(jsonP, commonality);
                    break;
                case UrlPath.GetCoachOrder_DateList_ID://讲师驾校订单日期列表
                    commonality = GetCoachOrderDateList(jsonP, commonality);
                    break;
                case UrlPath.GetCoachDrive_OrderList_ID://讲师驾校订单列表
                    commonality = GetCoachDriveOrderList(jsonP, commonality);
                    break;
                case UrlPath.GetStudent_List_ID://讲师推荐学员列表
                    commonality = GetStudentList(jsonP, commonality);
                    break;
                case UrlPath.GetMessage_TypeList_ID://消息类型列表
                    commonality = GetMessageTypeList(jsonP, commonality);
                    break;
                case UrlPath.GetMessage_List_ID://消息列表
                    commonality = GetMessageList(jsonP, commonality);
                    break;
                case UrlPath.GetPoints_List_ID://积分列表
                    commonality = GetPointsList(jsonP, commonality);
                    break;
                case UrlPath.GetTickets_List_ID://礼品卷
                    commonality = GetTicketsList(jsonP, commonality);
                    break;
                case UrlPath.GetIs_Sign_ID://审核结果是否可以签到
                    commonality = GetIsSign(jsonP, commonality);
                    break;
                case UrlPath.Set_Sign_ID://讲师签到
                    commonality = SetSign(jsonP, commonality);
                    break;
                case UrlPath.GetUserCash_List_ID:   //获取讲师余额
                    commonality = GetUserCashList(jsonP, commonality);
                    break;
                case UrlPath.GetCoachCard_List_ID: //获取讲师任务卡列表
                    commonality = GetCoachCardList(jsonP, commonality);
                    break;
                case UrlPath.GetCoachCard_Detail_ID://获取任务卡信息
                    commonality = GetCoachCardDetail(jsonP, commonality);
                    break;
                case UrlPath.GetActivity_List_ID://活动列表
                    commonality = GetActivityList(jsonP, commonality);
                    break;
                case UrlPath.AD_URL_ID://获取广告页
                    commonality = ADData(jsonP, commonality);
                    break;
                // An unrecognised type leaves data unparsed and returns only code and message.
                default:
                    break;
            }
        } catch (Exception e) {
            // Errors thrown by the parsers end here, such as a required nested object being absent
            // or data not being an object. The method then returns the model only as far as it was
            // filled, so callers should check that the slot they expect is set before using it.
            e.printStackTrace();
        }
        return commonality;
    }


    /**
     * Description: 解析token信息
     *
     * @param result     json 数据
     * @param commonality 实体类
     * @return {@link CommonalityModel}
     */
    private CommonalityModel tokenParse(JSONObject result, CommonalityModel commonality) throws JSONException {
        // getJSONObject throws if data is an array or a primitive, and the caller's catch absorbs
        // that.
        JSONObject json = result.getJSONObject("data");

        // The data object is turned back into text because JsonParseUtil.jsonToBean takes a string
        // and a target class.
        TokenModel tokenModel = JsonParseUtil.jsonToBean(json.toString(), TokenModel.class);

        commonality.setTokenModel(tokenModel);

        return commonality;
    }

    //获取上课日期列表
    private CommonalityModel GetCoachOrderDateList(JSONObject result, CommonalityModel commonality) throws JSONException {

        JSONObject json = result.getJSONObject("data");
        // optString returns the value's text whatever its JSON type. If coachOrderDateList is an
        // array or object, the caller receives its JSON text in the obligate slot; a missing key
        // gives an empty string.
        String date = json.optString("coachOrderDateList");

        commonality.setObligate(date);
        return commonality;
    }

    private CommonalityModel authParse(JSONObject result, CommonalityModel commonality) throws JSONException {
        JSONObject json = result.getJSONObject("data");

        // Only the sms_code value is kept, in the generic obligate slot, where the caller reads
        // it.
        String code = json.optString("sms_code");

        commonality.setObligate(code);
        return commonality;
    }

    //讲师考试审核结果
    private CommonalityModel GetIsSign(JSONObject result, CommonalityModel commonality) throws JSONException {


        JSONObject json = result.getJSONObject("data");

        // Both flags are kept as strings, CanSign in obligate and IsSign in obligate1, so callers
        // must read them from those two slots in that pairing.
        String cansign = json.optString("CanSign");
        String issign = json.optString("IsSign");

        commonality.setObligate(cansign);
        commonality.setObligate1(issign);
        return commonality;
    }

    //讲师签到
    private CommonalityModel SetSign(JSONObject result, CommonalityModel commonality) throws JSONException {
        JSONObject json = result.getJSONObject("data");

        // user_score is returned as text in obligate, or as an empty string when the key is
        // missing.
        String user_score = json.optString("user_score");

        commonality.setObligate(user_score);
        return commonality;
    }

    //解析用户登录数据
    private CommonalityModel loginParse(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Same data-to-bean path as tokenParse; it fills the UserModel slot for every login-shaped
        // request type.
        JSONObject json = result.getJSONObject("data");

        UserModel userModel = JsonParseUtil.jsonToBean(json.toString(), UserModel.class);

        commonality.setUserModel(userModel);
        return commonality;
    }

    //讲师中心
    private CommonalityModel GetCoachCenterInfo(JSONObject result, CommonalityModel commonality) throws JSONException {
        JSONObject json = result.getJSONObject("data");

        CoachModel coachModel = JsonParseUtil.jsonToBean(json.toString(), CoachModel.class);
        commonality.setCoachModel(coachModel);

        return commonality;
    }

    private CommonalityModel versionsUpdate(JSONObject result, CommonalityModel commonality) throws JSONException {
        JSONObject json = result.getJSONObject("data");

        VersionsModel versionsModel = JsonParseUtil.jsonToBean(json.toString(), VersionsModel.class);
        commonality.setVersionsModel(versionsModel);

        return commonality;
    }

    //微信授权信息
    private CommonalityModel wxAuthorization(JSONObject result, CommonalityModel commonality) throws JSONException {
        // Uses result, the top-level object, not a data child. toJsonParse only reaches this
        // method when data is absent, null or empty.
        WXModel wxModel = JsonParseUtil.jsonToBean(result.toString(), WXModel.class);
        commonality.setWxModel(wxModel);

        return commonality;
    }

    //轮播图解析
    private CommonalityModel HomePicParse(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Expects data.list to be an array. For example, a list of two items yields two
        // HomePicmodel entries in the same order.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("list");
        List<HomePicmodel> homePicmodels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);

            HomePicmodel homePicmodel = new HomePicmodel();

            // Fields are copied by hand with optString, so each missing key becomes an empty
            // string instead of failing.
            homePicmodel.setJump_type(json.optString("jump_type"));
            homePicmodel.setJump_url(json.optString("jump_url"));
            homePicmodel.setPic(json.optString("pic"));

            homePicmodels.add(homePicmodel);

        }

        commonality.setHomePicmodels(homePicmodels);

        return commonality;
    }

    //获取学员列表
    private CommonalityModel GetStudentList(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Reads data.studentList; each element becomes a StudentListModel in array order, and an
        // empty array yields an empty list rather than null.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("studentList");
        List<StudentListModel> studentListModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject json = jsonArray.getJSONObject(i);

            StudentListModel studentListModel = JsonParseUtil.jsonToBean(json.toString(), StudentListModel.class);

            studentListModels.add(studentListModel);

        }

        commonality.setStudentListModels(studentListModels);

        return commonality;
    }

    //获取任务卡列表
    private CommonalityModel GetCoachCardList(JSONObject result, CommonalityModel commonality) throws JSONException {
        // Reads data.cardlist; each card becomes a TaskListModel, kept in server order.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("cardlist");

        List<TaskListModel> taskListModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject json = jsonArray.getJSONObject(i);
            TaskListModel taskListModel = JsonParseUtil.jsonToBean(json.toString(), TaskListModel.class);

            taskListModels.add(taskListModel);

        }

        commonality.setTaskListModels(taskListModels);


        return commonality;
    }

    //获取用户余额
    private CommonalityModel GetUserCashList(JSONObject result, CommonalityModel commonality) throws JSONException {

        JSONObject json = result.getJSONObject("data");

        // Combines two levels of data: the totals sit directly on data, while the per-entry
        // records come from data.list.
        CashModel cashModel = new CashModel();

        cashModel.setTotal_cash(json.optString("total_cash"));
        cashModel.setWithdraw_cash(json.optString("withdraw_cash"));

        // Like the totals, list is read from data itself, not from a nested object.
        JSONArray jsonArray = json.optJSONArray("list");

        List<CashListModel> cashListModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonIn = jsonArray.getJSONObject(i);
            CashListModel cashListModel = JsonParseUtil.jsonToBean(jsonIn.toString(), CashListModel.class);

            cashListModels.add(cashListModel);

        }

        // The list is attached to cashModel first, and cashModel reaches commonality only after
        // every entry has been mapped.
        cashModel.setCashListModels(cashListModels);

        commonality.setCashModel(cashModel);
        return commonality;
    }

    //获取消息类型列表
    private CommonalityModel GetMessageTypeList(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Reads data.typeList into MessageModel items; the individual messages come from
        // GetMessageList under a different key.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("typeList");
        List<MessageModel> messageModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject json = jsonArray.getJSONObject(i);
            MessageModel messageModel = JsonParseUtil.jsonToBean(json.toString(), MessageModel.class);

            messageModels.add(messageModel);

        }

        commonality.setMessageModels(messageModels);

        return commonality;
    }

    //获取礼品卷列表
    private CommonalityModel GetTicketsList(JSONObject result, CommonalityModel commonality) throws JSONException {
        // Reads data.tickets; each ticket becomes a GiftModel in server order.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("tickets");
        List<GiftModel> giftModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject json = jsonArray.getJSONObject(i);
            GiftModel giftModel = JsonParseUtil.jsonToBean(json.toString(), GiftModel.class);

            giftModels.add(giftModel);

        }

        commonality.setGiftModels(giftModels);

        return commonality;

    }

    //获取消息列表
    private CommonalityModel GetMessageList(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Reads data.messageList into MessageDmodel items, separate from the type list read by
        // GetMessageTypeList.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("messageList");

        List<MessageDmodel> messageDmodels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject json = jsonArray.getJSONObject(i);
            MessageDmodel messageDmodel = JsonParseUtil.jsonToBean(json.toString(), MessageDmodel.class);

            messageDmodels.add(messageDmodel);

        }

        commonality.setMessageDmodels(messageDmodels);

        return commonality;
    }

    //获取活动列表
    private CommonalityModel GetActivityList(JSONObject result, CommonalityModel commonality) throws JSONException {
        // Uses the same list key as HomePicParse, so the request type alone decides whether
        // data.list becomes banners or activities.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("list");
        List<ActivityModel> activityModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject json = jsonArray.getJSONObject(i);
            ActivityModel activityModel = JsonParseUtil.jsonToBean(json.toString(), ActivityModel.class);

            activityModels.add(activityModel);

        }

        commonality.setActivityModels(activityModels);

        return commonality;
    }

    //获取积分
    private CommonalityModel GetPointsList(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Builds a two-part result: account totals from data.point_account and history records
        // from data.points.
        IntegralModel integralModel = new IntegralModel();

        JSONObject json = result.getJSONObject("data");

        // getJSONObject makes point_account required; if it is absent, the exception also skips
        // the history and no IntegralModel is stored.
        JSONObject jsonItem = json.getJSONObject("point_account");


        IntegralDetailModel integralDetailModel = new IntegralDetailModel();
        integralDetailModel.setCumulativepoints(jsonItem.optString("cumulativepoints"));
        integralDetailModel.setUsepoints(jsonItem.optString("usepoints"));
        integralDetailModel.setNowpoints(jsonItem.optString("nowpoints"));

        integralModel.setIntegralDetailModel(integralDetailModel);

        // The totals are already on integralModel at this point, but integralModel is attached to
        // commonality only once the history loop has also succeeded.
        JSONArray jsonArray = json.optJSONArray("points");

        List<IntegralListModel> integralListModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonIn = jsonArray.getJSONObject(i);
            IntegralListModel integralListModel = JsonParseUtil.jsonToBean(jsonIn.toString(), IntegralListModel.class);

            integralListModels.add(integralListModel);

        }

        integralModel.setIntegralListModels(integralListModels);

        commonality.setIntegralModel(integralModel);


        return commonality;
    }

    //获取教师订单
    private CommonalityModel GetCoachDriveOrderList(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Two-level structure: each element of coachDriveOrderList is one day group with counts,
        // and each holds its own orderList of individual orders.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("coachDriveOrderList");
        List<CoachDriveOrderList> coachDriveOrderLists = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);

            CoachDriveOrderList coachDriveOrderList = new CoachDriveOrderList();

            // Counts stay as strings; no arithmetic is done on them here.
            coachDriveOrderList.setTotal_cnt(json.optString("total_cnt"));
            coachDriveOrderList.setCancle_cnt(json.optString("cancle_cnt"));
            coachDriveOrderList.setOrder_time(json.optString("order_time"));
            coachDriveOrderList.setOrder_cnt(json.optString("order_cnt"));

            JSONArray jsonArrayItem = json.optJSONArray("orderList");
            List<OrderList> orderLists = new ArrayList<>();

            // Inner index j walks one day's orders. For example, a day with two orders yields one
            // CoachDriveOrderList holding two OrderList entries.
            for (int j = 0; j < jsonArrayItem.length(); j++) {

                JSONObject jsonItem = jsonArrayItem.getJSONObject(j);
                OrderList orderList = new OrderList();

                orderList.setUse_class_hours(jsonItem.optString("use_class_hours"));
                orderList.setStudent_name(jsonItem.optString("student_name"));
                orderList.setOrder_id(jsonItem.optString("order_id"));
                orderList.setSubject_name(jsonItem.optString("subject_name"));
                orderList.setStudent_gender(jsonItem.optString("student_gender"));
                orderList.setStudent_pic(jsonItem.optString("student_pic"));
                orderLists.add(orderList);

            }

            // Each day gets a fresh list, so orders never mix between day groups.
            coachDriveOrderList.setOrderLists(orderLists);

            coachDriveOrderLists.add(coachDriveOrderList);
        }
        commonality.setCoachDriveOrderLists(coachDriveOrderLists);

        return commonality;
    }

    //获取任务卡详情
    private CommonalityModel GetCoachCardDetail(JSONObject result, CommonalityModel commonality) throws JSONException {

        JSONObject json = result.getJSONObject("data");

        // Both carddetail and sharedata are required through getJSONObject; if either is missing,
        // nothing is stored on commonality.
        JSONObject jsonItem = json.getJSONObject("carddetail");
        TaskDetailModel detailModel = new TaskDetailModel();

        detailModel.card_id = jsonItem.optString("card_id");
        detailModel.card_title = jsonItem.optString("card_title");
        detailModel.max_task = jsonItem.optString("max_task");
        detailModel.reward_num = jsonItem.optString("reward_num");
        detailModel.task_total = jsonItem.optString("task_total");
        detailModel.task_has_total = jsonItem.optString("task_has_total");
        detailModel.card_begin_time = jsonItem.optString("card_begin_time");
        detailModel.card_end_time = jsonItem.optString("card_end_time");
        detailModel.pic = jsonItem.optString("pic");
        detailModel.card_detail = jsonItem.optString("card_detail");

        // Share fields come from a sibling object of carddetail and are flattened onto the same
        // TaskDetailModel.
        JSONObject jsonLink = json.getJSONObject("sharedata");

        detailModel.link_title = jsonLink.optString("link_title");
        detailModel.link_desc = jsonLink.optString("link_desc");
        detailModel.link_url = jsonLink.optString("link_url");
        detailModel.link_pic = jsonLink.optString("link_pic");


        commonality.setTaskDetailModel(detailModel);


        return commonality;
    }

    /**
     * Reads data.school into a SchoolDetailModel, with its nested coach_list mapped into
     * CocahInfoModel items.
     */
    private CommonalityModel GetSchoolInfo(JSONObject result, CommonalityModel commonality) throws JSONException {
        JSONObject json = result.getJSONObject("data");
        JSONObject jsonItem = json.getJSONObject("school");

        SchoolDetailModel schoolDetailModel = new SchoolDetailModel();

        schoolDetailModel.setSchool_id(jsonItem.optString("school_id"));
        schoolDetailModel.setBus_detail(jsonItem.optString("bus_detail"));
        // pic_list is kept as text through optString, so if the server sends an array, its JSON
        // text is what gets stored.
        schoolDetailModel.setPic_list(jsonItem.optString("pic_list"));
        schoolDetailModel.setLon(jsonItem.optString("lon"));
        schoolDetailModel.setSchool_phone(jsonItem.optString("school_phone"));
        schoolDetailModel.setSchool_name(jsonItem.optString("school_name"));
        schoolDetailModel.setSchool_detail(jsonItem.optString("school_detail"));
        schoolDetailModel.setSchool_address(jsonItem.optString("school_address"));
        schoolDetailModel.setLat(jsonItem.optString("lat"));
        schoolDetailModel.setLogo_pic(jsonItem.optString("logo_pic"));

        // coach_list sits inside the school object, not directly on data.
        JSONArray jsonArray = jsonItem.optJSONArray("coach_list");
        List<CocahInfoModel> cocahInfoModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonIn = jsonArray.getJSONObject(i);
            CocahInfoModel cocahInfoModel = JsonParseUtil.jsonToBean(jsonIn.toString(), CocahInfoModel.class);
            cocahInfoModels.add(cocahInfoModel);
        }
        schoolDetailModel.setCocahInfoModels(cocahInfoModels);
        commonality.setSchoolDetailModel(schoolDetailModel);
        return commonality;
    }

    /**
     * 解析广告数据
     *
     * @param result
     * @param commonality
     * @return
     * @throws JSONException
     */
    private CommonalityModel ADData(JSONObject result, CommonalityModel commonality) throws JSONException {

        // Reads data.adlist; each ad becomes an AdBean in server order, and an empty array leaves
        // an empty list on commonality.
        JSONArray jsonArray = result.getJSONObject("data").optJSONArray("adlist");

        List<AdBean> adBeens = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            AdBean adBean = JsonParseUtil.jsonToBean(json.toString(), AdBean.class);
            adBeens.add(adBean);
        }
        commonality.setAdBeens(adBeens);
        return commonality;
    }
}
