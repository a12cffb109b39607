package com.bralevo.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.activity.fragment.CommunityFragment;
import com.bralevo.activity.fragment.HomeFragment;
import com.bralevo.activity.fragment.LearnToDriveFragment;
import com.bralevo.activity.fragment.MineFragment;
import com.bralevo.activity.login.LogoinActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.model.CommonalityModel;

import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

/**
 * The main screen: home, learn to drive, community and mine, switched from the bottom bar. All four
 * fragments are added at once, so their receivers are live from the start.
 */
public class MainActivity extends BaseActivity {

	@BindView(id = R.id.main_bottom_layout)
	private LinearLayout main_bottom_layout;

	private HomeFragment homeFragment;
	private CommunityFragment communityFragment;
	private MineFragment mineFragment;
	private Fragment[] fragments;

	@Override
	public void setRootView() {
		super.setRootView();
		isScrollerFinish = false;
		setContentView(R.layout.activity_main);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The fragments size their content by the bottom bar, so it is measured before they are
		// laid out.
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		main_bottom_layout.measure(unspecified, unspecified);
		StaticConst.main_bottomHeight = main_bottom_layout.getMeasuredHeight();

		homeFragment = new HomeFragment();
		communityFragment = new CommunityFragment();
		mineFragment = new MineFragment();
		fragments = new Fragment[]{homeFragment, new LearnToDriveFragment(), communityFragment, mineFragment};
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			transaction.add(R.id.fragment_container, fragment);
		}
		transaction.commit();
		getSupportFragmentManager().executePendingTransactions();

		for (int i = 0; i < fragments.length; i++) {
			final int index = i;
			main_bottom_layout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(index);
				}
			});
		}
		showTab(0);
		GetBanner();

		String pushType = getIntent().getStringExtra("pushType");
		if (pushType != null) {
			Intent intent = new Intent(StaticConst.coach_push);
			intent.putExtra("pushType", pushType);
			sendBroadcast(intent);
		}
		if (!preferencesUtil.getIsLog()) {
			showActivityNoTime(this, LogoinActivity.class, true);
		}
	}

	/** Shows one tab's fragment and marks its button; community and mine load on first show. */
	private void showTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				transaction.show(fragments[i]);
			} else {
				transaction.hide(fragments[i]);
			}
			main_bottom_layout.getChildAt(i).setSelected(i == index);
		}
		transaction.commit();
		if (fragments[index] == communityFragment && !CommunityFragment.isCommunitySucceed) {
			communityFragment.GetActivityList(true);
		}
		if (fragments[index] == mineFragment && !mineFragment.isMineSucceed) {
			mineFragment.GetCoachCenterInfo();
		}
	}

	private void GetBanner() {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		new Controller().onPost(this, this, false, false, false,
				new HttpQry(UrlPath.Home_URL_ID, UrlPath.Home_URL, treeMap, null), true, false);
	}

	@Override
	public void showResult(int id, Object object) {
		if (id == UrlPath.Home_URL_ID) {
			CommonalityModel model = (CommonalityModel) object;
			if (model.getHomePicmodels() != null) {
				homeFragment.setBanner(model.getHomePicmodels());
			}
		}
	}
}
