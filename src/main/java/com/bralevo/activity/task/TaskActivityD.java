/*
 * Shows one task card's details and lets the user share its link to WeChat. initWidget sizes the
 * header image and posts the card_id received from the list screen. showResult stores the returned
 * detail model, fills the views and loads the share picture, whose bitmap is kept in thumb. The
 * two share buttons call wechatShare with different scenes; it sends nothing until the detail
 * model has arrived. onDestroy recycles thumb.
 */
package com.bralevo.activity.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;
import com.bralevo.interfaces.UrlPath;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.Controller;
import com.bralevo.controller.HttpQry;
import com.bralevo.model.CommonalityModel;
import com.bralevo.model.TaskDetailModel;
import com.bralevo.widget.CustomizeToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.TreeMap;

import org.kymjs.kjframe.ui.BindView;

public class TaskActivityD extends BaseActivity{
	
	//控件
	@BindView(id = R.id.title_left_textview,click = true) private TextView title_left_textview;
	@BindView(id = R.id.title_content_textview) private TextView title_content_textview;
	@BindView(id = R.id.taskd_img) private ImageView taskd_img;
	@BindView(id = R.id.taskd_img_share) private ImageView taskd_img_share;
	@BindView(id = R.id.taskd_time_txt) private TextView taskd_time_txt;
    @BindView(id = R.id.taskd_price_txt) private TextView taskd_price_txt;
    @BindView(id = R.id.taskd_num_txt) private TextView taskd_num_txt;
    @BindView(id = R.id.taskd_title_txt) private TextView taskd_title_txt;
    @BindView(id = R.id.taskd_content_txt) private TextView taskd_content_txt;
    @BindView(id = R.id.taskd_pyq_txt,click = true) private TextView taskd_pyq_txt;
    @BindView(id = R.id.taskd_hy_txt,click = true) private TextView taskd_hy_txt;
	
	
	/**
	 * Null until showResult runs; wechatShare checks it so that taps made before the response send
	 * nothing.
	 */
	private TaskDetailModel taskDetailModel;
	private LinearLayout.LayoutParams paramsImgHight;
	/**
	 * Thumbnail for share messages. It is set when link_pic loads, or filled with the launcher
	 * icon on the first share if that image has not loaded, and it is recycled in onDestroy.
	 */
	private Bitmap thumb;
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_taskd);
	}
	
	
	@Override
	public void initWidget() {
		super.initWidget();
		
		title_left_textview.setText("返回");
		title_left_textview.setVisibility(View.VISIBLE);
		title_content_textview.setText("任务详情");
		
		// Uses the same 5/8 ratio as the list items; for example, a width of 720 gives 720/8*5 =
		// 450 pixels.
		paramsImgHight = new LinearLayout.LayoutParams(StaticConst.windos_Width_, StaticConst.windos_Width_/8*5);
		taskd_img.setLayoutParams(paramsImgHight);
		
		GetCoachCardDetail();
	}


	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.title_left_textview:
			finishActivity();
			break;
			
		case R.id.taskd_pyq_txt:
			// In SendMessageToWX.Req, scene 1 is WeChat's timeline and scene 0 a chat session.
			wechatShare(1);
			break;
			
		case R.id.taskd_hy_txt:
			wechatShare(0);
			break;
			
		default:
			break;
		}
	}
	
	
	
	//获取任务详情
    public void GetCoachCardDetail() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("access_token", preferencesUtil.getToken());
        // The list screen passes the id as "card_id", and here it is sent under the key task_id.
        treeMap.put("task_id", getIntent().getStringExtra("card_id"));
        treeMap.put("user_id", preferencesUtil.getUserId());
        new Controller().onPost(this, this, true, true, false,
                new HttpQry(UrlPath.GetCoachCard_Detail_ID, UrlPath.GetCoachCard_Detail, treeMap, null), false,false);
    }
    
    
    @Override
    public void showResult(int id, Object object) {
    	if(id == UrlPath.GetCoachCard_Detail_ID){
    		CommonalityModel commonalityModel = (CommonalityModel) object;
    		taskDetailModel = commonalityModel.getTaskDetailModel();
    		setContent();
    		
    		// Loads link_pic into the share image view. Only a successful load sets thumb; a
    		// failed or cancelled load leaves it as it was.
    		ImageLoader.getInstance().displayImage(taskDetailModel.link_pic, taskd_img_share, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					//分享的缩略图
					thumb = loadedImage;
				}
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
    		
    	}
    }
    
    private void setContent(){
    	ImageLoader.getInstance().displayImage(taskDetailModel.pic, taskd_img);
    	taskd_time_txt.setText(taskDetailModel.card_begin_time+"-"+taskDetailModel.card_end_time);
    	taskd_price_txt.setText(taskDetailModel.reward_num);
    	// Shows the remaining slots as task_total minus task_has_total; for example, "10" and "3"
    	// give "7". Both values must be decimal integers, or Integer.parseInt throws
    	// NumberFormatException.
    	taskd_num_txt.setText((Integer.parseInt(taskDetailModel.task_total) - Integer.parseInt(taskDetailModel.task_has_total))+"");
    	taskd_title_txt.setText(taskDetailModel.card_title);
    	// card_detail holds HTML, which is rendered here as styled text.
    	taskd_content_txt.setText(Html.fromHtml(taskDetailModel.card_detail));
    	
    }
    
    //分享
    private void wechatShare(int flag) {
        if (!iwxapi.isWXAppInstalled()) {
        	CustomizeToast.SetToastShow(TaskActivityD.this, "您还未安装微信客户端");
        }else if (taskDetailModel != null) {// 详情返回前不能分享
        	WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = taskDetailModel.link_url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // An empty link title or description falls back to "车途".
            msg.title = taskDetailModel.link_title.length() > 0 ?taskDetailModel.link_title:"车途";
            msg.description = taskDetailModel.link_desc.length() > 0 ?taskDetailModel.link_desc:"车途";
            
            // If the share picture has not loaded, the launcher icon is decoded and kept in thumb,
            // so later shares reuse it.
            if (thumb == null) {
            	thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
			}
            msg.setThumbImage(thumb); 
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;
            iwxapi.sendReq(req);
        }
	}
    
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Frees the thumbnail's pixel memory when the screen is destroyed.
    	if (thumb != null) {
			thumb.recycle();
		}
    }
	

}
