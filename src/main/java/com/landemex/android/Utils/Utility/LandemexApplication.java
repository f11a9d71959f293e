/*
 * Application subclass that, in onCreate, records the application context and sets up activity
 * tracking, a connectivity receiver, the image-preview loader, analytics, the WeChat API and cloud
 * push. The context, wxApi and pushService live in static fields so other classes can reach them
 * without a Context; they stay null until onCreate has run.
 */
package com.landemex.android.Utils.Utility;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.landemex.android.Utils.ItemModels.GlideImageLoader;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.xieyangzhe.utils.ActivityStack;

/**
 * The app: holds the application context, the WeChat API and the push service for the static
 * callers, and keeps the activity stack.
 */
public class LandemexApplication extends Application {

    /**
     * Passed to both createWXAPI and registerApp, so both calls use the same id.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static Context context;
    public static IWXAPI wxApi;
    public static CloudPushService pushService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the other setup so static callers such as AppUtils can use getAppContext.
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityStack());
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ZoomMediaLoader.getInstance().init(new GlideImageLoader());
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        PushServiceFactory.init(this);
        pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new NoopCallback());
    }

    public static Context getAppContext() {
        return context;
    }

    /** Removes the device's aliases, then AliasCallback binds the given one. */
    public static void setAlias(String alias) {
        pushService.removeAlias(null, new AliasCallback(alias));
    }
}
