/*
 * Lists the user's gift tickets in three tabs, fetched page by page from the server and shown in a
 * list inside a pull-to-refresh scroll view. A tab click, a pull down, a pull up and a ticket
 * redemption each set the shared fields index, pageIndex, isRefresh and isMore, then call
 * GetTicketsList. The reply arrives in showResult, which replaces or extends allGiftModels
 * according to those flags and hands the list to setData. For an eligible ticket on the first tab,
 * the row's status image opens a dialog whose confirm button calls UseTicket, and that reply
 * reloads page 0.
 */
package com.bralevo.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.GiftModel;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

/***
 * 我的礼券
 */
public class MyGiftActivity extends BaseActivity {

	@BindView(click = true, id = R.id.title_left_textview)
	private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(click = true, id = R.id.mygift_tab1_txt)
	private TextView mygift_tab1_txt;
	@BindView(click = true, id = R.id.mygift_tab2_txt)
	private TextView mygift_tab2_txt;
	@BindView(click = true, id = R.id.mygift_tab3_txt)
	private TextView mygift_tab3_txt;
	@BindView(id = R.id.mygift_list)
	private MyListView mygift_list;
	/**
	 * Created lazily on the first setData call and reused for every later one.
	 */
	private ListAdapter listAdapter;
	private PullToRefreshScrollView mygift_pullRefresh_scrollview;
	/**
	 * isRefresh and isMore tell showResult whether the next list reply replaces the list or is
	 * appended to it; every request path sets at most one of them.
	 */
	private boolean isRefresh = true;
	private boolean isMore = false;
	/**
	 * Zero-based page sent as page_index; pull up raises it, and every reset path sets it back to
	 * 0.
	 */
	private int pageIndex = 0;
	/**
	 * Selected tab, 0 to 2, sent as sort_type and also read by the adapter to choose each row's
	 * status image.
	 */
	private int index = 0;
	private List<GiftModel> allGiftModels = new ArrayList<GiftModel>();
	private GeneralDialog mGeneralDialog;

	@Override
	public void setRootView() {

		super.setRootView();
		setContentView(R.layout.activity_mygift);
		// The refresh listener is attached before the first request, so that request's reply can
		// call onRefreshComplete on a view that is already set up.
		initPullRefresh();
		// First load: tab 0, page 0, and isRefresh is still true, so the reply replaces the list.
		GetTicketsList(true);
	}

	@Override
	public void initWidget() {

		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("我的礼券");
	}

	@Override
	public void widgetClick(View v) {

		super.widgetClick(v);
		switch (v.getId()) {

		case R.id.mygift_tab1_txt:

			onCilckTab(0);

			// The first tab uses a left-rounded drawable and the third a right-rounded one, while
			// the middle tab gets a plain white background colour; the two unselected tabs are
			// cleared to no background with white text.
			mygift_tab1_txt.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shape_w_left_corners));
			mygift_tab1_txt.setTextColor(getResources().getColor(R.color.blue));

			mygift_tab2_txt.setBackgroundDrawable(null);
			mygift_tab2_txt.setTextColor(getResources().getColor(R.color.white));

			mygift_tab3_txt.setBackgroundDrawable(null);
			mygift_tab3_txt.setTextColor(getResources().getColor(R.color.white));

			break;

		case R.id.mygift_tab2_txt:

			onCilckTab(1);

			mygift_tab1_txt.setBackgroundDrawable(null);
			mygift_tab1_txt
					.setTextColor(getResources().getColor(R.color.white));

			mygift_tab2_txt.setBackgroundColor(getResources().getColor(
					R.color.white));
			mygift_tab2_txt.setTextColor(getResources().getColor(R.color.blue));

			mygift_tab3_txt.setBackgroundDrawable(null);
			mygift_tab3_txt.setTextColor(getResources().getColor(R.color.white));

			break;

		case R.id.mygift_tab3_txt:

			onCilckTab(2);

			mygift_tab1_txt.setBackgroundDrawable(null);
			mygift_tab1_txt
					.setTextColor(getResources().getColor(R.color.white));

			mygift_tab2_txt.setBackgroundDrawable(null);
			mygift_tab2_txt.setTextColor(getResources().getColor(R.color.white));

