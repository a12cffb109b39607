/*
 * Shows the paged messages of one category, chosen by the message_type_id and message_title
 * extras. setRootView reads the extras, wires the pull-to-refresh view and loads page 0. Pulling
 * down reloads page 0 and replaces the list; pulling up requests the next page and appends it.
 * showResult and isSucceed both end the refresh animation, and a failed request rolls pageIndex
 * back. Tapping a row marks it read on the server when is_read is "0" and opens
 * MessageDetailActivity.
 */
package com.bralevo.activity.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.bralevo.model.MessageDmodel;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

/**
 * 消息列表
 */
public class MessageItemActivity extends BaseActivity {

	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;

	@BindView(id = R.id.messageitem_list)
	private MyListView messageitem_list;

	/**
	 * Not bound by annotation; initPullRefresh looks it up with findViewById.
	 */
	private PullToRefreshScrollView messageitem_pullRefresh_scrollview;

	private String message_type_id, message_title;

	private ListAdapter listAdapter;

	/**
	 * Rows gathered across pages: replaced on refresh, extended on load-more. The adapter holds
	 * this same list reference.
	 */
	private List<MessageDmodel> allMessageDmodels = new ArrayList<MessageDmodel>();
	// 刷新类型（true：下拉刷新；false：上拉加载更多）
	private boolean isRefresh = true;
	/**
	 * Paired with isRefresh: each pull sets exactly one of the two, and showResult clears the one
	 * it consumes. isRefresh starts true, so the first load replaces the list.
	 */
	private boolean isMore = false;
	/**
	 * Zero-based page sent as page_index. It is reset to 0 on pull-down, incremented on pull-up,
	 * and decremented on failure, never below 0.
	 */
	private int pageIndex = 0;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_messageitem);
		// Read before GetMessageList because the request sends message_type_id; message_title is
		// used later by initWidget.
		message_type_id = getIntent().getStringExtra("message_type_id");
		message_title = getIntent().getStringExtra("message_title");
		initPullRefresh();
		GetMessageList(true);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText(message_title);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_left_textview:
			finishActivity();
			break;
		default:
			break;
		}
	}

	// 初始化刷新参数
	private void initPullRefresh() {
		messageitem_pullRefresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.messageitem_pullRefresh_scrollview);
		// 设置刷新动作监听器
		messageitem_pullRefresh_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					// 下拉刷新
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Pull-down resets to page 0 and marks the next result as a replacement.
						// It passes false where the first load passes true.
						isRefresh = true;
						isMore = false;
						pageIndex = 0;
						GetMessageList(false);
					}

					// 上拉加载更多
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						isRefresh = false;
						isMore = true;
						// After pages 0 and 1 have loaded, a pull-up sends page_index 2.
						pageIndex = pageIndex + 1;
						GetMessageList(false);
					}
				});

	}

	/**
	 * loading is passed to both of the first two Controller flags.
	 */
	private void GetMessageList(boolean loading) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("access_token", preferencesUtil.getToken());
		params.put("user_id", preferencesUtil.getUserId());
		params.put("message_type_id", message_type_id);
		params.put("page_index", "" + pageIndex);
		new Controller().onPost(this, this, loading, loading, false,
				new HttpQry(UrlPath.GetMessage_List_ID,
						UrlPath.GetMessage_List,
						params, null), false, false);
	}

	@Override
	public void showResult(int mode, Object result) {
		switch (mode) {
		case UrlPath.GetMessage_List_ID:
			CommonalityModel commMessage = (CommonalityModel) result;
			// Stops the pull animation whatever the payload holds.
			messageitem_pullRefresh_scrollview.onRefreshComplete();
			if (commMessage.getMessageDmodels() != null) {
				if (commMessage.getMessageDmodels().size() == 0) {
					CustomizeToast.SetToastShow(this, "暂无信息");
				}
				if (isRefresh) {
					isRefresh = false;
					// The old list is emptied, then the field points at the response's own list,
					// which later pages are appended to.
					if (allMessageDmodels != null) {
						allMessageDmodels.clear();
					}
					// 获取数据
					allMessageDmodels = commMessage.getMessageDmodels();
				}
				// Appends the new page. An empty page still shows the toast and rebinds the
				// unchanged list.
				if (isMore) {
					isMore = false;
					// 获取数据
					allMessageDmodels.addAll(commMessage.getMessageDmodels());
				}
				setData(allMessageDmodels);
			}
			break;
		}

	}

	@Override
	public void isSucceed(int Mode, boolean isSucceed) {
		super.isSucceed(Mode, isSucceed);
		switch (Mode) {
		case UrlPath.GetMessage_List_ID:
			messageitem_pullRefresh_scrollview.onRefreshComplete();
			// 如果其中一个失败，则页数减一
			if (!isSucceed) {
				// Keeps the index at 0 or above. If a pull-up from page 1 to page 2 fails, the
				// index returns to 1 and the next pull-up asks for page 2 again.
				if (pageIndex != 0) {
					pageIndex = pageIndex - 1;
				}
			}
			break;
		}
	}

	/* 数组加载 */
	public void setData(List<MessageDmodel> data) {
		// The adapter is created once; later calls swap its list and reattach it.
		if (allMessageDmodels != null) {
			if (listAdapter == null) {
				listAdapter = new ListAdapter();
			}
			listAdapter.setData(data);
			messageitem_list.setAdapter(listAdapter);
		}
	}

	class ListAdapter extends BaseAdapter {
		List<MessageDmodel> data;

		public void setData(List<MessageDmodel> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return this.data.size();
		}

		@Override
		public Object getItem(int position) {
			return this.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolderFocus focus;
			if (convertView == null) {
				focus = new ViewHolderFocus();
				convertView = LayoutInflater.from(MessageItemActivity.this)
						.inflate(R.layout.messageitem_list_item, null);
				focus.messageitem_item_layout = (FrameLayout) convertView
						.findViewById(R.id.messageitem_item_layout);

				focus.messageitem_list_title_txt = (TextView) convertView
						.findViewById(R.id.messageitem_list_title_txt);
				focus.messageitem_list_date_txt = (TextView) convertView
						.findViewById(R.id.messageitem_list_date_txt);
				focus.messageitem_item_content_txt = (TextView) convertView
						.findViewById(R.id.messageitem_item_content_txt);
				focus.messageitem_red_txt = (TextView) convertView
						.findViewById(R.id.messageitem_red_txt);

				convertView.setTag(focus);
			} else {
				focus = (ViewHolderFocus) convertView.getTag();
			}
			// Rebuilt on every bind so the listener captures this row's position and holder. Only
			// items whose is_read is "0" send SetMessageIsRead, and the dot is hidden on this view
			// at once without waiting for the server.
			focus.messageitem_item_layout
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (data.get(position).getIs_read().equals("0")) {
								SetMessageIsRead(data.get(position).getMsg_id());
							}
							focus.messageitem_red_txt
									.setVisibility(View.INVISIBLE);
							Intent intent = new Intent(
									MessageItemActivity.this,
									MessageDetailActivity.class);
							intent.putExtra("time", data.get(position)
									.getMsg_date());
							intent.putExtra("content", data.get(position)
									.getMsg_content());
							showActivity(MessageItemActivity.this, intent, true);
						}
					});
			focus.messageitem_list_title_txt.setText(data.get(position)
					.getMsg_name());

			focus.messageitem_list_date_txt.setText(data.get(position)
					.getMsg_date());
			focus.messageitem_item_content_txt.setText(data.get(position)
					.getMsg_content());

			// The red dot shows only for is_read "0". The else branch resets recycled rows.
			if (data.get(position).getIs_read().equals("0")) {
				focus.messageitem_red_txt.setVisibility(View.VISIBLE);
			} else {
				focus.messageitem_red_txt.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	/**
	 * Caches one row's child views, including the clickable FrameLayout.
	 */
	class ViewHolderFocus {
		FrameLayout messageitem_item_layout;
		TextView messageitem_list_title_txt;
		TextView messageitem_list_date_txt;
		TextView messageitem_item_content_txt;
		TextView messageitem_red_txt;

	}

	// 是否已读
	private void SetMessageIsRead(String msg_id) {
		// Sends the token and msg_id. Neither showResult nor isSucceed here has a case for
		// SetMessage_IsRead_ID, so the response changes nothing on screen.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("access_token", preferencesUtil.getToken());
		params.put("msg_id", msg_id);
		new Controller().onPost(this, this, false, false, false, new HttpQry(
				UrlPath.SetMessage_IsRead_ID, UrlPath.SetMessage_IsRead,
				params, null), false, false);
	}

}
