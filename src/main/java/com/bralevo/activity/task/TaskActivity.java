/*
 * Shows a paged, pull-to-refresh list of task cards fetched from the server, and opens a detail
 * screen for a chosen card. initWidget sizes the item images, wires the pull listener and requests
 * page 0. Each pull resets or advances pageIndex and sets the isRefresh/isMore flags before
 * calling GetCoachCardList. The response reaches showResult, which toggles the empty-state image,
 * replaces or extends allTaskListModels according to those flags, and hands the list to the inner
 * adapter. isSucceed steps pageIndex back when a page request fails.
 */
package com.bralevo.activity.task;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.TaskListModel;
import com.bralevo.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

public class TaskActivity extends BaseActivity{
	
	
	//控件
	@BindView(id = R.id.title_left_textview,click = true) private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview) private TextView title_content_textview;
	@BindView(id = R.id.task_default_img) private ImageView task_default_img;
    private PullToRefreshScrollView pullRefresh_scrollview;
    private MyListView task_list;
    private ListAdapter listAdapter;
    private List<TaskListModel> allTaskListModels;//任务列表
    
	//数据
	private boolean isRefresh = true; //判断是否是刷新
    /**
     * isRefresh and isMore are set by the pull listener before each request, then read and cleared
     * in showResult to decide whether the response replaces or extends the list. Because isRefresh
     * starts as true, the first response replaces the list.
     */
    private boolean isMore = false; //判断是否是加载更多
    private int pageIndex = 0; //页码初始值
    private FrameLayout.LayoutParams paramsImgHight;
	
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_task);
	}
	
	
	@Override
	public void initWidget() {
		super.initWidget();
		
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("商务任务");
		
		// Item images are full screen width and 5/8 of it high. The division is integer, so a
		// width of 1080 gives 1080/8 = 135, times 5 = 675 pixels.
		paramsImgHight = new FrameLayout.LayoutParams(StaticConst.windos_Width_, StaticConst.windos_Width_/8*5);
		
		initPullRefresh();
		// The first load passes true for isShow, while pull gestures pass false. With isRefresh
		// already true and pageIndex at 0, this response replaces the list.
		GetCoachCardList(true);
	}
	
	
	private void initPullRefresh() {
		
		task_list = (MyListView) findViewById(R.id.task_list);
		pullRefresh_scrollview = (PullToRefreshScrollView) findViewById(R.id.pullRefresh_scrollview);
		pullRefresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts from page 0 and marks the next response as a replacement.
                isRefresh = true;
                isMore = false;
                pageIndex = 0;
                GetCoachCardList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the next page and marks the response to be appended. If the
                // request fails, isSucceed undoes the increment.
                isRefresh = false;
                isMore = true;
                pageIndex++;
                GetCoachCardList(false);
            }
        });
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
	
	//获取教练任务和商务卡
	public void GetCoachCardList(boolean isShow) {
        // The TreeMap keeps the parameters sorted by key, and the page number is sent as a decimal
        // string. The response is matched in showResult and isSucceed by GetCoachCard_List_ID.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("access_token", preferencesUtil.getToken());
        treeMap.put("coach_id", preferencesUtil.getCoachId());
        treeMap.put("page_index", ""+pageIndex);
        new Controller().onPost(this, this, isShow, isShow, false,
                new HttpQry(UrlPath.GetCoachCard_List_ID, UrlPath.GetCoachCard_List, treeMap, null), false,false);
    }
	

	@Override
	public void showResult(int id, Object object) {
		if(id == UrlPath.GetCoachCard_List_ID){
			CommonalityModel commonalityModel = (CommonalityModel) object;
			// Ends the pull animation however the response is handled below.
			pullRefresh_scrollview.onRefreshComplete();
			
			// The empty-state image replaces the list only when a first page or refresh comes back
			// null or empty. During load-more, an empty page leaves the list already on screen
			// visible.
			if(commonalityModel.getTaskListModels() == null&&!isMore){
				task_default_img.setVisibility(View.VISIBLE);
				pullRefresh_scrollview.setVisibility(View.GONE);
			}else {
				if(commonalityModel.getTaskListModels() != null&&commonalityModel.getTaskListModels().size() == 0&&!isMore){
					task_default_img.setVisibility(View.VISIBLE);
					pullRefresh_scrollview.setVisibility(View.GONE);
				}else {
					task_default_img.setVisibility(View.GONE);
					pullRefresh_scrollview.setVisibility(View.VISIBLE);
				}
			}

			// On refresh the previous list is cleared and the field is pointed at the new page's
			// list. After three loaded pages, a refresh therefore shows only page 0.
			if (isRefresh) {
                isRefresh = false;
                if (allTaskListModels != null) {
                	allTaskListModels.clear();
                }
                allTaskListModels = commonalityModel.getTaskListModels();
            }
			

			// Load-more appends the page to the existing list, but only when both lists are
			// non-null.
			if (isMore) {
                isMore = false;
                if (allTaskListModels != null && commonalityModel.getTaskListModels() != null) {
                	allTaskListModels.addAll(commonalityModel.getTaskListModels());
                }
            }
			
			setData(allTaskListModels);
			
		}
	}
	
	
	@Override
	public void isSucceed(int id, boolean isSucceed) {
		if(id == UrlPath.GetCoachCard_List_ID){
			pullRefresh_scrollview.onRefreshComplete();
			// On failure the page index steps back, except at page 0, so the next pull-up asks for
			// the same page again. For example, a failed request for page 2 leaves pageIndex at 1,
			// and the next pull-up requests page 2 once more.
			if (!isSucceed && pageIndex != 0)
				pageIndex--;
		}
	}
	
	
	
	
	
	/**
	 * Works from the allTaskListModels field rather than its parameter and does nothing while that
	 * field is null. Otherwise it creates the adapter once, gives it the current list and
	 * re-attaches it to the list view so the rows are rebuilt.
	 */
	public void setData(List<TaskListModel> list){
		if(allTaskListModels != null){
			if (listAdapter == null) {
				listAdapter = new ListAdapter();
			}
			listAdapter.setData(allTaskListModels);
			task_list.setAdapter(listAdapter);
		}
	}
	
	
	/**
	 * Holds the reference given by setData rather than a copy, so appends made in showResult
	 * change what it shows. getCount needs setData to have been called first.
	 */
	class ListAdapter extends BaseAdapter {

        List<TaskListModel> data;

        public void setData(List<TaskListModel> taskListModels) {
            data = taskListModels;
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
            ViewHolderFocus holder = null;
            // Rows are inflated once and their views cached in a ViewHolderFocus tag. Recycled
            // rows reuse that holder, so every view below is set again on each call.
            if (convertView == null) {
                holder = new ViewHolderFocus();
                convertView = LayoutInflater.from(TaskActivity.this).inflate(R.layout.task_list_item, null);

                holder.task_listitme_img = (ImageView) convertView.findViewById(R.id.task_listitme_img);
                holder.task_listitme_state_img = (ImageView) convertView.findViewById(R.id.task_listitme_state_img);
                holder.task_listitme_img.setLayoutParams(paramsImgHight);
                holder.task_listitem_price_txt = (TextView) convertView.findViewById(R.id.task_listitem_price_txt);
                holder.task_listitem_name_txt = (TextView) convertView.findViewById(R.id.task_listitem_name_txt);
                holder.task_listitem_time_txt = (TextView) convertView.findViewById(R.id.task_listitem_time_txt);
                holder.task_listitme_txt = (TextView) convertView.findViewById(R.id.task_listitme_txt);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolderFocus) convertView.getTag();
            }

            if (data != null) {
            	
            	ImageLoader.getInstance().displayImage(data.get(position).pic, holder.task_listitme_img);
            	
            	holder.task_listitem_price_txt.setText(data.get(position).reward_num);
            	holder.task_listitem_name_txt.setText(data.get(position).card_title);
            	holder.task_listitem_time_txt.setText("开始:"+data.get(position).card_begin_time+" - 结束:"+data.get(position).card_end_time);
            	
            	if (data.get(position).task_type_code.equals("acard.task.type.question")) {
            		holder.task_listitme_state_img.setImageDrawable(getResources().getDrawable(R.drawable.task_one));
				}else if (data.get(position).task_type_code.equals("acard.task.type.newbuy")) {
					holder.task_listitme_state_img.setImageDrawable(getResources().getDrawable(R.drawable.task_two));
				}else if (data.get(position).task_type_code.equals("acard.task.type.test.drive")) {
					holder.task_listitme_state_img.setImageDrawable(getResources().getDrawable(R.drawable.task_three));
				}else {
					// Unknown type codes clear the icon so that a recycled row does not keep the
					// previous row's badge.
					holder.task_listitme_state_img.setImageDrawable(null);
				}
            	// A task_has_total of "0" shows the blue claim button. Any other value shows the
            	// red in-progress count; for example, task_has_total "2" with max_task "5" gives
            	// "进行中  2/5".
            	if (data.get(position).task_has_total.equals("0")) {
    				holder.task_listitme_txt.setText("领取任务");
    				holder.task_listitme_txt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue));
    			}else {
    				holder.task_listitme_txt.setText("进行中  "+data.get(position).task_has_total+"/"+data.get(position).max_task);
    				holder.task_listitme_txt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red));
    			}
            	
            	// position is final, so the listener opens the detail screen for this row's
            	// card_id. The id is passed as the "card_id" extra that TaskActivityD reads.
            	holder.task_listitme_txt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mIntent = new Intent(TaskActivity.this, TaskActivityD.class);
						mIntent.putExtra("card_id", data.get(position).card_id);
						showActivity(TaskActivity.this, mIntent, true);
					}
				});
            }
            return convertView;
        }
    }
	
	
	
	
	class ViewHolderFocus {
		ImageView task_listitme_img,task_listitme_state_img;
		TextView task_listitem_price_txt,task_listitem_name_txt,task_listitem_time_txt,task_listitme_txt;
    }
	
	
	

}
