/*
 * Shows a coach's teaching schedule as a scrollable strip of 21 day cells, plus a list of that
 * day's time slots and the students booked in each. setRootView builds allDateList and requests
 * the booked dates. showResult then fills haveDateList and calls initDate, which builds the cells,
 * highlights today and requests today's orders. Tapping a cell requests that day's orders. Each
 * response goes through setListData into ListItemAdapter, which gives each slot row its own
 * ListChildAdapter. The shared fields curDate, todayIndex and the three index-aligned lists tie
 * these steps together.
 */
package com.bralevo.activity.myteaching;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CoachDriveOrderList;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.OrderList;
import com.bralevo.util.TimeUtil;
import com.bralevo.util.Utils;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

/**
 * 我的教学界面
 */
public class MyTeachingActivity extends BaseActivity {
	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;
	@BindView(id = R.id.myteaching_hscrollview)
	private HorizontalScrollView myteaching_hscrollview;
	@BindView(id = R.id.myteaching_layout)
	private LinearLayout myteaching_layout;
	@BindView(id = R.id.myteaching_date_txt)
	private TextView myteaching_date_txt;
	@BindView(id = R.id.myteaching_list)
	private ListView myteaching_list;
	@BindView(id = R.id.title_right_layout, click = true)
	private FrameLayout title_right_layout;
	@BindView(id = R.id.title_content_textview)
	private TextView title_right_txt;

