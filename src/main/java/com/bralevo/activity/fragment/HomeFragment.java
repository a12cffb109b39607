/*
 * Builds the home screen: a title bar with a message indicator, an auto-advancing banner gallery,
 * and four buttons that open other screens. Heights are computed from screen size minus the
 * measured line layout and fixed bars. setBanner fills the gallery with a list of endless length
 * and a Handler that moves it one step every five seconds. A broadcast receiver registered for
 * StaticConst.coach_push shows the title indicator, and tapping the title area hides it and opens
 * the message screen. onDestroy unregisters the receiver and stops the pending banner messages.
 */
package com.bralevo.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevo.activity.BaseActivity;
import com.bralevo.activity.message.MessageActivity;
import com.bralevo.activity.mine.MyIndentActivity;
import com.bralevo.activity.myteaching.MyTeachingActivity;
import com.bralevo.activity.task.TaskActivity;
import com.bralevo.activity.webview.WebViewActivity;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.model.HomePicmodel;
import com.bralevo.util.Utils;
import com.bralevo.widget.FlowIndicator;
import com.bralevo.widget.GuideGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
	private View fragment_home;
	private PullToRefreshScrollView home_pullRefresh_scrollview;
	private LinearLayout home_line_layout,home_content_layout;
	private FrameLayout home_gallery_layout;
	private TextView title_content_textview,title_right_txt,home_one_txt,home_two_txt,home_three_txt,home_four_txt;
	private FrameLayout title_right_layout;
	private LinearLayout.LayoutParams paramsTop;
	private boolean isHomeRefresh = false;
	/**
	 * lineHight is measured before layout and must be set before viewHight is computed from it.
	 */
	private int lineHight = 0,viewHight = 0;
	
	private Intent mIntent;
	
	//图片轮播控件
	private static final int PHOTO_CHANGE_TIME = 5000;//轮播时间
	/**
	 * The Handler uses this message code to advance the banner; it is also the code removed from
	 * the queue when the banner is reset or the fragment is destroyed.
	 */
	private static final int MSG_CHANGE_PHOTO = 1;
	private GuideGallery home_gallery;
	private FlowIndicator home_flowindicator;
	private GalleryAdapter mGalleryAdapter;
    /**
     * Replaced on every setBanner call, once the old instance's pending banner messages have been
     * removed.
     */
    private Handler mHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached across view re-creation, but initView still runs from
		// onActivityCreated every time, so its steps must be safe to repeat.
		if(null == fragment_home){
			fragment_home = inflater.inflate(R.layout.fragment_home, null);
		}
		return fragment_home;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	/**
	 * getLineHight runs before setViewParams because the content height subtracts the measured
	 * line height.
	 */
	private void initView() {
		setTitle();
		getLineHight();
		setViewParams();
		initSubject();
		initPullRefresh();
		RegistCoachPush();
	}
	
	//标题栏设置
	private void setTitle() {
		title_content_textview = (TextView)fragment_home.findViewById(R.id.title_content_textview);
		title_content_textview.setText(getResources().getString(R.string.app_name_title));
		title_right_layout = (FrameLayout)fragment_home.findViewById(R.id.title_right_layout);
		title_right_layout.setVisibility(View.VISIBLE);
		title_right_txt = (TextView) fragment_home.findViewById(R.id.title_right_txt);
		title_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				title_right_txt.setVisibility(View.INVISIBLE);
				BaseActivity.showActivity(getActivity(), MessageActivity.class, true);
			}
		});
	}

	//动态计算各控件宽高
	private void setViewParams() {
		// Available height is the screen height minus the line layout, the bottom bar, the status
		// bar, and 25dp and 45dp of fixed space.
		viewHight = StaticConst.windos_Height_-lineHight-StaticConst.main_bottomHeight-StaticConst.statusBarHeight_-Utils.dip2px(getActivity(), 25)-Utils.dip2px(getActivity(), 45);
		
		home_content_layout = (LinearLayout) fragment_home.findViewById(R.id.home_content_layout);
		// The content block is 20dp narrower than the screen on each side (matching its margins),
		// and its height is what remains after the 4/7-of-width banner.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(StaticConst.windos_Width_-Utils.dip2px(getActivity(), 40),viewHight-StaticConst.windos_Width_/7*4);
		params.setMargins(Utils.dip2px(getActivity(), 20), Utils.dip2px(getActivity(), 10), Utils.dip2px(getActivity(), 20), Utils.dip2px(getActivity(), 15));
		home_content_layout.setLayoutParams(params);

		home_gallery_layout = (FrameLayout) fragment_home.findViewById(R.id.home_gallery_layout);
		// The banner is full width and 4/7 of it tall with integer division; for example a width
		// of 1080 gives 1080/7 = 154, then 154*4 = 616.
		paramsTop = new LinearLayout.LayoutParams(StaticConst.windos_Width_, StaticConst.windos_Width_ / 7 * 4);
		home_gallery_layout.setLayoutParams(paramsTop);
	}

	//获取线条布局高度
	private void getLineHight() {
		home_line_layout = (LinearLayout) fragment_home.findViewById(R.id.home_line_layout);
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		home_line_layout.measure(w, h);
		lineHight = home_line_layout.getMeasuredHeight();
	}

	
	public void setBanner(final List<HomePicmodel> list) {
		home_gallery = (GuideGallery) fragment_home.findViewById(R.id.home_gallery);
		home_gallery.setVisibility(View.VISIBLE);
		home_flowindicator = (FlowIndicator) fragment_home.findViewById(R.id.home_flowindicator);
		home_flowindicator.setVisibility(View.VISIBLE);

		if (mHandler != null) {// 再次设置时停掉上一轮, 否则轮播加倍
			mHandler.removeMessages(MSG_CHANGE_PHOTO);
		}
		// The Handler is bound to the main looper so banner steps run on the UI thread.
		mHandler = new Handler(getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                	
                case MSG_CHANGE_PHOTO:
                	// A simulated right D-pad key moves the gallery one item forward. The message
                	// then queues itself again, which keeps the rotation going every
                	// PHOTO_CHANGE_TIME ms until it is removed.
                	home_gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
					mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
                    break;
                }
            }
        };
		
		mGalleryAdapter = new GalleryAdapter();
        // Only one message is queued to start; every later step is queued by handleMessage itself.
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
		
        // The gallery and the indicator both get the real banner count, while the adapter reports
        // an endless count.
        home_gallery.setSize(list.size());
        home_flowindicator.setCount(list.size());
        mGalleryAdapter.setData(list);
        home_gallery.setAdapter(mGalleryAdapter);
        home_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				if (list.size() > 0) {
					// Gallery positions run far past the list length, so the modulo maps them
					// back; for example with 3 banners, position 7 selects dot 7 % 3 = 1.
					home_flowindicator.setSeletion(position % list.size());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        home_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if (list.size() > 0) {
					mIntent = new Intent(getActivity(), WebViewActivity.class);
					mIntent.putExtra("title", "详情");
					// The same modulo mapping applies here, so the click opens the banner that is
					// actually shown; with no banner there is nothing to open.
					mIntent.putExtra("webView_Url", list.get(position % list.size()).getJump_url());
					BaseActivity.showActivity(getActivity(), mIntent,true);
				}
			}
		});
	}

	
	/**
	 * getCount reports Integer.MAX_VALUE so the banner can keep scrolling forward, and every
	 * position is folded back onto the real list with position % data.size().
	 */
	class GalleryAdapter extends BaseAdapter {
		List<HomePicmodel> data;
		public void setData(List<HomePicmodel> homePicmodels) {
			data = homePicmodels;
		}
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}
		@Override
		public Object getItem(int position) {
			return data.get(position % data.size());
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolderFocus holder;
			if (view == null) {
				holder = new ViewHolderFocus();

				view = LayoutInflater.from(HomeFragment.this.getActivity()).inflate(R.layout.home_gallery_item, null);
				holder.imageView = (ImageView) view.findViewById(R.id.home_gallery_img);
				// Each banner image uses the same full-width, 4/7-height parameters as the gallery
				// container.
				holder.imageView.setLayoutParams(paramsTop);
				view.setTag(holder);
			} else {
				holder = (ViewHolderFocus) view.getTag();
			}
			// The size check keeps the modulo below from dividing by zero when the list is empty.
			if (data.size() > 0) {
				ImageLoader.getInstance().displayImage(data.get(position % data.size()).getPic(), holder.imageView, BaseActivity.setDefaultImg(R.drawable.loading_img));
			}
			return view;
		}
	}

	class ViewHolderFocus {
		ImageView imageView;
	}

	

	private void initSubject() {
		home_one_txt = (TextView) fragment_home.findViewById(R.id.home_one_txt);home_one_txt.setOnClickListener(this);
		home_two_txt = (TextView) fragment_home.findViewById(R.id.home_two_txt);home_two_txt.setOnClickListener(this);
		home_three_txt = (TextView) fragment_home.findViewById(R.id.home_three_txt);home_three_txt.setOnClickListener(this);
		home_four_txt = (TextView) fragment_home.findViewById(R.id.home_four_txt);home_four_txt.setOnClickListener(this);
		
	}
	private void initPullRefresh() {
		home_pullRefresh_scrollview = (PullToRefreshScrollView) fragment_home.findViewById(R.id.home_pullRefresh_scrollview);
		// With DISABLED mode this view only scrolls; it never starts a pull-to-refresh.
		home_pullRefresh_scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_one_txt://我的教学
			BaseActivity.showActivity(getActivity(), MyTeachingActivity.class, true);
			break;
		case R.id.home_two_txt://我的任务
			// This case assigns the shared mIntent field; the two cases below use their own local
			// Intent instead.
			mIntent = new Intent(getActivity(), TaskActivity.class);
			BaseActivity.showActivity(getActivity(), mIntent, true);
			break;
		case R.id.home_three_txt: {//积分商城
			Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
			mIntent.putExtra("title", "积分商城");
			// The user id is appended directly to the store base URL.
			mIntent.putExtra("webView_Url", StaticConst.integral_store + BaseActivity.preferencesUtil.getUserId());
			BaseActivity.showActivity(getActivity(), mIntent, true);
			break;
		}
		case R.id.home_four_txt: {//我的订单
			Intent mIntent = new Intent(getActivity(), MyIndentActivity.class);
			mIntent.putExtra("title", "商品推广");
			BaseActivity.showActivity(getActivity(), mIntent, true);
			break;
		}
		}
	}
	
	
	/**
	 * 注册推送消息广播
	 */
	private GetCoachPush coachPush;
	private void RegistCoachPush() {
		if (coachPush != null) {// 视图重建时先注销上一个
			getActivity().unregisterReceiver(coachPush);
		}
		// A new receiver is created each time; the previous one was unregistered above, so at most
		// one from this fragment is registered at any time.
		coachPush = new GetCoachPush();
		IntentFilter intentFilter = new IntentFilter(StaticConst.coach_push);
		getActivity().registerReceiver(coachPush, intentFilter);
	}

	// 自定义推送广播接收器
	private class GetCoachPush extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String pushType = intent.getStringExtra("pushType");
			// Every push type except the marketing promotion type makes the unread indicator in
			// the title bar visible.
			if (!pushType.equals("vip.marketing.promotion")) {
				title_right_txt.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver and removes pending banner messages, so the Handler stops
		// moving the gallery once the fragment is gone.
		getActivity().unregisterReceiver(coachPush);
		if (mHandler != null) {
			mHandler.removeMessages(MSG_CHANGE_PHOTO);
		}
	}
	
}
