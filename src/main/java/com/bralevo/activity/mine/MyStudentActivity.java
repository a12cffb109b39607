/*
 * Shows a coach's students for one of four learn types as a paged list inside a pull-to-refresh
 * scroll view. Tab clicks and pulls set index, pageIndex and the isRefresh/isMore flags, then call
 * GetStudentList, which posts the request through Controller. The reply arrives in showResult,
 * which uses those flags to replace or extend allStudentListModels before setData hands it to
 * ListAdapter. isSucceed stops the refresh spinner and steps pageIndex back when a request fails.
 * The flags must be set before each request, because showResult reads them only when the answer
 * comes back.
 */
package com.bralevo.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.bralevo.model.StudentListModel;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

public class MyStudentActivity extends BaseActivity {

	@BindView(id = R.id.title_left_textview, click = true)
	private TextView title_left_textview;// 左侧按钮
	@BindView(id = R.id.title_content_textview)
	private TextView title_content_textview;// 标题名称
	@BindView(id = R.id.mystudent_num_txt)
	private TextView mystudent_num_txt;
	@BindView(id = R.id.mystudent_tab1_txt, click = true)
	private TextView mystudent_tab1_txt;
	@BindView(id = R.id.mystudent_tab2_txt, click = true)
	private TextView mystudent_tab2_txt;
	@BindView(id = R.id.mystudent_tab3_txt, click = true)
	private TextView mystudent_tab3_txt;
	@BindView(id = R.id.mystudent_tab4_txt, click = true)
	private TextView mystudent_tab4_txt;

	@BindView(id = R.id.mystudent_list)
	private MyListView mystudent_list;
	/**
	 * After a refresh this holds the reply's own list object, and later pages are appended into
	 * that same list.
	 */
	private List<StudentListModel> allStudentListModels = new ArrayList<StudentListModel>();
	private ListAdapter listAdapter;
	private PullToRefreshScrollView mystudent_pullRefresh_scrollview;

