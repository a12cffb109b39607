/*
 * Shows ads before the main screen. Setup only posts a request for the ad list. showResult then
 * either builds the pages, the pager and a ten-second countdown from the returned ads, or, for any
 * other result type, moves on at once. Each ad is a full-screen image that opens its URL in a
 * viewing activity when tapped, and the countdown label updates every second. Reaching zero or
 * tapping the skip label both call toJump, which cancels the timer and opens MainActivity, passing
 * along any pushType extra.
 */
package com.bralevo.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.activity.MainActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.AdBean;
import com.bralevo.model.CommonalityModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

public class AdActivity extends BaseActivity {

    @BindView(id = R.id.vp_advertising)
    private ViewPager vpAd;
    @BindView(id = R.id.tv_jump,click = true)
    private TextView tvJump;
    @BindView(id = R.id.tv_time)
    private TextView tvTime;

    /**
     * Created only once the ad list arrives, so it is null before then. cancelCountDownTimer sets
     * it back to null, which makes onStop and onRestart do nothing after leaving.
     */
    private CountDownTimer countDownTimer;
    /**
     * One ImageView per ad, in the order the server returned them. The adapter reads pages
     * straight from this list by position.
     */
    private List<View> views = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        isScrollerFinish = false;
        setContentView(R.layout.activity_ad);


        // The pager and the countdown are built in showResult when this request answers, so
        // neither exists until then.
        GetADList();

    }

    /**
     * initAd must fill views before initViewPager sets the adapter, because getCount reads views
     * at that point. The countdown starts last, so it runs even when the list is empty.
     */
    private  void init(List<AdBean> datas){

        initAd(datas);

        initViewPager();

        initCountDownTimer();

    }

    private void initCountDownTimer(){
        countDownTimer = new CountDownTimer(1000 * 10, 1000) { // 总时长10秒, 每秒回调一次

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 9987 ms left shows "9s".
                int s = (int) (millisUntilFinished / 1000);

                tvTime.setText(s + "s");
            }
            @Override
            public void onFinish() {
                tvTime.setText("0s");

                // Reaching zero leaves the screen the same way the skip label does.
                toJump();
            }
        };

        countDownTimer.start();
    }

    private void initAd(List<AdBean> datas){
        // A null list counts as empty and builds no pages.
        int size = (datas == null) ?0:datas.size();
        for (int i=0;i<size;i++){


            // Final so that each click listener keeps its own ad's URL.
            final AdBean bean = datas.get(i);

            ImageView view = new ImageView(AdActivity.this);

            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            view.setLayoutParams(lp);

            view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toBrowser(bean.getAd_url());
                        }
                    }
            );

            // The default image shows until the ad's picture has loaded.
            ImageLoader.getInstance().displayImage(bean.getAd_pic(),view,
                    BaseActivity.setDefaultImg(R.drawable.loading_img));

            views.add(view);

        }
    }

    private void initViewPager(){
        MyPagerAdapter myAdapter = new MyPagerAdapter();
        vpAd.setAdapter(myAdapter);
        vpAd.setCurrentItem(0);
    }

    /**
     * Pages are the prebuilt views themselves. instantiateItem adds the view at that position and
     * returns it as the key, so isViewFromObject is a plain identity check. destroyItem removes
     * that same view, which stays in views so it can be added again.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return views == null?0:views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no pager state is kept when the screen is recreated.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }


    private void toBrowser(String url){
        // An ad with a null or empty URL does nothing when tapped.
        if(url != null && url.length()>0) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void toJump(){
        // Cancelling first stops a running timer from calling toJump again through onFinish after
        // the skip label was used.
        cancelCountDownTimer();

        Intent intent = new Intent(this, MainActivity.class);

        // A pushType given to this screen is copied on to MainActivity only when it is present.
        String pushType = getIntent().getStringExtra("pushType");

        if(pushType != null){
            intent.putExtra("pushType",pushType);
        }

        showActivity(this,intent,false);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_jump: {
                toJump();
                break;
            }
            default:
                break;
        }
    }

    private void GetADList() {
        // Request parameters go into a TreeMap, which keeps its keys in sorted order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("access_token", preferencesUtil.getToken());
        treeMap.put("type", "1");
        treeMap.put("num", "0");

        // The answer comes back through showResult with UrlPath.AD_URL_ID as the type.
        new Controller().onPost(this, this,
                false, false, false,
                new HttpQry(UrlPath.AD_URL_ID,
                        UrlPath.AD_URL,
                        treeMap, null), true, false);
    }

    @Override
    public void showResult(int type, Object object) {
        super.showResult(type, object);
        // Any other type skips the ads and goes straight on to MainActivity without a countdown.
        if (type == UrlPath.AD_URL_ID) {

            CommonalityModel commonalityModel = (CommonalityModel) object;

            init(commonalityModel.getAdBeens());
        }else{
            toJump();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // 打开广告网页时停止倒计时, 回来后重新计时
        if (countDownTimer != null) {
            // The timer is only cancelled here, not cleared, so onRestart can start it again.
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (countDownTimer != null) {
            // start begins again from the full ten seconds; it does not resume from where the
            // timer stopped.
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelCountDownTimer();
    }

    private void cancelCountDownTimer(){
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
