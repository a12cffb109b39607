/*
 * Shows the user's message categories with their unread counts. setRootView posts the token and
 * user id to the type-list endpoint, and Controller hands the parsed CommonalityModel back through
 * showResult. showResult fills the list adapter and sums each category's num into messageNum for
 * the header total. Tapping a row hides its badge, subtracts its count from the total, sets its
 * num to "0" and opens MessageItemActivity with the category id and name. The back button in the
 * title bar finishes the activity.
 */
package com.bralevo.activity.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.MessageModel;
import com.bralevo.widget.CustomizeToast;

import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {

	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;

	@BindView(id = R.id.message_num_txt)
	private TextView message_num_txt;
	@BindView(id = R.id.message_list)
	private ListView message_list;

	private ListAdapter listAdapter;

	/**
	 * Running unread total across all categories; showResult adds to it and row clicks subtract
	 * from it, so the header stays in step with the badges.
	 */
	private int messageNum = 0;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_message);
		// The request starts once the content view is set; its result arrives later through
		// showResult under GetMessageTypeList's request id.
		GetMessageTypeList();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("我的消息");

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

	private void GetMessageTypeList() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("access_token", preferencesUtil.getToken());
		params.put("user_id", preferencesUtil.getUserId());
		// This activity is passed both as context and as the callback that receives showResult;
		// HttpQry pairs the request id that showResult switches on with the endpoint path.
		new Controller().onPost(this, this, true, true, false,
				new HttpQry(UrlPath.GetMessage_TypeList_ID,
						UrlPath.GetMessage_TypeList,
						params, null), false, false);
	}

	@Override
	public void showResult(int mode, Object result) {
		switch (mode) {
		case UrlPath.GetMessage_TypeList_ID:
			CommonalityModel commonalityModel = (CommonalityModel) result;
			// A null list changes nothing on screen. An empty list shows a toast, but the adapter
			// is still set and the header is still rewritten.
			if (commonalityModel.getMessageModels() != null) {
				if (commonalityModel.getMessageModels().size() == 0) {
					CustomizeToast.SetToastShow(this, "暂无信息");
				}
				setData(commonalityModel.getMessageModels());
				// Each num is a numeric string: nums "3", "0", "2" give messageNum 5. A
				// non-numeric num makes parseInt throw NumberFormatException.
				for (int i = 0; i < commonalityModel.getMessageModels().size(); i++) {
					messageNum = messageNum
							+ Integer.parseInt(commonalityModel
									.getMessageModels().get(i).getNum());
				}
				message_num_txt.setText("共  " + messageNum + "  未读消息");
			}
			break;

		}

	}

	/* 数组加载 */
	public void setData(List<MessageModel> data) {
		// The adapter is created once and reused. Each call swaps in the new list and reattaches
		// the adapter so the ListView redraws from it.
		if (listAdapter == null) {
			listAdapter = new ListAdapter();
		}
		listAdapter.setData(data);
		message_list.setAdapter(listAdapter);
	}

	/**
	 * Reads the outer activity's fields; setData must run before the ListView queries it, since
	 * getCount dereferences data.
	 */
	class ListAdapter extends BaseAdapter {
		List<MessageModel> data;

		public void setData(List<MessageModel> data) {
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
			// Only a fresh inflation looks up the five child views, then stores them in the row's
			// tag; recycled rows take them back from the tag.
			if (convertView == null) {
				focus = new ViewHolderFocus();
				convertView = LayoutInflater.from(MessageActivity.this)
						.inflate(R.layout.message_list_item, null);
				focus.message_item_img = (ImageView) convertView
						.findViewById(R.id.message_item_img);
				focus.message_item_title_txt = (TextView) convertView
						.findViewById(R.id.message_item_title_txt);
				focus.message_item_date_txt = (TextView) convertView
						.findViewById(R.id.message_item_date_txt);
				focus.message_item_content_txt = (TextView) convertView
						.findViewById(R.id.message_item_content_txt);
				focus.message_item_num_txt = (TextView) convertView
						.findViewById(R.id.message_item_num_txt);

				convertView.setTag(focus);
			} else {
				focus = (ViewHolderFocus) convertView.getTag();
			}

			// The listener is rebuilt on every bind so it captures this row's position and holder.
			// With a total of 5 and a row num of 2, the header drops to 3 and the row becomes "0",
			// so a later click subtracts nothing more.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					focus.message_item_num_txt.setVisibility(View.INVISIBLE);
					messageNum = messageNum - Integer.parseInt(data.get(position).getNum());
					data.get(position).setNum("0");
					message_num_txt.setText("共  " + messageNum + "  未读消息");
					Intent intent = new Intent(MessageActivity.this,
							MessageItemActivity.class);
					intent.putExtra("message_type_id", data.get(position)
							.getMsg_type_id());
					intent.putExtra("message_title", data.get(position)
							.getMsg_type_name());
					showActivity(MessageActivity.this, intent, true);
				}
			});
			// Category names containing 车 get the message_cat icon; every other name gets
			// message_info.
			if (data.get(position).getMsg_type_name().contains("车")) {
				focus.message_item_img.setImageDrawable(getResources()
						.getDrawable(R.drawable.message_cat));
			} else {
				focus.message_item_img.setImageDrawable(getResources()
						.getDrawable(R.drawable.message_info));
			}

			focus.message_item_title_txt.setText(data.get(position)
					.getMsg_type_name());

			focus.message_item_date_txt.setText(data.get(position)
					.getMsg_date());
			focus.message_item_content_txt.setText(data.get(position)
					.getMsg_content());
			// The badge shows only for a positive count. The else branch is needed because a
			// recycled row may still carry a visible badge from another position.
			if (Integer.parseInt(data.get(position).getNum()) > 0) {
				focus.message_item_num_txt.setText(""
						+ data.get(position).getNum());
				focus.message_item_num_txt.setVisibility(View.VISIBLE);
			} else {
				focus.message_item_num_txt.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
	}

	/**
	 * Holds one row's child views so getView skips repeated findViewById calls.
	 */
	class ViewHolderFocus {
		ImageView message_item_img;
		TextView message_item_title_txt;
		TextView message_item_date_txt;
		TextView message_item_content_txt;
		TextView message_item_num_txt;

	}

}
