/*
 * Sends each signed JSON POST through one KJHttp instance shared by all Controller objects, with
 * an optional progress dialog while it runs. onPost stores the caller's flags and HttpQry in
 * fields. It then builds headers and body in setParams, signed by getSignature, and posts. The
 * response goes to JsonParse, which yields a CommonalityModel; setHint routes it by its code. Code
 * 0 goes to Qry.showResult. Codes 1301, 1302 and 1202 are repackaged into a broadcast, and any
 * other code raises an error dialog unless isReturn is set.
 */
package com.bralevo.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.interfaces.Qry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.parse.JsonParse;
import com.bralevo.util.SerializableMap;
import com.bralevo.util.TimeUtil;
import com.bralevo.util.Utils;
import com.bralevo.widget.CustomProgressDialog;
import com.bralevo.widget.GeneralDialog;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpUtils;
import org.kymjs.kjframe.ui.ScreenManager;

/**
 * Description: 网络请求方式，请求类似json或者键值对的类型
 */
public class Controller {
    /**
     * Set by setHint just before the code-1301/1302/1202 broadcast goes out, so the broadcast's
     * receiver can reach the page and callback of the request that was handed off.
     */
    public static Activity tokenActivity;// 由于要更新token因此，保存当前的对象
    public static Qry tokenQry;// 由于要更新token因此，保存当前的对象
    public Activity mActivity;
    private JsonParse jsonParse;
    /**
     * Static and created lazily by the first constructor call, so every Controller posts through
     * the same client.
     */
    private static KJHttp kjHttp;
    private Qry mQry;// 实例化String接口，显示返回请求回来的值
    private CommonalityModel commonality;// 处理服务器返回的公用文件
    private GeneralDialog mGeneralDialog;
    private CustomProgressDialog mProgressView;// 加载时显示的progress
    /**
     * The three flags are overwritten by each onPost call; within this class mIsHttpCache is only
     * read when it is copied into the broadcast intent.
     */
    private boolean mIsShowSuggestMsg = false;// 是否显示dialog提示
    private boolean mIsShowErrAlert = false;// 是否显示错误提示信息("网络异常,请重试")
    private boolean mIsHttpCache = false;// 是否第一次用缓存，第一次是缓存，但只更新一次
    private HttpQry mHttpQry;// 实体层

    public Controller() {
        if (kjHttp == null) {
            kjHttp = new KJHttp();
        }
    }

