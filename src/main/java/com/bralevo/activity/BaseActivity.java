/*
 * Serves as the base screen for the app's activities. On creation it stores shared preferences,
 * may attach a swipe-back layout, creates the WeChat API handle once and records screen metrics
 * once in StaticConst. Static helpers open new screens with a slide animation and then either push
 * the caller onto ScreenManager's stack or finish it; a 500 ms guard on the shared intervalTime
 * drops rapid repeat opens. Back presses go through ScreenManager, and when it reports no page to
 * return to, a second press within 2 seconds exits the process. The fields iwxapi, kjdb,
 * mCancelDialog and preferencesUtil are static, so every activity shares them.
 */
package com.bralevo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.interfaces.Qry;
import com.bralevo.util.SharedPreferencesUtil;
import com.bralevo.util.UserHelper;
import com.bralevo.widget.CustomizeToast;
import com.bralevo.widget.GeneralDialog;
import com.bralevo.widget.SwipeBackLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.kymjs.kjframe.KJDB;
import org.kymjs.kjframe.ui.FrameActivity;
import org.kymjs.kjframe.ui.ScreenManager;

import java.lang.reflect.Field;

public class BaseActivity extends FrameActivity implements Qry {

    /**
     * Holds the epoch milliseconds of the last accepted showActivity call. It starts at 0, so the
     * first call always passes the 500 ms check.
     */
    private static long intervalTime = 0;
    public static IWXAPI iwxapi;
    public static KJDB kjdb;
    /**
     * The dialog is static so its own click listener can dismiss it; a new initMessage call
     * replaces the reference.
     */
    private static GeneralDialog mCancelDialog;
    public static SharedPreferencesUtil preferencesUtil;
    protected SwipeBackLayout swipeBackLayout;
    public Activity aty;
    /**
     * Read only once, in onCreate, so it must be changed before super.onCreate runs to affect the
     * swipe layout.
     */
    protected boolean isScrollerFinish = true;
    protected Intent mIntent;
    protected Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reassigned each time an activity is created, so the static always points to the helper
        // from the latest one.
        preferencesUtil = SharedPreferencesUtil.getSharedPreferences(this);

        aty = this;

        super.onCreate(savedInstanceState);


