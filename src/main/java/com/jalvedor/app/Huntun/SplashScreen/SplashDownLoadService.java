/*
 * Keeps an on-disk copy of the splash ad current for the next launch. It fetches the ad's metadata
 * for this screen's size, compares it with the copy stored on disk, and downloads the image only
 * when needed. `startDownLoadSplashImage` sends an intent. `onHandleIntent` accepts it only when
 * the extra equals `DOWNLOAD_SPLASH`, and then the request runs. The response arrives in `onNext`
 * on the main thread. `onNext` keeps it in `mScreen`, reads the stored copy, and then either
 * starts a download, deletes the stored file when the server returns nothing, or does nothing.
 * After a successful download, the callback swaps `mScreen`'s display URL for the saved local path
 * and serializes it. That is why the stored display URL is later treated as a file path.
 */
package com.jalvedor.app.Huntun.SplashScreen;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.jalvedor.app.Huntun.Models.SplashBean;
import com.jalvedor.app.Huntun.RequestEntity.RequestSplashData;
import com.jalvedor.app.Huntun.Services.SplashService;
import com.jalvedor.app.Huntun.SplashScreen.utils.DownLoadUtils;
import com.jalvedor.app.Huntun.SplashScreen.utils.SerializableUtils;
import com.jalvedor.app.Huntun.Utils.Const;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashDownLoadService extends IntentService {

    //extra 常量值
    private static final String EXTRA_DOWNLOAD = "extra_download";
    //下载闪屏
    private static final String DOWNLOAD_SPLASH = "download_splash";
    /**
     * Name of the serialized `SplashBean` under `Const.SPLASH_PATH`; `SplashScreen` reads the same
     * name as a literal.
     */
    private static final String SPLASH_FILE_NAME = "splash.srr";

    public final static int TYPE_ANDROID = 1;

    /**
     * Latest server response, written in `onNext` and read later by the download callback, which
     * changes its display URL to the local path before saving it.
     */
    private SplashBean mScreen;

    public SplashDownLoadService() {
        super("SplashDownLoad");
    }

    /**
     * `type` travels as the `EXTRA_DOWNLOAD` extra; any value other than `DOWNLOAD_SPLASH` makes
     * `onHandleIntent` do nothing.
     */
    public static void startDownLoadSplashImage(Context context, String type) {
        Intent intent = new Intent(context, SplashDownLoadService.class);
        intent.putExtra(EXTRA_DOWNLOAD, type);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getStringExtra(EXTRA_DOWNLOAD);
            if (action.equals(DOWNLOAD_SPLASH)) {
                loadSplashNetDate();
            }
        }
    }


    private void loadSplashNetDate() {
        // The pixel size is sent so the server can choose an image that fits this device.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels; // 当前手机的像素
        int height = displayMetrics.heightPixels;

        SplashService splashService = ServiceGenerator.createServiceWithCustomEndpoint(SplashService.class, "https://www.splash-api.example");

        final Observable<SplashBean> splashTask = splashService.getSplashData(new RequestSplashData("huntun", "android", width, height));


        // The request runs on a new thread and the result is delivered on the main thread, so
        // `onNext` and the callbacks below it run there.
        splashTask.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SplashBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("getSplashData-ERROR", String.valueOf(e.getLocalizedMessage()));
                    }

                    @Override
                    public void onNext(SplashBean splash) {

                        mScreen = splash;
                        // Read again for each response; it is null when the file is missing or
                        // cannot be read.
                        SplashBean splashLocal = getSplashLocal();
                        if (mScreen != null) {
                            // Download cases: no stored copy, or a stored copy that
                            // `isNeedDownLoad` rejects. A stored copy whose image matches causes
                            // no work.
                            if (splashLocal == null) {
                                //说明不存在本地，需要下载
                                Log.d("SplashDemo", "splashLocal 为空导致下载");
                                startDownLoadSplash(Const.SPLASH_PATH, mScreen.getDisplayUrl());
                            } else if (isNeedDownLoad(splashLocal.getDisplayUrl(), mScreen.getDisplayUrl())) {
                                Log.d("SplashDemo", "isNeedDownLoad 导致下载");
                                startDownLoadSplash(Const.SPLASH_PATH, mScreen.getDisplayUrl());
                            }
                        } else {
                            // The server has no splash, so the stored file is removed and the next
                            // launch shows no ad image.
                            if (splashLocal != null) {
                                try {
                                    File oldFile = SerializableUtils.getSerializableFile(Const.SPLASH_PATH, SPLASH_FILE_NAME);
                                    if (oldFile.exists()) {
                                        oldFile.delete();
                                        Log.d("SplashDemo", "mScreen为空删除本地文件");
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取本地序列化闪屏
     *
     * @return SplashBean
     */
    private SplashBean getSplashLocal() {
        SplashBean bean = null;
        try {
            File file = SerializableUtils.getSerializableFile(Const.SPLASH_PATH, SPLASH_FILE_NAME);
            bean = (SplashBean) SerializableUtils.readObject(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 判断线上闪屏和本地存储是否一致
     *
     * @param URlLocal 本地
     * @param URlNet   线上
     * @return 是否需要下载
     */
    private boolean isNeedDownLoad(String URlLocal, String URlNet) {
        // An empty stored URL means no completed download was recorded, so the image is fetched.
        if (TextUtils.isEmpty(URlLocal)) {
            Log.d("SplashDemo", "本地url " + TextUtils.isEmpty(URlLocal));
            Log.d("SplashDemo", "本地url " + TextUtils.isEmpty(URlNet));
            return true;
        }
        // The stored display URL is the path `afterDownLoad` saved; if the file is gone, the image
        // is fetched again.
        File localFile = new File(URlLocal);
        if (!localFile.exists()) {
            Log.d("SplashDemo", "本地file " + localFile.exists());
            return true;
        }
        // Only base file names are compared. For example, a local file named "ad01.jpg" and a
        // remote name "ad01.png" both reduce to "ad01", so there is no download.
        int localImgCode = getImageName(URlLocal).hashCode();
        int netImgCode = getImageName(URlNet).hashCode();
        if (localImgCode != netImgCode) {
            Log.d("SplashDemo", "path hashcode " + getImageName(URlLocal) + " " + getImageName(URlLocal).hashCode());
            Log.d("SplashDemo", "url hashcode " + getImageName(URlNet) + " " + getImageName(URlNet).hashCode());
            return true;
        }
        return false;
    }

    /**
     * Takes the last '/' segment and cuts it at its first '.': "a/b/c.d.jpg" gives "c". Empty or
     * null input gives "".
     */
    private String getImageName(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        String[] temp = s.split("/");
        temp = temp[temp.length - 1].split("\\.");
        return temp[0];
    }

    private void startDownLoadSplash(String path, String url) {

        DownLoadUtils.downLoad(path, new DownLoadUtils.DownLoadInterFace() {
            @Override
            public void afterDownLoad(ArrayList<String> savePath) {
                // Only a result of exactly one saved path counts as success; anything else leaves
                // the stored copy unchanged.
                if (savePath.size() == 1) {
                    Log.d("SplashDemo", "闪屏页面下载完成" + savePath);
                    if (mScreen != null) {
                        // The remote URL is replaced by the local file path, so the next launch
                        // loads from disk and `isNeedDownLoad` can check that the file exists.
                        mScreen.setDisplayUrl(savePath.get(0));
                    }
                    SerializableUtils.writeObject(mScreen, Const.SPLASH_PATH + "/" + SPLASH_FILE_NAME);
                } else {
                    Log.d("SplashDemo", "闪屏页面下载失败" + savePath);
                }

            }
        }, url);
    }

}