			mygift_tab3_txt.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shape_w_right_corners));
			mygift_tab3_txt
					.setTextColor(getResources().getColor(R.color.blue));
			break;

		case R.id.title_left_textview:

			finishActivity();

			break;

		default:
			break;
		}
	}

	/**
	 * Resets paging and hides the list, so old rows stay hidden until setData shows the new tab's
	 * first page.
	 */
	private void onCilckTab(int _index) {
		index = _index;
		isRefresh = true;
		isMore = false;
		pageIndex = 0;
		mygift_list.setVisibility(View.GONE);
		GetTicketsList(true);
	}

	private void initPullRefresh() {
		mygift_pullRefresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.mygift_pullRefresh_scrollview);
		mygift_pullRefresh_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull down reloads page 0 and replaces the list.
						isRefresh = true;
						isMore = false;
						pageIndex = 0;
						GetTicketsList(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull up asks for the next page and appends it; if the request fails,
						// isSucceed moves pageIndex back.
						isRefresh = false;
						isMore = true;
						pageIndex = pageIndex + 1;
						GetTicketsList(false);
					}
				});
	}

	/**
	 * The adapter is created once but set on the list again on every call.
	 */
	public void setData(List<GiftModel> list) {
		// allGiftModels is only ever replaced by a reply's list, so this check depends on
		// getGiftModels returning a list.
		if (allGiftModels != null) {
			if (listAdapter == null) {
				listAdapter = new ListAdapter();
			}

			listAdapter.setData(list);
			mygift_list.setAdapter(listAdapter);
			mygift_list.setVisibility(View.VISIBLE);
		}
	}

	private void GetTicketsList(boolean isShow) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// TreeMap keeps the parameters sorted by key, so they go out as access_token, page_index,
		// sort_type, user_id.
		treeMap.put("access_token", preferencesUtil.getToken());
		treeMap.put("user_id", preferencesUtil.getUserId());
		treeMap.put("sort_type", "" + index);
		treeMap.put("page_index", "" + pageIndex);
		Controller controller = new Controller();
		HttpQry httpQry = new HttpQry(UrlPath.GetTickets_List_ID,
				UrlPath.GetTickets_List, treeMap, null);
		// isShow is passed as both of the first two flags; the first load and tab switches pass
		// true, while pulls and the post-redemption reload pass false.
		controller.onPost(this, this, isShow, isShow, false, httpQry, false,
				false);
	}

	private void UseTicket(String ticket_id) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		treeMap.put("user_id", preferencesUtil.getUserId());
		treeMap.put("ticket_id", ticket_id);
		Controller controller = new Controller();
		HttpQry httpQry = new HttpQry(UrlPath.Use_Ticket_ID, UrlPath.Use_Ticket,
				treeMap, null);
		controller.onPost(this, this, true, true, false, httpQry, false, false);
	}

	@Override
	public void showResult(int id, Object object) {

		if (id == UrlPath.GetTickets_List_ID) {

			CommonalityModel model = (CommonalityModel) object;
			// The pull view is released before any list work, so the refresh indicator stops even
			// when the page is empty.
			mygift_pullRefresh_scrollview.onRefreshComplete();

			// The toast appears for any empty page, including an empty page that follows a pull
			// up.
			if (model.getGiftModels().size() == 0) {
				CustomizeToast.SetToastShow(this, "暂无信息");
			}

			if (isRefresh) {
				isRefresh = false;
				if (allGiftModels != null) {
					// The old list is cleared and then the reference is swapped for the reply's
					// list, so later appends go into the reply's own list object.
					allGiftModels.clear();
				}
				allGiftModels = model.getGiftModels();
			}
			if (isMore) {
				isMore = false;
				allGiftModels.addAll(model.getGiftModels());
			}
			setData(allGiftModels);
		}
		// After a ticket is used, the current tab is reloaded from page 0 so that the used
		// ticket's row is refreshed.
		if (id == UrlPath.Use_Ticket_ID) {
			CommonalityModel commonalityModel = (CommonalityModel) object;
			isRefresh = true;
			isMore = false;
			pageIndex = 0;
			GetTicketsList(false);
		}
	}

	@Override
	public void isSucceed(int id, boolean isSucceed) {

		super.isSucceed(id, isSucceed);
		if (id == UrlPath.GetTickets_List_ID) {
			// Runs for success and failure, so the indicator also stops when the request fails.
			mygift_pullRefresh_scrollview.onRefreshComplete();

			// Rolls back a failed pull up so the next pull retries the same page. For example,
			// pageIndex 2 becomes 3 on pull up, the request fails, and it goes back to 2. A
			// failure on page 0 leaves it at 0.
			if (isSucceed == false && pageIndex != 0) {
				pageIndex--;
			}
		}
	}

	/**
	 * Renders the current allGiftModels reference directly; getCount would throw if setData had
	 * not been called before the list first asks for rows.
	 */
	class ListAdapter extends BaseAdapter {

		List<GiftModel> data;

		public void setData(List<GiftModel> _data) {

			data = _data;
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
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolderFocus viewHolder;
			// Inflates and looks up the child views only for a new row; recycled rows take their
			// holder from the view tag.
			if (view == null) {
				viewHolder = new ViewHolderFocus();
				view = LayoutInflater.from(MyGiftActivity.this).inflate(
						R.layout.mygift_list_item, null);

				viewHolder.mygift_item_status_img = (ImageView) view
						.findViewById(R.id.mygift_item_status_img);
				viewHolder.mygift_item_logo_img = (ImageView) view
						.findViewById(R.id.mygift_item_logo_img);
				viewHolder.mygift_item_title_txt = (TextView) view
						.findViewById(R.id.mygift_item_title_txt);
				viewHolder.mygift_item_number_txt = (TextView) view
						.findViewById(R.id.mygift_item_number_txt);
				viewHolder.mygift_item_status_start_txt = (TextView) view
						.findViewById(R.id.mygift_item_status_start_txt);
				viewHolder.mygift_item_status_end_txt = (TextView) view
						.findViewById(R.id.mygift_item_status_end_txt);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolderFocus) view.getTag();
			}
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			// The image depends on the activity's current tab, not on the ticket, so every row in
			// a tab shows the same status image.
			if (index == 0) {
				viewHolder.mygift_item_status_img.setImageDrawable(getResources().getDrawable(R.drawable.gift_one));
			} else if (index == 1) {
				viewHolder.mygift_item_status_img.setImageDrawable(getResources().getDrawable(R.drawable.gift_two));
			} else {
				viewHolder.mygift_item_status_img.setImageDrawable(getResources().getDrawable(R.drawable.gift_three));
			}

			viewHolder.mygift_item_title_txt.setText(data.get(position)
					.getTicket_template_name());
			viewHolder.mygift_item_number_txt.setText("券号码:"
					+ data.get(position).getTicket_no());
			viewHolder.mygift_item_status_start_txt.setText("有效:"
					+ data.get(position).getValid_begin_time());
			viewHolder.mygift_item_status_end_txt.setText("失效:"
					+ data.get(position).getValid_end_time());
			ImageLoader.getInstance().displayImage(
					data.get(position).getPic(), viewHolder.mygift_item_logo_img);

			viewHolder.mygift_item_status_img
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Only tickets on the first tab respond. A ticket whose exchange kind
							// is "1" opens the confirm dialog; any other value shows a message
							// instead.
							if (index == 0) {
								if (data.get(position).getExchange_kind().equals("1")){
									showDialog(
											data.get(position).getTicket_id(),
											data.get(position)
													.getTicket_template_name(),
											data.get(position).getTicket_no());

								}else {
									initMessage("当前礼券无法使用", MyGiftActivity.this, false);
								}
							}
						}
					});

			return view;
		}
	}

	/**
	 * Caches the row's child views so that getView does not repeat findViewById on recycled rows.
	 */
	class ViewHolderFocus {
		ImageView mygift_item_status_img;
		ImageView mygift_item_logo_img;
		TextView mygift_item_title_txt;
		TextView mygift_item_number_txt;
		TextView mygift_item_status_start_txt;
		TextView mygift_item_status_end_txt;
	}

	private void showDialog(final String ticket_id, String title, String num) {
		// One dialog instance is built lazily and reused for every ticket.
		if (mGeneralDialog == null) {
			mGeneralDialog = new GeneralDialog(MyGiftActivity.this);
		}

		// The listeners are set again on each call, so the confirm button always redeems the
		// ticket_id from the latest tap rather than from the first one.
		mGeneralDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UseTicket(ticket_id);
				mGeneralDialog.dismiss();

			}
		});
		// 关闭按钮
		mGeneralDialog.setColseButtonClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mGeneralDialog.dismiss();

			}
		});

		mGeneralDialog.setValue(title, num);

		// Checked so that a second tap while the dialog is open only updates its text and
		// listeners.
		if (!mGeneralDialog.isShowing()) {
			mGeneralDialog.show();
		}
	}

	/**
	 * A dialog in the CustomDialog style that spans the full window width and is as tall as its
	 * content. It shows a ticket's name and number and exposes its submit button and close image
	 * for the caller to wire up.
	 */
	private class GeneralDialog extends Dialog {

		TextView dialog__gift_title_txt;
		TextView dialog__gift_num_txt;
		Button dialog__gift_submit_btn;
		ImageView dialog__gift_close_img;

		public GeneralDialog(Activity context) {
			super(context, R.style.CustomDialog);
			// The content view must be set before the findViewById calls below, or they would find
			// nothing.
			setContentView(R.layout.dialog_gift);

			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog__gift_submit_btn = (Button) findViewById(R.id.dialog__gift_submit_btn);
			dialog__gift_close_img = (ImageView) findViewById(R.id.dialog__gift_close_img);
			dialog__gift_title_txt = (TextView) findViewById(R.id.dialog__gift_title_txt);
			dialog__gift_num_txt = (TextView) findViewById(R.id.dialog__gift_num_txt);

		}

		public void setValue(String title, String num) {

			dialog__gift_title_txt.setText(title);
			dialog__gift_num_txt.setText(num);
		}

		public void setOnLeftButtonClickListener(View.OnClickListener listener) {
			dialog__gift_submit_btn.setOnClickListener(listener);
		}

		public void setColseButtonClickListener(View.OnClickListener listener) {
			dialog__gift_close_img.setOnClickListener(listener);
		}
	}
}