    /**
     * @param activity         当前页面
     * @param qry              传递过来的所有信息
     * @param isShowSuggestMsg 是否显示本地提示
     * @param isShowErrAlert   是否显示请求错误提示
     * @param isHttpCache      是否第一次用缓存，第一次是缓存，但只更新一次
     * @param httpQry          请求实体
     * @param isReturn         意思是因为是由Token和服务器返回不确定性造成的，因此为true的时候不显示提示
     * @param isFinishActivity 是否关闭Activity
     */
    public void onPost(Activity activity, Qry qry, boolean isShowSuggestMsg, boolean isShowErrAlert, boolean isHttpCache, HttpQry httpQry, final boolean isReturn, final boolean isFinishActivity) {
        this.mActivity = activity;
        this.mQry = qry;
        this.mIsShowSuggestMsg = isShowSuggestMsg;
        this.mIsShowErrAlert = isShowErrAlert;
        this.mIsHttpCache = isHttpCache;
        this.mHttpQry = httpQry;

        // Without a connection the request is never sent: the caller gets isSucceed(id, false),
        // and the dialog appears even when isShowErrAlert is false.
        if (HttpUtils.isNetworkConnected(mActivity) == true) {// 判断网络是否连接
            if (this.mIsShowSuggestMsg) {
                showProgressBar(mActivity);
            }
            jsonParse = JsonParse.getInstance();// 初始化json的解析，使用包装的类方法
            // 链接地址
            System.out.println("链接地址:" + this.mHttpQry.url);
            // The body comes from setParams, which also appends app_key and time_stamp into
            // mHttpQry.treeMap itself.
            kjHttp.jsonPost(this.mHttpQry.url, setParams(this.mHttpQry.treeMap, this.mHttpQry.treeMapNo), false, new HttpCallBack() {
                @Override
                public void onSuccess(Map<String, String> headers, byte[] body) {
                    super.onSuccess(headers, body);
                    System.out.println("返回数据=====" + (body == null ? null : new String(body)));
                    // The progress dialog is dismissed before the body is checked, so it closes on
                    // both null and parsed replies.
                    if (mIsShowSuggestMsg) {
                        dismissProgressBar(mActivity);
                    }
                    // A null body on a finishing activity falls into the else branch, where the
                    // isFinishing check skips all further work and no callback fires.
                    if (body == null && !mActivity.isFinishing()) {// 有网络情况下，当返回为null时
                        mQry.isSucceed(mHttpQry.id, false);
                        if (mIsShowErrAlert) {
                            isErrorDialog(mActivity.getResources().getString(R.string.network_exception_try_again), isFinishActivity);
                        }
                    } else {
                        if (!mActivity.isFinishing()) {//Activity被销毁的时候不更新数据
                            commonality = (CommonalityModel) jsonParse.toJsonParse(new String(body), mHttpQry.id, mActivity);// 处理服务器返回的信息，根据每个下标，做不同的处理
                            // showResult runs only when setHint returns true: code 0, or any code
                            // outside the three hand-off codes when isReturn is set. A successful
                            // reply never calls isSucceed.
                            if (setHint(commonality.getCode(), commonality.getMessage(), isReturn, isFinishActivity)) {// 这里只是做服务器返回错误码的处理，现在默认的为1301 token 失效
                                mQry.showResult(mHttpQry.id, commonality);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    System.out.println("错误信息:" + strMsg);
                    // Transport failures always report isSucceed(id, false), even when no dialog
                    // is shown.
                    mQry.isSucceed(mHttpQry.id, false);
                    if (mIsShowSuggestMsg) {
                        dismissProgressBar(mActivity);
                    }
                    if (mIsShowErrAlert) {
                        isErrorDialog("网络异常,请检查设置", isFinishActivity);
                    }
                }
            });
        } else {// 无网络连接
            mQry.isSucceed(mHttpQry.id, false);
            isErrorDialog(mActivity.getResources().getString(R.string.not_detected_network), isFinishActivity);
        }
    }

    /**
     * @param isReturn                 意思是因为是由Token和服务器返回不确定性造成的，因此为true的时候不显示提示
     * @param is_finishCurrentActivity 是否关闭Activity
     * @return 是否继续把结果交给接口处理
     */
    private boolean setHint(int id, String msg, boolean isReturn, boolean is_finishCurrentActivity) {
        Intent mIntent;
        switch (id) {
            /** 下面的错误码，暂时统一在这个里面处理 **/
            /** code -> tokenfail **/
            case 1301://tokenfail
                /**code -> tokenexpired**/
            case 1302://tokenexpired
                /**code -> phonenumisnull(授权令牌为空)**/
            case 1202://phonenumisnull
                // Codes 1301, 1302 and 1202 fall through to one branch, which copies every onPost
                // flag plus url and id into the intent so the request can be rebuilt from it.
                mIntent = new Intent();
                mIntent.setAction(StaticConst.get_token);
                mIntent.putExtra("isShowSuggestMsg", mIsShowSuggestMsg);
                mIntent.putExtra("isShowErrAlert", mIsShowErrAlert);
                mIntent.putExtra("isHttpCache", mIsHttpCache);
                mIntent.putExtra("isReturn", isReturn);
                mIntent.putExtra("isFinishActivity", is_finishCurrentActivity);
                mIntent.putExtra("isTokenFail", true);
                mIntent.putExtra("url", mHttpQry.url);// 推送url
                mIntent.putExtra("url_id", mHttpQry.id);// 推送id
                // 注意：获取接受的数据设置成可序列化的方式
                Bundle mBundle = new Bundle();
                // The parameter maps are wrapped in SerializableMap so they can travel in the
                // Bundle. treeMap already holds the app_key and time_stamp that setParams added.
                SerializableMap treeMap = new SerializableMap();
                treeMap.setTreeMap(mHttpQry.treeMap);
                mBundle.putSerializable("treeMap", treeMap);
                SerializableMap treeMapNo = new SerializableMap();
                treeMapNo.setTreeMap(mHttpQry.treeMapNo);
                mBundle.putSerializable("treeMapNo", treeMapNo);

                tokenQry = mQry;
                tokenActivity = mActivity;
                mIntent.putExtras(mBundle);
                mIntent.setAction(StaticConst.get_token);
                mActivity.sendBroadcast(mIntent);
                // Returning false keeps showResult from also receiving this model.
                return false;

            case 0:
                return true;
            default:
                // With isReturn true, a code that is neither 0 nor a hand-off code is still passed
                // on to showResult without any dialog.
                if (!isReturn) {// 这个状态要判断token有关
                    if (mIsShowErrAlert) {
                        isErrorDialog(msg, is_finishCurrentActivity);
                    }
                    return false;
                }
                return true;
        }
    }

    /**
     * 显示错误对话框
     *
     * @param msg                      提示信息
     * @param is_finishCurrentActivity 是否关闭页面
     */
    private void isErrorDialog(String msg, final boolean is_finishCurrentActivity) {
        // An existing dialog is reused as is, so while one is pending a later message does not
        // replace the text it was built with.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mGeneralDialog == null) {
                mGeneralDialog = new GeneralDialog(mActivity);
                mGeneralDialog.setTitleVisibie();
                mGeneralDialog.setMessage(msg);
                mGeneralDialog.setCancelable(false);
                mGeneralDialog.setOnLeftButtonClickListener("确定", null, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mGeneralDialog.dismiss();
                        // Clearing the field lets the next error build a fresh dialog carrying its
                        // own message.
                        mGeneralDialog = null;
                        // When closing was requested, the page finishes, ScreenManager's
                        // goBlackPage runs, and the page leaves with the slide-right-out
                        // animation.
                        if (is_finishCurrentActivity) {
                            mActivity.finish();
                            ScreenManager.getScreenManager().goBlackPage();
                            mActivity.overridePendingTransition(0, R.anim.base_slide_right_out);
                        }
                    }
                });
            }
            if (mGeneralDialog.isShowing() == false) {
                // Exceptions from show are swallowed so that a page whose window is gone does not
                // crash the request path.
                try {
                    mGeneralDialog.show();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 显示 ProgressBar
     *
     * @param activity 当前页面
     */
    protected void showProgressBar(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // Created once per Controller and reused; it is shown again only when not already
            // visible.
            if (mProgressView == null) {
                mProgressView = new CustomProgressDialog(activity);
            }
            try {
                if (!mProgressView.isShowing()) {
                    mProgressView.show();//必须在主线程中执行
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏 ProgressBar
     *
     * @param activity 当前页面
     */
    protected void dismissProgressBar(Activity activity) {
        // The dialog is closed even while the activity is finishing. It is then set to null so the
        // next showProgressBar binds a new dialog to the current activity.
        if (activity != null && mProgressView != null) {// 页面关闭中也要关掉,否则窗口泄漏
            try {
                mProgressView.dismiss();//必须在主线程中执行
            } catch (Exception e) {
            }
            mProgressView = null;
        }
    }

    // post方式请求参数设计
    private HttpParams setParams(TreeMap<String, String> treeMap, TreeMap<String, String> treeMapNo) {
        // A null treeMap yields empty HttpParams: no JSON body and none of the appkey or signature
        // headers. treeMapNo is ignored in that case.
        if (treeMap != null) {
            StringBuffer stringBuffer = new StringBuffer();
            HttpParams params = new HttpParams();
            StringBuffer jsonBuffer = new StringBuffer();

            treeMap.put("app_key", StaticConst.appkey);
            treeMap.put("time_stamp", TimeUtil.getTimeDifference());

            // 参与签名的参数和json参数，treeMapNo只加入json不参与签名
            Set<String> key = treeMap.keySet();
            // TreeMap iterates in sorted key order, so the signature string is key-sorted. For
            // example {b=2, a=1} plus the two added keys gives "a=1&app_key=K&b=2&time_stamp=T&".
            for (String string : key) {
                stringBuffer.append(string + "=" + treeMap.get(string) + "&");
                // Keys and values are JSON-quoted, and String.valueOf turns a null value into the
                // quoted text "null".
                jsonBuffer.append(JSONObject.quote(string) + ":" + JSONObject.quote(String.valueOf(treeMap.get(string))) + ",");
            }
            // treeMapNo entries go only into the JSON body, never into the signed string, so
            // changing them does not alter the signature.
            if (treeMapNo != null) {
                Set<String> keyNO = treeMapNo.keySet();
                for (String string : keyNO) {
                    jsonBuffer.append(JSONObject.quote(string) + ":" + JSONObject.quote(String.valueOf(treeMapNo.get(string))) + ",");
                }
            }

            System.out.println("参数=" + jsonBuffer);
            params.putHeaders("Accept-Charset", "utf8");
            params.putHeaders("__secure_head_appkey__", StaticConst.appkey);
            params.putHeaders("__secure_head_signature__", getSignature(stringBuffer.toString()));
            // The substring drops the trailing comma. jsonBuffer is never empty here because
            // app_key and time_stamp were just added.
            params.putJsonParams("{" + jsonBuffer.substring(0, jsonBuffer.length() - 1) + "}");
            return params;
        } else {
            return new HttpParams();
        }
    }

    private String getSignature(String params) {
        // The signed string already ends with "&", so the secret is appended as one more key=value
        // pair, e.g. "a=1&app_key=K&b=2&time_stamp=T&appSecret=S", before MD5.
        return Utils.MD5(params + "appSecret=" + StaticConst.appSecret);
    }
}
