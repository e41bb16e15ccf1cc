/*
 * Sets up process-wide services once at application start: the speech utility, crash reporting, a
 * shared WeChat API handle, the Fresco image pipeline and the map manager. It keeps the
 * application in a static field for code that has no context of its own, and attachBaseContext
 * installs MultiDex before onCreate runs so classes in secondary dex files can load.
 */
package com.jalvedor.app.Huntun;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.baidu.lbsapi.BMapManager;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.fabric.sdk.android.Fabric;

public class NeoXApplication extends Application {

    private long appStartTime = 0;
    private boolean appStarted = false;
    private static Context context;
    public BMapManager mBMapManager = null;
    public static IWXAPI api;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        SpeechUtility.createUtility(NeoXApplication.this,"appid="+"YOUR_IFLYTEK_APP_ID");
        super.onCreate();

        NeoXApplication.context = this;
        Fabric.with(this, new Crashlytics());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Fresco.initialize(this);
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(this);
        }
    }
    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
