/*
 * Launch screen that shows a cached ad image with a 5-second skip countdown and starts the
 * download service to refresh the cache for the next launch. Tapping the image opens the ad in a
 * web activity. Skipping, or the countdown ending, opens login. Separately, a background thread
 * waits one second and then opens login or the walkthrough unless the activity is already
 * finishing. Whichever activity starts first pauses this one, and `onPause` then finishes it.
 */
package com.jalvedor.app.Huntun.SplashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.jalvedor.app.Huntun.LoginActivity;
import com.jalvedor.app.Huntun.Models.SplashBean;
import com.jalvedor.app.Huntun.NeoXApplication;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.SplashScreen.utils.SerializableUtils;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.Const;
import com.jalvedor.app.Huntun.Utils.Util;
import com.jalvedor.app.Huntun.WalkThroughActivity;
import com.jalvedor.app.Huntun.OtherWebviewActivity;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;

public class SplashScreen extends BaseActivity {

    private static final String TAG = SplashScreen.class.getSimpleName();

    @BindView(R.id.sp_bg)
    ImageView mSpBgImage;
    @BindView(R.id.sp_jump_btn)
    Button mSpJumpBtn;
    /**
     * Cancelled on the skip path, in `onDestroy` and when a cached ad target exists, so `onFinish`
     * does not open login after leaving.
     */
    private CountDownTimer countDownTimer;

    /**
     * Cached bean read in `onCreate`; null when no serialized file can be read.
     */
    private SplashBean mSplash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Answers());
        setContentView(R.layout.splash);

        // Must run before the listeners are set, because the bound views are null until then.
        ButterKnife.bind(this);
        mSpBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWebActivity();
            }
        });
        mSpJumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLoginActivity();
            }
        });
        // The image shown comes from the existing cache; the service's download only affects the
        // next launch.
        showAndDownSplash();

        // Routing sits in `finally`, so an interrupted sleep still routes; `startActivity` is
        // called from this background thread.
        Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // True once skip, an ad tap, or `onPause` has finished the activity, so no
                    // second screen is opened.
                    if (isFinishing()) {
                        // The skip button or a tap on the launch ad has left the splash already.
                    } else if (LocalStorage.hasUser(SplashScreen.this) || Util.isTutorialDone(SplashScreen.this, "TUTORIAL_DONE_SLIDER")) {
                        Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SplashScreen.this, WalkThroughActivity.class);
                        startActivity(intent);
                    }
                }
            }
        };
        timerThread.start();
    }

    private void showAndDownSplash() {

        showSplash();
        //开始下载闪屏图片
        startImageDownLoad();
    }

    private void showSplash() {

        mSplash = getLocalSplash();


        // With no cached image, the layout's own background stays visible.
        if (mSplash != null && !TextUtils.isEmpty(mSplash.getDisplayUrl())) {
            Log.d(TAG, "SplashActivity 获取本地序列化成功" + mSplash);
            Glide.with(this)
                    .load(mSplash.getDisplayUrl())
                    .dontAnimate()
                    .into(mSpBgImage);
        }


        // The countdown starts whether or not an image was found.
        startClock();
    }

    private void gotoWebActivity() {
        // Default target used when there is no cached bean or it has no target URL.
        String targetURL = "http://ad.example/v2/manage/book/";
        if (mSplash != null && mSplash.getTargetUrl() != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            targetURL = mSplash.getTargetUrl();
        }

        Intent intent = new Intent(this, OtherWebviewActivity.class);
        Bundle bundle = new Bundle();
        // The keys "url", "title" and "fromSplash" must match what `OtherWebviewActivity` reads.
        bundle.putString("url", targetURL);
        bundle.putString("title", getResources().getString(R.string.ad_web_title));
        bundle.putBoolean("fromSplash", true);
        intent.putExtras(bundle);
        startActivity(intent);

        Log.d(TAG, "user clicked splash");

        // Finishing keeps the splash out of the back stack, so Back from the web page does not
        // return here.
        finish();
    }

    private void gotoLoginActivity() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void startClock() {
        // 5000 ms in total, ticking every 1000 ms; integer division shows whole seconds, e.g. 3980
        // ms left gives "3s".
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {

            // Resolved once, when the timer is created, and reused by every tick.
            String skipStr = NeoXApplication.getContext().getResources().getString(R.string.title_skip);

            @Override
            public void onTick(long millisUntilFinished) {
                mSpJumpBtn.setText(skipStr + "（" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                mSpJumpBtn.setText(skipStr + "（0s)");
                gotoLoginActivity();
            }
        };
        mSpJumpBtn.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    private void startImageDownLoad() {
        // Must equal the service's `DOWNLOAD_SPLASH` value, or the service ignores the intent.
        SplashDownLoadService.startDownLoadSplashImage(SplashScreen.this, "download_splash");
    }

    private SplashBean getLocalSplash() {

        SplashBean bean = null;
        try {
            Log.d(TAG, "存储路径: " + Const.SPLASH_PATH);
            // Same file name as the service's `SPLASH_FILE_NAME`, so both read the same cache.
            File file = SerializableUtils.getSerializableFile(Const.SPLASH_PATH, "splash.srr");
            bean = (SplashBean) SerializableUtils.readObject(file);
        } catch (IOException e) {
            Log.d(TAG, "SplashActivity 获取本地序列化闪屏失败" + e.getMessage());
        }

        return bean;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, including starting the next activity, ends the splash.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks and `onFinish` from touching the destroyed views or opening login.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
