/*
 * Shows a paged, pull-to-refresh list of activities in a scroll view, each item with an image,
 * title, start date and a running/ended badge. Pull-down resets to page 0 and pull-up moves to the
 * next page; both call GetActivityList, which posts the page request through Controller with this
 * fragment as the Qry callback. showResult then uses the isRefresh/isMore flags to either replace
 * or extend allActivityModels before handing it to the adapter, and isSucceed rolls pageIndex back
 * when a request fails.
 */
package com.bralevo.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.interfaces.Qry;
import com.bralevo.model.ActivityModel;
import com.bralevo.model.CommonalityModel;
import com.bralevo.util.TimeUtil;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CommunityFragment extends Fragment implements Qry {
	/**
	 * Inflated once and kept, so when the fragment's view is re-created the same tree is returned
	 * and setup is not repeated.
	 */
	private View fragment_community;
	private PullToRefreshScrollView pullRefresh_scrollview;
	private MyListView community_list;
	private ListAdapter listAdapter;
	private List<ActivityModel> allActivityModels = new ArrayList<ActivityModel>();
	private TextView title_content_textview;
	/**
	 * isRefresh and isMore tell showResult whether the next response replaces or extends the list.
	 * isRefresh starts true so the first response replaces it. pageIndex is the page number sent
	 * with the next request.
	 */
	private boolean isRefresh = true;private boolean isMore = false;private int pageIndex = 0;
	private FrameLayout.LayoutParams paramsImgHight;
	/**
	 * Set to true on any successful list response and never reset in this class.
	 */
	public static boolean isCommunitySucceed = false;
	/**
	 * Current time as a number, read once when the view is built; every item's status badge is
	 * compared against it.
	 */
	private double currentDate;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == fragment_community) {
			fragment_community = inflater.inflate(R.layout.fragment_community, null);
			initView();
			initPullRefresh();
		}
		return fragment_community;
	}

	private void initView() {
		// Item images fill the screen width at 3/7 of it in height, using integer division; for
		// example a width of 1080 gives 1080/7 = 154, then 154*3 = 462 pixels.
		paramsImgHight = new FrameLayout.LayoutParams(StaticConst.windos_Width_, StaticConst.windos_Width_/7*3);
		title_content_textview = (TextView)fragment_community.findViewById(R.id.title_content_textview);
		title_content_textview.setText(getResources().getString(R.string.main_community_string));
		currentDate = Double.parseDouble(TimeUtil.getSystemTimeTeachingHH()); 

	}

	private void initPullRefresh() {
		community_list = (MyListView) fragment_community.findViewById(R.id.community_list);
		pullRefresh_scrollview = (PullToRefreshScrollView) fragment_community.findViewById(R.id.pullRefresh_scrollview);
		pullRefresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Starting over from page 0 with isRefresh set makes showResult discard the loaded
				// items instead of appending to them.
				isRefresh = true;isMore = false;pageIndex = 0;
				GetActivityList(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// pageIndex is advanced before the request is sent; isSucceed moves it back if
				// that request fails.
				isRefresh = false;isMore = true;pageIndex++;
				GetActivityList(false);
			}
		});
	}

	/**
	 * Calling setAdapter again on each update redraws the whole list.
	 */
	public void setData(List<ActivityModel> list) {
		if(allActivityModels != null){
			if (listAdapter == null) {
				listAdapter = new ListAdapter();
			}
			listAdapter.setData(list);community_list.setAdapter(listAdapter);
		}
	}


	/**
	 * Holds a reference to the list it is given rather than a copy, so getCount and getView always
	 * read the fragment's current list.
	 */
	class ListAdapter extends BaseAdapter {
		List<ActivityModel> data;
		public void setData(List<ActivityModel> activityModels) {
			data = activityModels;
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

			ViewHolderFocus holder;
			// Row views are recycled. A new row is inflated and its child views cached in a holder
			// only on first use; reused rows take the holder back from their tag.
			if (view == null) {
				holder = new ViewHolderFocus();

				view = LayoutInflater.from(CommunityFragment.this.getActivity()).inflate(R.layout.community_list_item, null);
				holder.community_itme_img = (ImageView) view.findViewById(R.id.community_itme_img);
				holder.community_itme_img_status = (ImageView) view.findViewById(R.id.community_itme_img_status);
				holder.community_itme_img.setLayoutParams(paramsImgHight);
				
				holder.community_itme_title_txt = (TextView) view.findViewById(R.id.community_itme_title_txt);
				holder.community_itme_date_txt = (TextView) view.findViewById(R.id.community_itme_date_txt);

				view.setTag(holder);
			} else {
				holder = (ViewHolderFocus) view.getTag();
			}
			if (null != data) {
				ImageLoader.getInstance().displayImage(data.get(position).getPic(), holder.community_itme_img);
				holder.community_itme_title_txt.setText(data.get(position).getTitle());
				// Only the first ten characters of the start date are shown; substring throws if
				// the string is shorter than that.
				holder.community_itme_date_txt.setText(data.get(position).getBegin_date().substring(0,10));
			}
			
		    // An empty end date shows no badge at all; otherwise the badge shows running or ended
		    // depending on where currentDate falls.
		    if(0<data.get(position).getEnd_date().length()){
		    	// Removing dots, spaces and colons turns each timestamp into a single digit string
		    	// that is parsed as a number. The comparison only holds when these strings and
		    	// currentDate share the same digit layout. The item counts as running when start
		    	// <= now <= end, bounds included.
		    	if(Double.parseDouble(data.get(position).getEnd_date().replace(".", "").replace(" ", "").replace(":", ""))>=currentDate 
		    			&& Double.parseDouble(data.get(position).getBegin_date().replace(".", "").replace(" ", "").replace(":", ""))<=currentDate){ 
		    		holder.community_itme_img_status.setImageDrawable(getResources().getDrawable(R.drawable.activity_underway));
    			} else {
    				holder.community_itme_img_status.setImageDrawable(getResources().getDrawable(R.drawable.activity_end));
    			}//之间
		    } else {
		    	holder.community_itme_img_status.setImageDrawable(null);
		    }
		    
			
			
			// The listener is set again on every getView call, so a recycled row opens the
			// share_url of the position it currently shows, not the one it was created for.
			holder.community_itme_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
					mIntent.putExtra("title", "详情");
					mIntent.putExtra("webView_Url", data.get(position).getShare_url());
					BaseActivity.showActivity(getActivity(), mIntent,true);
				}
			});

			return view;
		}
	}
	
	class ViewHolderFocus {
		ImageView community_itme_img,community_itme_img_status;
		TextView community_itme_title_txt,community_itme_date_txt;
	}
	
	
	public void GetActivityList(boolean isShow){
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		treeMap.put("access_token",BaseActivity.preferencesUtil.getToken());
		treeMap.put("user_id", BaseActivity.preferencesUtil.getUserId());
		// Page number sent to the server; pull-down sets it to 0 and pull-up increments it.
		treeMap.put("page_index", pageIndex+"");
		// The result comes back through isSucceed and showResult, and both act only on
		// GetActivity_List_ID. The isShow argument is passed on twice to Controller.onPost.
		new Controller().onPost(getActivity(), this, isShow, isShow, false, new HttpQry(UrlPath.GetActivity_List_ID,UrlPath.GetActivity_List,treeMap,null), false, false);
	}

	@Override
	public void doQuery() {
		
	}

	@Override
	public void isSucceed(int id, boolean isSucceed) {
		if (id == UrlPath.GetActivity_List_ID) {
			// The refresh indicator is closed whether or not the request succeeded.
			pullRefresh_scrollview.onRefreshComplete();
			// A failed page request undoes the pull-up increment, so the next pull-up asks for the
			// same page again. Page 0 is never decremented.
			if(isSucceed==false&& pageIndex !=0)
				pageIndex--;
		}
	}
	@Override
	public void showResult(int id, Object object) {
		if (id == UrlPath.GetActivity_List_ID) {
			CommonalityModel commonalityModel  =  (CommonalityModel) object;
			pullRefresh_scrollview.onRefreshComplete();isCommunitySucceed = true;
			if (commonalityModel.getActivityModels().size() == 0) {
				// An empty page shows a notice but is still processed, so a refresh that returns
				// nothing clears the list.
				CustomizeToast.SetToastShow(getActivity(),"暂无信息");
			}
			if (isRefresh) {
				isRefresh = false;
				if(allActivityModels != null){
					// The old list is emptied before the response's list becomes the backing list.
					// Later pages are then added into that same list.
					allActivityModels.clear();
				}
				allActivityModels = commonalityModel.getActivityModels();
			}
			if (isMore) {
				isMore = false;
				// Both flags are reset once used, so a response that arrives with neither set
				// leaves the list unchanged before it is redisplayed.
				allActivityModels.addAll(commonalityModel.getActivityModels());
			}
			setData(allActivityModels);
		}
	}
}
