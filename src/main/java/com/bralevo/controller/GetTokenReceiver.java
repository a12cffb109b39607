package com.bralevo.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralevo.interfaces.Qry;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.TokenModel;
import com.bralevo.util.SerializableMap;
import com.bralevo.util.SharedPreferencesUtil;
import com.bralevo.util.Utils;

import java.util.TreeMap;

/**
 * Answers Controller's StaticConst.get_token broadcast: fetches a new access token, stores it and
 * repeats the request that the broadcast describes, for the Controller.tokenActivity and tokenQry
 * taken when the broadcast arrives (a later failure replaces them before the token comes back).
 * AppContext registers it, so it is live before the first request.
 */
public class GetTokenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent failed) {
		final Activity activity = Controller.tokenActivity;
		final Qry qry = Controller.tokenQry;
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", "");
		treeMap.put("dev_type", "2");
		treeMap.put("dev_id", Utils.getDeVciedId(context));
		treeMap.put("dev_info", Utils.getHandSetInfo());
		new Controller().onPost(activity, new Qry() {
			@Override
			public void doQuery() {
			}

			@Override
			public void showResult(int id, Object obj) {
				TokenModel token = ((CommonalityModel) obj).getTokenModel();
				if (id == UrlPath.Token_URL_ID && token != null) {
					SharedPreferencesUtil preferences = SharedPreferencesUtil.getSharedPreferences(context);
					preferences.setToken(token.getAccess_token());
					preferences.setExpired(token.getExpired());
					repeat(failed, token.getAccess_token(), activity, qry);
				}
			}

			@Override
			public void isSucceed(int id, boolean isSucceed) {
			}
		}, false, false, false, new HttpQry(UrlPath.Token_URL_ID, UrlPath.Token_URL, treeMap, null), true, false);
	}

	private void repeat(Intent failed, String accessToken, Activity activity, Qry qry) {
		TreeMap<String, String> treeMap = ((SerializableMap) failed.getSerializableExtra("treeMap")).getTreeMap();
		if (treeMap != null) {
			treeMap.put("access_token", accessToken);
		}
		TreeMap<String, String> treeMapNo = ((SerializableMap) failed.getSerializableExtra("treeMapNo")).getTreeMap();
		new Controller().onPost(activity, qry,
				failed.getBooleanExtra("isShowSuggestMsg", false), failed.getBooleanExtra("isShowErrAlert", false),
				failed.getBooleanExtra("isHttpCache", false),
				new HttpQry(failed.getIntExtra("url_id", 0), failed.getStringExtra("url"), treeMap, treeMapNo),
				failed.getBooleanExtra("isReturn", false), failed.getBooleanExtra("isFinishActivity", false));
	}
}
