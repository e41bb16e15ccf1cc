/*
 * Fetches one URL over HTTP on a new thread, writes the body into a directory under the last
 * segment of the URL path, then reports the saved path through a callback. save does the work and
 * throws an IOException on failure; downLoad turns the outcome into a list that holds the path or
 * is empty, and hands that list to the callback.
 */
package com.jalvedor.app.Huntun.SplashScreen.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads a file into a directory on a background thread, keeping the file name of the URL.
 */
public class DownLoadUtils {

    private static final String TAG = DownLoadUtils.class.getSimpleName();

    public interface DownLoadInterFace {
        /**
         * Called on the download thread with the saved file's path, or with an empty list when
         * the download failed.
         */
        void afterDownLoad(ArrayList<String> savePath);
    }

    public static void downLoad(final String dir, final DownLoadInterFace downLoadInterFace, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> savePath = new ArrayList<>();
                try {
                    savePath.add(save(dir, url));
                } catch (IOException e) {
                    Log.e(TAG, "download " + url + " failed: " + e);
                }
                downLoadInterFace.afterDownLoad(savePath);
            }
        }).start();
    }

    private static String save(String dir, String url) throws IOException {
        URL u = new URL(url);
        String path = u.getPath();
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));

        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // Any status but 200, including a redirect, fails here before the file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A read or write error deletes the partly written file before passing the error
                // on.
                file.delete();
                throw e;
            }
        } finally {
            // The connection is released whether the copy succeeded or not.
            conn.disconnect();
        }
        return file.getAbsolutePath();
    }
}
