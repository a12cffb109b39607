/*
 * Sets up process-wide services when the application starts: the map SDK, the photo cache folder,
 * the global ImageLoader, a receiver for the token broadcast action and DownloadService.
 * makeFolder must run before initeImageLoader, because it sets the static RootPath and the image
 * loader's disk cache directory is built from it. The location fields and sendEmail are not
 * reached from onCreate; they take effect only when other code calls them.
 */
package com.bralevo.activity;

import android.app.Service;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Vibrator;
import android.widget.TextView;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.hqkl.trys.CrashHandler;
import com.bralevo.coach.R;
import com.bralevo.config.StaticConst;
import com.bralevo.controller.GetTokenReceiver;
import com.bralevo.service.DownloadService;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class AppContext extends FrontiaApplication {

    /**
     * In this class these two are assigned only by getAddress, so they stay null until it runs.
     */
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    public TextView mLocationResult, logMsg;
    public TextView trigger, exit;
    public Vibrator mVibrator;
    /**
     * Set by makeFolder to the photo directory path, without a trailing separator;
     * initeImageLoader appends "cache" to it.
     */
    public static String RootPath;

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        // If RootPath were still null here, string concatenation would give the disk cache the
        // relative path "nullcache".
        makeFolder();
        initeImageLoader();
        // The receiver is not stored in a field. It is registered on the application, so it
        // receives StaticConst.get_token broadcasts for the life of the process.
        registerReceiver(new GetTokenReceiver(), new IntentFilter(StaticConst.get_token));
        DownloadService.init(this);
    }

    /**
     * Creates the location client and attaches the listener, but does not start location updates.
     * It also fetches the vibrator service.
     */
    private void getAddress() {
        mLocationClient = new LocationClient(this.getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        mVibrator = (Vibrator) getApplicationContext().getSystemService(
                Service.VIBRATOR_SERVICE);
    }

    /**
     * The callback body is empty, so any location delivered to this listener is dropped.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

        }

    }

    private void initeImageLoader() {
        // One drawable serves as the placeholder, the empty-URI image and the failure image.
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves decoded bitmap
        // memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_failure)
                .showImageForEmptyUri(R.drawable.img_failure)
                .showImageOnFail(R.drawable.img_failure)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Three loader threads run at priority NORM_PRIORITY - 2, which is 5 - 2 = 3. With LIFO
        // order, the most recently requested image loads first. Memory size is 2 * 1024 * 1024 =
        // 2,097,152 bytes, and the disk cache is 50 * 1024 * 1024 = 52,428,800 bytes under
        // RootPath + "cache".
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()

                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCacheFileCount(100)
                .diskCache(new UnlimitedDiscCache(new File(RootPath + "cache")))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(options).writeDebugLogs().build();
        // Initialises the ImageLoader singleton that the rest of the app obtains through
        // getInstance.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Creates the folder named by the external storage path plus "/bralevo/Photo" plus "cache",
     * with no separator. This matches RootPath + "cache" in initeImageLoader. If anything throws,
     * RootPath falls back to a relative path.
     */
    public static void makeFolder() {
        try {
            String _path = Environment
                    .getExternalStorageDirectory().getPath() + "/"
                    + "bralevo" + "/" + "Photo";
            File f = new File(_path + "cache");
            if (!f.exists()) {
                f.mkdirs();
            }
            RootPath = _path;
        } catch (Exception e) {
            RootPath = "bralevo" + "/" + "cache";
        }
    }

    /**
     * Configures the CrashHandler singleton's mail recipient, host and login, then initialises it
     * with the application context. The setters run before init.
     */
    public void sendEmail() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.setAddrTo("crash-report@mail.example");
        crashHandler.setHost("smtp.qq.com");
        crashHandler.setUserName("crash-report@mail.example");
        crashHandler.setUserPass("YOUR_SMTP_PASSWORD");

        crashHandler.init(getApplicationContext());
    }
}