	/**
	 * Created on the first order response and reused after that. Later responses only swap its
	 * data and notify the list.
	 */
	private ListItemAdapter listItemAdapter;
	private ListChildAdapter listChildAdapter;
	/**
	 * listText and listLayout are filled in cell order, so index j in each matches
	 * allDateList.get(j). The click handler relies on this to map a tapped view back to its date.
	 */
	private List<TextView> listText;
	private List<LinearLayout> listLayout;
	/**
	 * allDateList holds all 21 dates in printDay2 form. haveDateList holds the server's booked
	 * dates, compared against the same form.
	 */
	private List<String> allDateList;
	private List<String> haveDateList;
	/**
	 * The selected date with its dashes removed. ListItemAdapter adds a slot's end time to it to
	 * decide whether that slot is already over.
	 */
	private String curDate;
	private int dateWidth = 0;
	private int todayIndex;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_myteaching);
		GetCoachOrderDateList();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		isScrollerFinish = false;
		setTitle();
	}

	private void setTitle() {
		title_left_textview.setVisibility(View.VISIBLE);
		title_left_textview.setText("返回");
		title_content_textview.setText(getResources().getString(
				R.string.my_teaching));
	}

	/**
	 * Must run after GetCoachOrderDateList has filled allDateList, because today's cell and every
	 * click read it by index.
	 */
	private void initDate() {
		listText = new ArrayList<TextView>();
		listLayout = new ArrayList<LinearLayout>();
		// Integer division, so seven cells fill roughly one screen width. A 1080-pixel width gives
		// 154-pixel cells, and the 21 cells scroll horizontally across three screens.
		dateWidth = StaticConst.windos_Width_ / 7;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dateWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Calendar calendar = Calendar.getInstance();
		Utils.setUpWeek(calendar);// 得到这个星期的周一
		// Walks the calendar one day at a time from the same starting day that
		// GetCoachOrderDateList used, so cell i always matches allDateList.get(i).
		for (int i = 0; i < 21; i++) {
			final LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.myteaching_date_item, null);
			final TextView myteaching_item_week_txt = (TextView) layout
					.findViewById(R.id.myteaching_item_week_txt);
			final TextView myteaching_item_date_txt = (TextView) layout
					.findViewById(R.id.myteaching_item_date_txt);
			final ImageView myteaching_item_tag_img = (ImageView) layout
					.findViewById(R.id.myteaching_item_tag_img);
			final LinearLayout myteaching_item_date_layout = (LinearLayout) layout
					.findViewById(R.id.myteaching_item_date_layout);
			// The tag holds the date text shown in the header line when this cell is today or is
			// tapped.
			myteaching_item_date_layout.setTag(Utils.printDay1(calendar));

			listText.add(myteaching_item_date_txt);
			listLayout.add(myteaching_item_date_layout);
			myteaching_item_week_txt.setText(Utils.numToDay(i));
			myteaching_item_date_txt.setText(Utils.printDay(calendar));
			layout.setLayoutParams(lp);
			myteaching_layout.addView(layout);

			// A cell gets the class marker only if its printDay2 date is in the server's list.
			// When haveDateList is null, the marker's background is left as inflated.
			if (haveDateList != null) {
				if (haveDateList.contains(Utils.printDay2(calendar))) {
					myteaching_item_tag_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.myteaching_class));
				} else {
					myteaching_item_tag_img.setBackgroundDrawable(null);
				}
			}
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
			// Compares only the day-of-month text of the current time with the cell's printDay
			// text. No 21-day span repeats a day-of-month, so at most one cell can match.
			if (simpleDateFormat.format(date).equals(
					Utils.printDay(calendar))) {
				// The click handler uses todayIndex to keep a translucent mark on today, and the
				// delayed scroll uses it. It stays 0 if no cell matched.
				todayIndex = i;
				myteaching_date_txt.setText(myteaching_item_date_layout.getTag()
						+ "  周" + myteaching_item_week_txt.getText());
				myteaching_item_date_txt.setTextColor(getResources().getColor(
						R.color.myteaching_data_bg));
				myteaching_item_date_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_white));
				// Marking today also sets curDate and loads today's orders. The order list
				// therefore fills without a tap.
				curDate = allDateList.get(i).replaceAll("-", "");
				System.out.println(curDate + "~~~~");
				GetCoachDriveOrderList(allDateList.get(i));
			}
			myteaching_item_date_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The header shows the tapped cell's tag and its week label. The handler then
					// restyles every cell, not only the tapped one.
					myteaching_date_txt
							.setText(myteaching_item_date_layout.getTag()
									+ "  星期"
									+ myteaching_item_week_txt.getText());
					int size = listLayout.size();
					for (int j = 0; j < size; j++) {
						// The tapped cell is found by view identity in listLayout. Its index then
						// selects the date to store in curDate and to request.
						if (v.equals(listLayout.get(j))) {
							listText.get(j).setTextColor(
									getResources().getColor(
											R.color.myteaching_data_bg));
							listLayout.get(j).setBackgroundDrawable(
									getResources().getDrawable(
											R.drawable.round_white));
							curDate = allDateList.get(j).replaceAll("-", "");
							System.out.println(curDate + "~~~~");
							GetCoachDriveOrderList(allDateList.get(j));
						} else {
							if (todayIndex == j) {
								listLayout
										.get(j)
										.setBackgroundDrawable(
												getResources()
														.getDrawable(
																R.drawable.round_white_transparent));
							} else {
								listLayout.get(j).setBackgroundDrawable(null);
							}
							// Every cell that was not tapped gets white text again, including
							// today's. So at most one cell shows the selected styling at a time.
							listText.get(j).setTextColor(
									getResources().getColor(R.color.white));
						}
					}
				}
			});
			// Advancing after the listener is set is safe, because each cell's listener reads its
			// date from allDateList, not from the calendar.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The delay lets the cells get laid out so getLeft() returns real positions. It scrolls so
		// that three cells sit before today, for example todayIndex = 10 scrolls to cell 7. Nothing
		// scrolls while todayIndex is 3 or less.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(todayIndex-3>0){
					myteaching_hscrollview.scrollTo(myteaching_layout.getChildAt(todayIndex-3).getLeft(), 0);
				}
			}
		}, 50);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Only the left title view is handled here. It closes the screen, and any other id falls
		// through.
		switch (v.getId()) {
		case R.id.title_left_textview:
			finishActivity();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取教练有课的日期列表
	 */
	private void GetCoachOrderDateList() {
		// Builds the same 21 dates that initDate later walks. The first and last entries bound the
		// request's date range.
		Calendar calendar = Calendar.getInstance();
		Utils.setUpWeek(calendar);// 得到这个星期的周一
		allDateList = new ArrayList<String>();
		for (int i = 0; i < 21; i++) {
			allDateList.add(Utils.printDay2(calendar));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		// The server needs the access token and coach id from preferences with every request. The
		// reply is handled in showResult under GetCoachOrder_DateList_ID.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		treeMap.put("coach_id", preferencesUtil.getCoachId());
		treeMap.put("begin_date", allDateList.get(0));
		treeMap.put("end_date", allDateList.get(allDateList.size() - 1));
		Controller controller = new Controller();
		controller.onPost(this, this, true, true, false, new HttpQry(UrlPath.GetCoachOrder_DateList_ID,
				UrlPath.GetCoachOrder_DateList,
				treeMap, null), false, false);
	}

	/**
	 * 获取教练指定日期的预约列表
	 * 
	 * @param date
	 */
	private void GetCoachDriveOrderList(String date) {
		// Called once for today from initDate and again on each cell tap. The reply comes back in
		// showResult under GetCoachDrive_OrderList_ID.
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		treeMap.put("coach_id", preferencesUtil.getCoachId());
		treeMap.put("order_date", date);
		Controller controller = new Controller();
		controller.onPost(this, this, true, true, false, new HttpQry(UrlPath.GetCoachDrive_OrderList_ID,
				UrlPath.GetCoachDrive_OrderList,
				treeMap, null), false, false);
	}

	@Override
	public void showResult(int msgId, Object result) {
		if (msgId == UrlPath.GetCoachOrder_DateList_ID) {
			CommonalityModel model = (CommonalityModel) result;
			// The reply's obligate text is treated as a bracketed, quoted, comma-separated list.
			// For example, ["d1","d2"] loses its brackets and quotes and splits into d1 and d2.
			haveDateList = new ArrayList<String>(Arrays.asList(model
					.getObligate().replace("[", "").replace("]", "")
					.replace("\"", "").split(",")));
			initDate();
			// Text shorter than five characters, such as "[]", means no booked dates. The strip is
			// still built first, then a toast says no student has booked.
			if (model.getObligate().length() < 5) {
				CustomizeToast.SetToastShow(this, "目前没有学员预约您的教学");
			}
		}
		if (msgId == UrlPath.GetCoachDrive_OrderList_ID) {
			CommonalityModel model = (CommonalityModel) result;
			// A null order list leaves the previous day's rows on screen.
			if (model.getCoachDriveOrderLists() != null) {
				setListData(model.getCoachDriveOrderLists());
			}
		}
	}

	/**
	 * 设置数据
	 * 
	 * @param coachDriveOrderLists
	 */
	private void setListData(List<CoachDriveOrderList> coachDriveOrderLists) {
		// The adapter keeps the passed list by reference and does not copy it.
		if (listItemAdapter == null) {
			listItemAdapter = new ListItemAdapter();
			listItemAdapter.setData(coachDriveOrderLists);
			myteaching_list.setAdapter(listItemAdapter);
		} else {
			listItemAdapter.setData(coachDriveOrderLists);
			listItemAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adapter
	 */
	class ListItemAdapter extends BaseAdapter {
		List<CoachDriveOrderList> data;

		public void setData(List<CoachDriveOrderList> coachDriveOrderLists) {
			this.data = coachDriveOrderLists;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderFocus viewHolderFocus;
			// Usual holder reuse: a recycled row keeps its looked-up views in its tag. Every
			// branch below must therefore reset all styling it changes, or old styling shows on
			// reused rows.
			if (null == convertView) {
				viewHolderFocus = new ViewHolderFocus();
				convertView = LayoutInflater.from(MyTeachingActivity.this)
						.inflate(R.layout.myteaching_list_item, null);
				viewHolderFocus.myteaching_itme_layout = (LinearLayout) convertView
						.findViewById(R.id.myteaching_itme_layout);
				viewHolderFocus.myteaching_itme_time_txt = (TextView) convertView
						.findViewById(R.id.myteaching_itme_time_txt);
				viewHolderFocus.myteaching_itme_status_txt = (TextView) convertView
						.findViewById(R.id.myteaching_itme_status_txt);
				viewHolderFocus.myteaching_itme_info_txt = (TextView) convertView
						.findViewById(R.id.myteaching_itme_info_txt);
				viewHolderFocus.myteaching_itme_info_layout = (LinearLayout) convertView
						.findViewById(R.id.myteaching_itme_info_layout);
				viewHolderFocus.myteaching_itme_list = (MyListView) convertView
						.findViewById(R.id.myteaching_itme_list);
				viewHolderFocus.myteaching_itme_tanhao_img = (ImageView) convertView
						.findViewById(R.id.myteaching_itme_tanhao_img);
				convertView.setTag(viewHolderFocus);
			} else {
				viewHolderFocus = (ViewHolderFocus) convertView.getTag();
			}
			viewHolderFocus.myteaching_itme_time_txt.setText(data
					.get(position).getOrder_time());
			viewHolderFocus.myteaching_itme_info_txt.setText("共"
					+ data.get(position).getTotal_cnt() + "人邀约  等待学车"
					+ data.get(position).getOrder_cnt() + "人,已取消"
					+ data.get(position).getCancle_cnt() + "人");
			// A new child adapter is made on every getView call. The field ends up holding only
			// the last row's adapter.
			listChildAdapter = new ListChildAdapter();
			// Takes the last five characters of order_time and drops the colon, so a slot ending
			// at "10:30" gives "1030". Appended to curDate, this gives a date-and-time number.
			String curItemDate = data
					.get(position)
					.getOrder_time()
					.substring(
							data.get(position).getOrder_time().length() - 5)
					.replace(":", "");
			// Rows with no booked students hide the status and summary, show the empty-list
			// background and skip the past-or-future check.
			if (data.get(position).getOrderLists().size() > 0) {
				viewHolderFocus.myteaching_itme_list.setBackgroundDrawable(null);
				viewHolderFocus.myteaching_itme_status_txt.setVisibility(View.VISIBLE);
				viewHolderFocus.myteaching_itme_info_layout.setVisibility(View.VISIBLE);
				// Both sides are parsed as doubles and compared as numbers. When the current
				// system value is larger, the slot is treated as finished.
				if (Double.parseDouble(TimeUtil.getSystemTimeTeachingH()) > Double
						.parseDouble(curDate + curItemDate)) {
					viewHolderFocus.myteaching_itme_status_txt.setText("已完成");
					viewHolderFocus.myteaching_itme_status_txt
							.setTextColor(getResources().getColor(
									R.color.white));
					viewHolderFocus.myteaching_itme_info_layout
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.shape_gray_teadch));
					viewHolderFocus.myteaching_itme_layout
							.setBackgroundColor(getResources().getColor(
									R.color.teach_bg));
					viewHolderFocus.myteaching_itme_time_txt
							.setTextColor(getResources().getColor(
									R.color.white));
					viewHolderFocus.myteaching_itme_tanhao_img
							.setVisibility(View.INVISIBLE);
					// Replaces the summary set above so that a finished slot says students have
					// driven rather than are waiting.
					viewHolderFocus.myteaching_itme_info_txt.setText("共"
							+ data.get(position).getTotal_cnt() + "人邀约  已学车"
							+ data.get(position).getOrder_cnt() + "人,已取消"
							+ data.get(position).getCancle_cnt() + "人");
					// Passes the finished state on so the child rows use white text to match this
					// row's background.
					listChildAdapter.setIsOutmoded(true);
				} else {
					viewHolderFocus.myteaching_itme_status_txt.setText("待开始");
					viewHolderFocus.myteaching_itme_status_txt
							.setTextColor(getResources().getColor(R.color.blue));
					viewHolderFocus.myteaching_itme_info_layout
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.shape_blue1));
					viewHolderFocus.myteaching_itme_layout
							.setBackgroundColor(getResources().getColor(
									R.color.white));
					viewHolderFocus.myteaching_itme_time_txt
							.setTextColor(getResources()
									.getColor(R.color.black));
					viewHolderFocus.myteaching_itme_tanhao_img
							.setVisibility(View.VISIBLE);
					// A slot that has not started gets the blue styling, and its child rows use
					// black text.
					listChildAdapter.setIsOutmoded(false);
				}
			} else {
				viewHolderFocus.myteaching_itme_list
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.teaching_list_bg));
				viewHolderFocus.myteaching_itme_status_txt.setVisibility(View.GONE);
				viewHolderFocus.myteaching_itme_info_layout.setVisibility(View.GONE);
				viewHolderFocus.myteaching_itme_layout
						.setBackgroundColor(getResources().getColor(R.color.white));
				viewHolderFocus.myteaching_itme_time_txt
				.setTextColor(getResources()
						.getColor(R.color.black));
			}
				
			// Each row gets an adapter of its own, with that slot's students and outmoded flag.
			if (listChildAdapter != null) {
				listChildAdapter.setDate(data.get(position).getOrderLists());
				viewHolderFocus.myteaching_itme_list.setAdapter(listChildAdapter);
			}
			return convertView;
		}
	}

	/**
	 * Lists the students booked into one time slot. getView of ListItemAdapter sets its data and
	 * its outmoded flag before attaching it to that row's inner list.
	 */
	class ListChildAdapter extends BaseAdapter {
		private List<OrderList> data;
		/**
		 * True when the parent slot has passed. It only switches the text colour of each student
		 * row.
		 */
		private boolean isOutmoded;
		
		public void setDate(List<OrderList> orderLists) {
			this.data = orderLists;
		}
		
		public void setIsOutmoded(boolean isOutmoded){
			this.isOutmoded = isOutmoded;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewChildHolderFocus viewChildHolderFocus;
			if (null == convertView) {
				viewChildHolderFocus = new ViewChildHolderFocus();
				convertView = LayoutInflater.from(MyTeachingActivity.this)
						.inflate(R.layout.myteaching_list_child, null);
				viewChildHolderFocus.myteaching_child_head_img = (ImageView) convertView
						.findViewById(R.id.myteaching_child_head_img);
				viewChildHolderFocus.myteaching_child_name_txt = (TextView) convertView
						.findViewById(R.id.myteaching_child_name_txt);
				viewChildHolderFocus.myteaching_child_sex_txt = (TextView) convertView
						.findViewById(R.id.myteaching_child_sex_txt);
				viewChildHolderFocus.myteaching_child_subject_txt = (TextView) convertView
						.findViewById(R.id.myteaching_child_subject_txt);
				viewChildHolderFocus.myteaching_child_hour_txt = (TextView) convertView
						.findViewById(R.id.myteaching_child_hour_txt);
				viewChildHolderFocus.myteaching_child_line_txt = convertView
						.findViewById(R.id.myteaching_child_line_txt);
				convertView.setTag(viewChildHolderFocus);
			} else {
				viewChildHolderFocus = (ViewChildHolderFocus) convertView
						.getTag();
			}
			// The divider is hidden under the last student, so a slot with one student shows none.
			if(position == data.size()-1){
				viewChildHolderFocus.myteaching_child_line_txt.setVisibility(View.GONE);
			} else {
				viewChildHolderFocus.myteaching_child_line_txt.setVisibility(View.VISIBLE);
			}
			// Loads the student's picture into the avatar through the shared ImageLoader. The
			// options from setDefaultImg use head_icon.
			ImageLoader.getInstance().displayImage(
					data.get(position).getStudent_pic(),
					viewChildHolderFocus.myteaching_child_head_img,
					setDefaultImg(R.drawable.head_icon));
			viewChildHolderFocus.myteaching_child_name_txt.setText(data
					.get(position).getStudent_name());
			viewChildHolderFocus.myteaching_child_sex_txt.setText(data
					.get(position).getStudent_gender());
			viewChildHolderFocus.myteaching_child_subject_txt.setText(data
					.get(position).getSubject_name());
			viewChildHolderFocus.myteaching_child_hour_txt.setText("已学"
					+ data.get(position).getUse_class_hours() + "课时");
			// All four text views are set in both branches, because recycled rows may come from a
			// slot with the other state.
			if(isOutmoded){
				viewChildHolderFocus.myteaching_child_name_txt.setTextColor(getResources().getColor(R.color.white));
				viewChildHolderFocus.myteaching_child_sex_txt.setTextColor(getResources().getColor(R.color.white));
				viewChildHolderFocus.myteaching_child_subject_txt.setTextColor(getResources().getColor(R.color.white));
				viewChildHolderFocus.myteaching_child_hour_txt.setTextColor(getResources().getColor(R.color.white));
			} else{
				viewChildHolderFocus.myteaching_child_name_txt.setTextColor(getResources().getColor(R.color.black));
				viewChildHolderFocus.myteaching_child_sex_txt.setTextColor(getResources().getColor(R.color.black));
				viewChildHolderFocus.myteaching_child_subject_txt.setTextColor(getResources().getColor(R.color.black));
				viewChildHolderFocus.myteaching_child_hour_txt.setTextColor(getResources().getColor(R.color.black));
			}
			return convertView;
		}
	}

	/**
	 * ListView View Cache
	 */
	class ViewHolderFocus {
		/**
		 * Holds the views of one time-slot row, filled once when the row is inflated and read back
		 * from its tag on reuse.
		 */
		LinearLayout myteaching_itme_layout;
		TextView myteaching_itme_time_txt;
		TextView myteaching_itme_status_txt;
		TextView myteaching_itme_info_txt;
		MyListView myteaching_itme_list;
		LinearLayout myteaching_itme_info_layout;
		ImageView myteaching_itme_tanhao_img;
	}

	/**
	 * Holds the views of one student row inside a slot's inner list.
	 */
	class ViewChildHolderFocus {
		ImageView myteaching_child_head_img;
		TextView myteaching_child_name_txt;
		TextView myteaching_child_sex_txt;
		TextView myteaching_child_subject_txt;
		TextView myteaching_child_hour_txt;
		/**
		 * Declared as a plain View because only its visibility is changed, to hide the divider on
		 * the last row.
		 */
		View myteaching_child_line_txt;
	}
}
