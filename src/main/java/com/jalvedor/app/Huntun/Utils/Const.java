package com.jalvedor.app.Huntun.Utils;

import android.os.Environment;

/**
 * App-wide constants.
 */
public class Const {

    /**
     * Default server; every service path is resolved against it, so it ends in "/".
     */
    public static final String BASE_URL = "https://api.app.example/";

    /**
     * Java system property with a base URL (ending in "/") that replaces BASE_URL and every custom
     * endpoint when set, e.g. http://127.0.0.1:8123/.
     */
    public static final String SERVER_URL_PROPERTY = "huntun.server.url";

    /**
     * Directory of the launch-ad image and its serialized record, without a trailing "/".
     */
    public static final String SPLASH_PATH = Environment.getExternalStorageDirectory() + "/Huntun/splash";

    /**
     * A stored token is refreshed once it has less than this many seconds left.
     */
    public static final int EXPIRE_THRESHOLD = 600;
}