        if (isScrollerFinish) {
            // Inflated with no parent, then attached to this activity's window.
            swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                    R.layout.base, null);
            swipeBackLayout.attachToActivity(this);
        }

        // Only the first activity to be created builds and registers the handle; later activities
        // reuse the static.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this,
                    StaticConst.weixin_id, true);
            iwxapi.registerApp(StaticConst.weixin_id);
            System.out.println("~~~~~~~~~~~~~~~~~~~~~~");

        }
        // Measures the screen only when StaticConst has no width yet.
        getScreen();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        super.initData();
        // The database is created once under StaticConst.DateName and then shared by all
        // activities.
        if (kjdb == null)
            kjdb = KJDB.create(this, StaticConst.DateName);
    }


    /**
     * The new screen opens only when more than 500 ms have passed since intervalTime, the time the
     * last screen opened; it then stores the current time, as the Intent overload does, so a
     * refused call leaves that time and every call within 500 ms of it is refused. With isHide the
     * caller stays and is pushed onto ScreenManager's stack. Otherwise the caller is finished.
     */
    public static void showActivity(Activity aty, Class<?> cls, boolean isHide) {

        if (System.currentTimeMillis() - intervalTime > 500) {
            intervalTime = System.currentTimeMillis();
            if (aty != null && cls != null) {
                Intent intent = new Intent();
                intent.setClass(aty, cls);

                // The request code is the current stack size; for example, with two activities
                // pushed it is 2.
                final int pageindex = ScreenManager.getScreenManager().getSize();
                aty.startActivityForResult(intent, pageindex);


                aty.overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);

                if (isHide) {
                    ScreenManager.getScreenManager().pushActivity(aty);
                } else {
                    aty.finish();
                }

            }
        }
    }

    /**
     * Neither reads the clock nor updates intervalTime. It proceeds only once a timed showActivity
     * has stored a timestamp, since any real timestamp far exceeds 500.
     */
    public static void showActivityNoTime(Activity aty, Class<?> cls,
                                          boolean isHide) {
        if (aty != null && cls != null && intervalTime > 500) {
            Intent intent = new Intent();
            intent.setClass(aty, cls);

            final int pageindex = ScreenManager.getScreenManager().getSize();
            aty.startActivityForResult(intent, pageindex);
            aty.overridePendingTransition(R.anim.base_slide_right_in,
                    R.anim.base_slide_remain);

            if (isHide) {
                ScreenManager.getScreenManager().pushActivity(aty);
            } else {
                aty.finish();
            }
        }
    }

    /**
     * Works like the Class overload, including the shared 500 ms guard, but starts the
     * caller-built Intent as given.
     */
    public static void showActivity(Activity aty, Intent it, boolean isHide) {
        if (System.currentTimeMillis() - intervalTime > 500) {
            intervalTime = System.currentTimeMillis();
            if (aty != null && it != null) {

                int pageindex = ScreenManager.getScreenManager().getSize();

                aty.startActivityForResult(it, pageindex);
                aty.overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);

                if (isHide) {
                    ScreenManager.getScreenManager().pushActivity(aty);
                } else {
                    aty.finish();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When goBlackPage returns true, this screen finishes with the slide-out animation;
        // otherwise the exit prompt runs.
        if (ScreenManager.getScreenManager().goBlackPage()) {
            this.finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        } else {
            OnEventExit();
        }
    }

    /**
     * Calls goBlackPage and ignores its result, so this activity always finishes.
     */
    public void finishActivity() {
        ScreenManager.getScreenManager().goBlackPage();
        this.finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * The first call sets the exit flag, shows a prompt and clears the flag 2000 ms later. A call
     * while the flag is set clears every tracked activity and kills the process. Example: presses
     * at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the prompt twice.
     */
    public void OnEventExit() {
        // new Handler() binds to the calling thread's looper, which is the main thread for back
        // presses.
        Handler exitHandler = new Handler();
        if (!UserHelper.getIsExit()) {
            UserHelper.setIsExit(true);
            CustomizeToast.SetToastShow(this.aty,
                    getResources().getString(R.string.prompt_to_exit));
            exitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserHelper.setIsExit(false);
                }
            }, 2000);
        } else {
            UserHelper.setIsExit(false);
            // Tracked activities are finished before killProcess, because no code runs after it.
            ScreenManager.getScreenManager().clearAllActivity();
            System.gc();
            finish();
            Process.killProcess(Process.myPid());
        }


    }

    @Override
    public void setRootView() {
    }

    /**
     * Shows a one-button message dialog only if the activity is alive. When isFinishActivity is
     * true, tapping the button also pops the stack and closes the activity, just as finishActivity
     * does.
     */
    public static void initMessage(String message, final Activity activity,
                                   final boolean isFinishActivity) {
        if (activity != null && !activity.isFinishing()) {
            mCancelDialog = new GeneralDialog(activity);
            mCancelDialog.setTitleVisibie();
            mCancelDialog.setMessage(message);
            mCancelDialog.setOnLeftButtonClickListener("确定", null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCancelDialog.dismiss();
                            if (isFinishActivity) {
                                ScreenManager.getScreenManager().goBlackPage();
                                activity.finish();
                                activity.overridePendingTransition(0,
                                        R.anim.base_slide_right_out);
                            }

                        }
                    });
            mCancelDialog.setRightGone();
            mCancelDialog.show();
        }
    }

    @Override
    public void doQuery() {
        // Drops the static dialog reference.
        mCancelDialog = null;
    }

    private void getScreen() {
        // A width of 0 means "not measured yet"; status bar height, width and height are written
        // together.
        if (StaticConst.windos_Width_ == 0) {
            StaticConst.statusBarHeight_ = GetStatusBarHeight();

            StaticConst.windos_Width_ = GetWidth();
            StaticConst.windos_Height_ = GetHeight();
        }
    }

    public int GetWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Casts the context, so passing a non-Activity context throws ClassCastException.
     */
    public static int GetWidths(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    public int GetHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    // Reads the status bar height from the internal Android dimension resource via reflection
    public int GetStatusBarHeight() {
        // Stays 0 if any reflective step or the resource lookup throws.
        int y = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds an int resource id, which is read through its string form.
            int x = Integer.parseInt(field.get(obj).toString());
            y = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return y;
    }

    @Override
    public void showResult(int tag, Object data) {
    }

    @Override
    public void isSucceed(int tag, boolean isSucces) {
    }

    /**
     * Gives the same settings as the application-wide defaults, with the given drawable as
     * placeholder, empty-URI image and failure image.
     */
    public static DisplayImageOptions setDefaultImg(int _drawable) {
        return new DisplayImageOptions.Builder()
                .showStubImage(_drawable)
                .showImageForEmptyUri(_drawable)
                .showImageOnFail(_drawable)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
