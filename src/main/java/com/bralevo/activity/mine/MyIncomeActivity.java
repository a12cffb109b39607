/*
 * Shows a coach's earnings in two modes, cash and points, each with header totals and a pageable
 * history list inside a pull-to-refresh scroll view. Tapping a mode tab resets paging, restyles
 * the tabs and header, and posts the matching list request through Controller. The response is
 * handled in showResult, matched by request id. It either replaces or extends the stored list
 * according to the isRefresh and isMore flags, then fills the header and binds the matching
 * adapter. isSucceed steps the page counter back when a request fails, and index decides which
 * request the pull gestures send.
 */
package com.bralevo.activity.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevo.activity.BaseActivity;
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CashListModel;
import com.bralevo.model.CashModel;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.IntegralListModel;
import com.bralevo.model.IntegralModel;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

public class MyIncomeActivity extends BaseActivity {
	@BindView(id = R.id.title_content_textview) private TextView title_content_textview;
	@BindView(id = R.id.myincome_num_img) private ImageView myincome_num_img;
	@BindView(id = R.id.myincome_yet_txt) private TextView myincome_yet_txt;
	@BindView(id = R.id.myincome_num_txt) private TextView myincome_num_txt;
	@BindView(id = R.id.myincome_yet_num_txt) private TextView myincome_yet_num_txt;
	@BindView(id = R.id.myincome_balance_num_txt) private TextView myincome_balance_num_txt;
	@BindView(click = true, id = R.id.myincome_integral_submit_txt) private TextView myincome_integral_submit_txt;
	@BindView(click = true, id = R.id.title_left_textview) private TextView title_left_textview;
	@BindView(id = R.id.myincome_list) private MyListView myincome_list;
	@BindView(click = true, id = R.id.myincome_cash_txt) private TextView myincome_cash_txt;
	@BindView(click = true, id = R.id.myincome_integral_txt) private TextView myincome_integral_txt;
	@BindView(click = true, id = R.id.myincome_bottom_layout) private LinearLayout myincome_bottom_layout;
	private List<CashListModel> allCashListModel = new ArrayList<CashListModel>();
	private List<IntegralListModel> allIntegralListModel = new ArrayList<IntegralListModel>();
	private PullToRefreshScrollView myincome_pullRefresh_scrollview;
	private Drawable add_y, subtract_g, cash_p, cash_n, integral_p, integral_n;
	/**
	 * These flags choose how the next response is merged: isRefresh replaces the stored list and
	 * isMore appends to it. showResult clears each flag once it has used it.
	 */
	private boolean isRefresh = true, isMore = false;
	// index: 1 = cash list, 2 = points list
	private int pageIndex = 0, index = 1;
	@Override public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_myincome);
	}
	/**
	 * Each drawable gets its bounds set from its own minimum size because setCompoundDrawables
	 * draws a drawable at its existing bounds. The tab and row icons would not appear with their
	 * default empty bounds.
	 */
	@Override public void initWidget() {
		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("总收益");
		Resources res = getResources();
		cash_p = res.getDrawable(R.drawable.cash_p);
		cash_p.setBounds(0, 0, cash_p.getMinimumWidth(), cash_p.getMinimumHeight());
		cash_n = res.getDrawable(R.drawable.cash_n);
		cash_n.setBounds(0, 0, cash_n.getMinimumWidth(), cash_n.getMinimumHeight());
		add_y = res.getDrawable(R.drawable.add_y);
		add_y.setBounds(0, 0, add_y.getMinimumWidth(), add_y.getMinimumHeight());
		subtract_g = res.getDrawable(R.drawable.subtract_g);
		subtract_g.setBounds(0, 0, subtract_g.getMinimumWidth(), subtract_g.getMinimumHeight());
		integral_p = res.getDrawable(R.drawable.integral_p);
		integral_p.setBounds(0, 0, integral_p.getMinimumWidth(), integral_p.getMinimumHeight());
		integral_n = res.getDrawable(R.drawable.integral_n);
		integral_n.setBounds(0, 0, integral_n.getMinimumWidth(), integral_n.getMinimumHeight());
		initPullRefresh();
		// The first load is the cash list at page 0 with the progress flags on, which matches the
		// default index of 1.
		GetUserCashList(true);
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.myincome_cash_txt:
				onClickCash();
				break;
			case R.id.myincome_integral_txt:
				onClickIntegral();
				break;
			case R.id.myincome_integral_submit_txt:
				Intent mIntent = new Intent(this, WebViewActivity.class);
				mIntent.putExtra("title", "积分商城");
				// The points store page address is the constant base followed directly by the user
				// id.
				mIntent.putExtra("webView_Url", StaticConst.integral_store + preferencesUtil.getUserId());
				showActivity(this, mIntent, true);
				break;
			case R.id.title_left_textview:
				finishActivity();
				break;
		}
	}
	/**
	 * Switches to cash mode and resets paging to page 0 in refresh mode, so the response replaces
	 * the list instead of appending to it. The list and the header numbers stay hidden or blank
	 * until setCashData fills them.
	 */
	private void onClickCash() {
		index = 1;
		isRefresh = true;
		isMore = false;
		pageIndex = 0;
		myincome_list.setVisibility(View.GONE);
		GetUserCashList(true);
		myincome_cash_txt.setTextColor(getResources().getColor(R.color.blue));
		myincome_cash_txt.setCompoundDrawables(cash_p, null, null, null);
		myincome_cash_txt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_w_left_corners));
		myincome_integral_txt.setTextColor(getResources().getColor(R.color.white));
		myincome_integral_txt.setCompoundDrawables(integral_n, null, null, null);
		myincome_integral_txt.setBackgroundDrawable(null);
		myincome_num_img.setImageDrawable(getResources().getDrawable(R.drawable.money));
		myincome_yet_txt.setText("已提现");
		myincome_num_txt.setText("");
		myincome_yet_num_txt.setText("");
		myincome_balance_num_txt.setText("");
		// The bottom area is visible only in points mode.
		myincome_bottom_layout.setVisibility(View.GONE);
	}
	/**
	 * Mirrors onClickCash for points mode. It loads page 0 of the points list, swaps the tab
	 * highlight and header labels, and shows the bottom area.
	 */
	private void onClickIntegral() {
		index = 2;
		isRefresh = true;
		isMore = false;
		pageIndex = 0;
		myincome_list.setVisibility(View.GONE);
		GetCoachDriveOrderList(true);
		myincome_cash_txt.setTextColor(getResources().getColor(R.color.white));
		myincome_cash_txt.setCompoundDrawables(cash_n, null, null, null);
		myincome_cash_txt.setBackgroundDrawable(null);
		myincome_integral_txt.setTextColor(getResources().getColor(R.color.blue));
		myincome_integral_txt.setCompoundDrawables(integral_p, null, null, null);
		myincome_integral_txt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_w_right_corners));
		myincome_num_img.setImageDrawable(getResources().getDrawable(R.drawable.integral_w));
		myincome_yet_txt.setText("已消费");
		myincome_num_txt.setText("");
		myincome_yet_num_txt.setText("");
		myincome_balance_num_txt.setText("");
		myincome_bottom_layout.setVisibility(View.VISIBLE);
	}
	private void initPullRefresh() {
		myincome_pullRefresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.myincome_pullRefresh_scrollview);
		myincome_pullRefresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isRefresh = true;
				isMore = false;
				pageIndex = 0;
				if (index == 1) {
					GetUserCashList(false);
				} else {
					GetCoachDriveOrderList(false);
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isRefresh = false;
				isMore = true;
				pageIndex++;
				if (index == 1) {
					GetUserCashList(false);
				} else {
					GetCoachDriveOrderList(false);
				}
			}
		});
	}
	/**
	 * Posts the points-list request for the current pageIndex, with the reply keyed by
	 * GetPoints_List_ID. The parameters go in a TreeMap, so they are ordered by key. isShow is
	 * passed to two of onPost's flags.
	 */
	private void GetCoachDriveOrderList(boolean isShow) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		treeMap.put("user_id", preferencesUtil.getUserId());
		treeMap.put("page_index", pageIndex + "");
		new Controller().onPost(this, this, isShow, isShow, false,
				new HttpQry(UrlPath.GetPoints_List_ID, UrlPath.GetPoints_List, treeMap, null),
				false, false);
	}
	/**
	 * Posts the cash-list request for the current pageIndex in the same way, with the reply keyed
	 * by GetUserCash_List_ID.
	 */
	private void GetUserCashList(boolean isShow) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		treeMap.put("user_id", preferencesUtil.getUserId());
		treeMap.put("page_index", pageIndex + "");
		new Controller().onPost(this, this, isShow, isShow, false,
				new HttpQry(UrlPath.GetUserCash_List_ID, UrlPath.GetUserCash_List, treeMap,
						null), false, false);
	}
	/**
	 * Both branches stop the pull-to-refresh animation first. An empty page still shows the "暂无信息"
	 * toast and then carries on, so the header totals are filled even when there are no rows.
	 */
	@Override
	public void showResult(int id, Object object) {
		if (id == UrlPath.GetUserCash_List_ID) {
			CommonalityModel commonalityModel = (CommonalityModel) object;
			myincome_pullRefresh_scrollview.onRefreshComplete();
			if (commonalityModel.getCashModel() != null) {
				if (commonalityModel.getCashModel().getCashListModels().size() == 0) {
					CustomizeToast.SetToastShow(this, "暂无信息");
				}
				// In refresh mode the old list is cleared and the field is pointed at the new
				// page's list object. In more mode the new page is appended to the current list.
				// For example, a refresh stores page 0's three rows, and a pull-up adds page 1's
				// rows to that same list, making three plus however many page 1 has.
				if (isRefresh) {
					isRefresh = false;
					if (allCashListModel != null) {
						allCashListModel.clear();
					}
					allCashListModel = commonalityModel.getCashModel().getCashListModels();
				}
				if (isMore) {
					isMore = false;
					allCashListModel.addAll(commonalityModel.getCashModel().getCashListModels());
				}
				setCashData(commonalityModel.getCashModel());
			}
		}
		if (id == UrlPath.GetPoints_List_ID) {
			CommonalityModel commonalityModel = (CommonalityModel) object;
			myincome_pullRefresh_scrollview.onRefreshComplete();
			if (commonalityModel.getIntegralModel() != null) {
				if (commonalityModel.getIntegralModel().getIntegralListModels().size() == 0) {
					CustomizeToast.SetToastShow(this, "暂无信息");
				}
				// This branch follows the same replace-or-append rule for points rows as the cash
				// branch does.
				if (isRefresh) {
					isRefresh = false;
					if (allIntegralListModel != null) {
						allIntegralListModel.clear();
					}
					allIntegralListModel = commonalityModel.getIntegralModel().getIntegralListModels();
				}
				if (isMore) {
					isMore = false;
					allIntegralListModel.addAll(commonalityModel.getIntegralModel().getIntegralListModels());
				}
				setIntegralData(commonalityModel.getIntegralModel());
			}
		}
	}
	/**
	 * For either list request, a failure stops the refresh animation and undoes the pull-up page
	 * increment. The pageIndex != 0 check keeps the counter from going below zero, so a failed
	 * page-0 load leaves it at 0.
	 */
	@Override
	public void isSucceed(int id, boolean isSucceed) {
		super.isSucceed(id, isSucceed);
		if (id == UrlPath.GetPoints_List_ID || id == UrlPath.GetUserCash_List_ID) {
			myincome_pullRefresh_scrollview.onRefreshComplete();
			if (!isSucceed && pageIndex != 0)
				pageIndex--;
		}
	}
	/**
	 * The balance is the total minus the amount withdrawn, computed with BigDecimal from the
	 * server strings so no binary rounding creeps in. For example, "100.50" minus "20.25" gives
	 * 70.25. Both strings must parse as decimals, or the BigDecimal constructor throws.
	 */
	private void setCashData(CashModel cashModel) {
		myincome_num_txt.setText(cashModel.getTotal_cash() + " 元");
		myincome_yet_num_txt.setText(cashModel.getWithdraw_cash());
		myincome_balance_num_txt.setText(new BigDecimal(cashModel.getTotal_cash()).subtract(new BigDecimal(cashModel.getWithdraw_cash())) + " 元");
		// The adapter is created once and then reused. setAdapter is called again each time
		// because the list may currently be bound to the points adapter.
		if (listCashAdapter == null) {
			listCashAdapter = new ListCashAdapter();
		}
		listCashAdapter.setData(allCashListModel);
		myincome_list.setAdapter(listCashAdapter);
		myincome_list.setVisibility(View.VISIBLE);
	}
	/**
	 * The points header shows the cumulative, used and current values exactly as the server sends
	 * them, with no arithmetic. Only the cumulative value gets the " 分" suffix.
	 */
	private void setIntegralData(IntegralModel integralModel) {
		myincome_num_txt.setText(integralModel.getIntegralDetailModel().getCumulativepoints() + " 分");
		myincome_yet_num_txt.setText(integralModel.getIntegralDetailModel().getUsepoints());
		myincome_balance_num_txt.setText(integralModel.getIntegralDetailModel().getNowpoints());
		if (listIntegralAdapter == null) {
			listIntegralAdapter = new ListIntegralAdapter();
		}
		listIntegralAdapter.setData(allIntegralListModel);
		myincome_list.setAdapter(listIntegralAdapter);
		myincome_list.setVisibility(View.VISIBLE);
	}
	private ListCashAdapter listCashAdapter;
	/**
	 * Holds a reference to the activity's stored cash list rather than a copy, so rows appended to
	 * that list appear once the list is rebound. setData must be called before the list asks for a
	 * count, or data is still null.
	 */
	class ListCashAdapter extends BaseAdapter {
		List<CashListModel> data;
		public void setData(List<CashListModel> cashListModels) {
			this.data = cashListModels;
		}
		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			return data.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolderFocus holder;
			if (view == null) {
				holder = new ViewHolderFocus();
				view = LayoutInflater.from(MyIncomeActivity.this).inflate(R.layout.myincome_list_item, null);
				holder.myincome_item_img = (ImageView) view.findViewById(R.id.myincome_item_img);
				holder.myincome_item_num_txt = (TextView) view.findViewById(R.id.myincome_item_num_txt);
				holder.myincome_item_content_txt = (TextView) view.findViewById(R.id.myincome_item_content_txt);
				holder.myincome_item_date_txt = (TextView) view.findViewById(R.id.myincome_item_date_txt);
				view.setTag(holder);
			} else {
				holder = (ViewHolderFocus) view.getTag();
			}
			// The first character of the amount picks the row style. A "+" uses the income colour
			// and icons, and anything else uses the deduction style. That character is then
			// dropped from the displayed text, so "+12.00" is shown as 12.00 in the income style.
			// An empty amount changes no styling and shows empty text.
			if (data.get(position).getMoney().length() > 0) {
				if (data.get(position).getMoney().subSequence(0, 1).equals("+")) {
					holder.myincome_item_num_txt.setTextColor(getResources().getColor(R.color.add_y));
					holder.myincome_item_num_txt.setCompoundDrawables(add_y, null, null, null);
					holder.myincome_item_img.setImageDrawable(getResources().getDrawable(R.drawable.add_list));
				} else {
					holder.myincome_item_num_txt.setTextColor(getResources().getColor(R.color.subtract_g));
					holder.myincome_item_num_txt.setCompoundDrawables(subtract_g, null, null, null);
					holder.myincome_item_img.setImageDrawable(getResources().getDrawable(R.drawable.subtract_list));
				}
			}
			// strip the leading sign character
			holder.myincome_item_num_txt.setText(data.get(position).getMoney().length() > 0 ? data.get(position).getMoney()
					.subSequence(1, data.get(position).getMoney().length()) : "");
			holder.myincome_item_content_txt.setText(data.get(position).getOrder_type_name());
			holder.myincome_item_date_txt.setText(data.get(position).getCreate_time());
			return view;
		}
	}
	/**
	 * Caches the four row views in the view's tag, so a recycled row skips the findViewById
	 * lookups. Both adapters use it because both inflate myincome_list_item.
	 */
	class ViewHolderFocus {
		ImageView myincome_item_img;
		TextView myincome_item_num_txt, myincome_item_content_txt, myincome_item_date_txt;
	}
	private ListIntegralAdapter listIntegralAdapter;
	/**
	 * Mirrors ListCashAdapter for points rows, styling each row by the sign at the front of
	 * getPoints. For example, "-30" is shown as 30 in the deduction style.
	 */
	class ListIntegralAdapter extends BaseAdapter {
		List<IntegralListModel> data;
		public void setData(List<IntegralListModel> integralListModels) {
			this.data = integralListModels;
		}
		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			return data.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolderFocus holder;
			if (view == null) {
				holder = new ViewHolderFocus();
				view = LayoutInflater.from(MyIncomeActivity.this).inflate(R.layout.myincome_list_item, null);
				holder.myincome_item_img = (ImageView) view.findViewById(R.id.myincome_item_img);
				holder.myincome_item_num_txt = (TextView) view.findViewById(R.id.myincome_item_num_txt);
				holder.myincome_item_content_txt = (TextView) view.findViewById(R.id.myincome_item_content_txt);
				holder.myincome_item_date_txt = (TextView) view.findViewById(R.id.myincome_item_date_txt);
				view.setTag(holder);
			} else {
				holder = (ViewHolderFocus) view.getTag();
			}
			if (data.get(position).getPoints().length() > 0) {
				if (data.get(position).getPoints().subSequence(0, 1).equals("+")) {
					holder.myincome_item_num_txt.setTextColor(getResources().getColor(R.color.add_y));
					holder.myincome_item_num_txt.setCompoundDrawables(add_y, null, null, null);
					holder.myincome_item_img.setImageDrawable(getResources().getDrawable(R.drawable.add_list));
				} else {
					holder.myincome_item_num_txt.setTextColor(getResources().getColor(R.color.subtract_g));
					holder.myincome_item_num_txt.setCompoundDrawables(subtract_g, null, null, null);
					holder.myincome_item_img.setImageDrawable(getResources().getDrawable(R.drawable.subtract_list));
				}
			}
			// strip the leading sign character
			holder.myincome_item_num_txt.setText(data.get(position).getPoints().length() > 0 ? data.get(position).getPoints()
					.subSequence(1, data.get(position).getPoints().length()) : "");
			holder.myincome_item_content_txt.setText(data.get(position).getOrder_type_name());
			holder.myincome_item_date_txt.setText(data.get(position).getCreate_time());
			return view;
		}
	}
}