	/**
	 * showResult reads these two flags to choose between replacing the list and appending to it,
	 * and clears whichever one it acts on.
	 */
	private boolean isRefresh = true;// 刷新
	private boolean isMore = false;// 加载更多
	/**
	 * Zero-based page number sent as page_index.
	 */
	private int pageIndex = 0;
	/**
	 * Sent as learn_type; it equals the number of the selected tab, 1 to 4.
	 */
	private int index = 1;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_mystudent);
		initPullRefresh();
		// The first load uses the starting values isRefresh true, pageIndex 0 and index 1, so it
		// fills the list with tab 1's students.
		GetStudentList(true);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("我的学员");
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_left_textview:
			finishActivity();
			break;
		case R.id.mystudent_tab1_txt:
			onCilckTab(1);
			// Tabs 1 and 4 get corner shapes as the outer ends and tabs 2 and 3 a plain white
			// background; the other three tabs lose their background and turn white.
			mystudent_tab1_txt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_w_left_corners));
			mystudent_tab1_txt.setTextColor(getResources().getColor(R.color.blue));

			mystudent_tab2_txt.setBackgroundDrawable(null);
			mystudent_tab2_txt.setTextColor(getResources().getColor(R.color.white));
			mystudent_tab3_txt.setBackgroundDrawable(null);
			mystudent_tab3_txt.setTextColor(getResources().getColor(R.color.white));
			mystudent_tab4_txt.setBackgroundDrawable(null);
			mystudent_tab4_txt.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.mystudent_tab2_txt:
			onCilckTab(2);
			mystudent_tab1_txt.setBackgroundDrawable(null);
			mystudent_tab1_txt.setTextColor(getResources().getColor(R.color.white));

			mystudent_tab2_txt.setBackgroundColor(getResources().getColor(R.color.white));
			mystudent_tab2_txt.setTextColor(getResources().getColor(R.color.blue));

			mystudent_tab3_txt.setBackgroundDrawable(null);
			mystudent_tab3_txt.setTextColor(getResources().getColor(R.color.white));
			mystudent_tab4_txt.setBackgroundDrawable(null);
			mystudent_tab4_txt.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.mystudent_tab3_txt:
			onCilckTab(3);
			mystudent_tab1_txt.setBackgroundDrawable(null);
			mystudent_tab1_txt.setTextColor(getResources().getColor(R.color.white));
			mystudent_tab2_txt.setBackgroundDrawable(null);
			mystudent_tab2_txt.setTextColor(getResources().getColor(R.color.white));

			mystudent_tab3_txt.setBackgroundColor(getResources().getColor(R.color.white));
			mystudent_tab3_txt.setTextColor(getResources().getColor(R.color.blue));

			mystudent_tab4_txt.setBackgroundDrawable(null);
			mystudent_tab4_txt.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.mystudent_tab4_txt:
			onCilckTab(4);
			mystudent_tab1_txt.setBackgroundDrawable(null);
			mystudent_tab1_txt.setTextColor(getResources().getColor(R.color.white));
			mystudent_tab2_txt.setBackgroundDrawable(null);
			mystudent_tab2_txt.setTextColor(getResources().getColor(R.color.white));
			mystudent_tab3_txt.setBackgroundDrawable(null);
			mystudent_tab3_txt.setTextColor(getResources().getColor(R.color.white));

			mystudent_tab4_txt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_w_right_corners));
			mystudent_tab4_txt.setTextColor(getResources().getColor(R.color.blue));
			break;

		default:
			break;
		}
	}

	/**
	 * Starts the chosen tab at page 0 in replace mode and hides the list until setData shows it
	 * again with the new reply.
	 */
	private void onCilckTab(int position) {
		index = position;
		isRefresh = true;
		isMore = false;
		pageIndex = 0;
		mystudent_list.setVisibility(View.GONE);
		GetStudentList(true);
	}

	/**
	 * Pull-down reloads from page 0 and pull-up requests the next page. Both pass false to
	 * GetStudentList, so no shade is shown while the pull indicator is visible.
	 */
	private void initPullRefresh() {
		mystudent_pullRefresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.mystudent_pullRefresh_scrollview);
		mystudent_pullRefresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isRefresh = true;
				isMore = false;
				pageIndex = 0;
				GetStudentList(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isRefresh = false;
				isMore = true;
				// For example, pageIndex 2 becomes 3; if that request fails, isSucceed brings it
				// back to 2 so the next pull-up asks for page 3 again.
				pageIndex++;
				GetStudentList(false);
			}
		});
	}

	/**
	 * The count text uses allStudentListModels rather than list, which matters only if a caller
	 * passes a different list. One adapter is created and then re-attached on each reply.
	 */
	public void setData(List<StudentListModel> list) {
		if (allStudentListModels != null) {
			mystudent_num_txt.setText("当前科目下您共有 " + allStudentListModels.size() + " 位学员");
			if (listAdapter == null) {
				listAdapter = new ListAdapter();
			}
			listAdapter.setData(list);
			mystudent_list.setAdapter(listAdapter);
			mystudent_list.setVisibility(View.VISIBLE);
		}
	}

	private void GetStudentList(boolean isShowShade) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token", preferencesUtil.getToken());
		treeMap.put("coach_id", preferencesUtil.getCoachId());
		treeMap.put("learn_type", index + "");
		treeMap.put("page_index", pageIndex + "");
		Controller controller = new Controller();
		// The GetStudent_List_ID key lets showResult and isSucceed pick out this request's answer.
		// The TreeMap keeps the parameters ordered by key.
		controller.onPost(this, this, isShowShade, isShowShade, false, new HttpQry(UrlPath.GetStudent_List_ID, UrlPath.GetStudent_List, treeMap, null), false, false);
	}

	@Override
	public void showResult(int id, Object object) {
		if (id == UrlPath.GetStudent_List_ID) {
			CommonalityModel cm = (CommonalityModel) object;
			mystudent_pullRefresh_scrollview.onRefreshComplete();
			// An empty reply still goes through the steps below, so an empty refresh clears the
			// list and shows the count as 0.
			if (cm.getStudentListModels().size() == 0) {
				CustomizeToast.SetToastShow(MyStudentActivity.this, "暂无信息");
			}
			if (isRefresh) {
				isRefresh = false;
				if (allStudentListModels != null) {
					allStudentListModels.clear();
				}
				// The old list is cleared first and then dropped for the reply's list.
				allStudentListModels = cm.getStudentListModels();
			}

			if (isMore) {
				isMore = false;
				// For example, with 10 students loaded and 10 more on the next page, the list
				// grows to 20 and the count text shows 20.
				allStudentListModels.addAll(cm.getStudentListModels());
			}
			setData(allStudentListModels);
		}
	}

	@Override
	public void isSucceed(int id, boolean b) {
		super.isSucceed(id, b);
		if (id == UrlPath.GetStudent_List_ID) {
			mystudent_pullRefresh_scrollview.onRefreshComplete();
			if (!b) {
				// The check keeps pageIndex from going below 0; a failed refresh at page 0 leaves
				// it at 0.
				if (pageIndex != 0) {
					pageIndex--;
				}
			}
		}
	}

	/**
	 * Reads straight from the list handed to setData and makes no copy, so appends made in
	 * showResult show up once the adapter is attached again. setData must run before getCount is
	 * called.
	 */
	class ListAdapter extends BaseAdapter {
		List<StudentListModel> data;

		public void setData(List<StudentListModel> list) {
			data = list;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolderFocus holder;
			// Inflates a row only when none is recycled, and keeps its child views in a holder tag
			// so reused rows skip the lookups.
			if (convertView == null) {
				holder = new ViewHolderFocus();
				convertView = LayoutInflater.from(MyStudentActivity.this).inflate(R.layout.mystudent_list_item, null);
				holder.mystudent_item_img = (ImageView) convertView.findViewById(R.id.mystudent_item_img);
				holder.mystudent_item_name = (TextView) convertView.findViewById(R.id.mystudent_item_name);
				holder.mystudent_item_info = (TextView) convertView.findViewById(R.id.mystudent_item_info);
				holder.mystudent_item_hour = (TextView) convertView.findViewById(R.id.mystudent_item_hour);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderFocus) convertView.getTag();
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			if (data != null) {
				// The head icon is the default image for the student's picture.
				ImageLoader.getInstance().displayImage(data.get(position).getStudent_pic(), holder.mystudent_item_img, setDefaultImg(R.drawable.head_icon));
				holder.mystudent_item_name.setText(data.get(position).getStudent_name());
				// The row shows the gender and student number on one line and the used class hours
				// on another.
				holder.mystudent_item_info.setText(data.get(position).getStudent_gender() + "   学号:" + data.get(position).getStudent_no());
				holder.mystudent_item_hour.setText("已学 " + data.get(position).getTotal_use_class_hours() + " 课时");
			}
			return convertView;
		}
	}

	/**
	 * Cached child views of one row, stored as the row's tag.
	 */
	class ViewHolderFocus {
		ImageView mystudent_item_img;
		TextView mystudent_item_name;
		TextView mystudent_item_info;
		TextView mystudent_item_hour;
	}
}
