// Stand-in for Baidu Map SDK's SDKInitializer: the stand-in map needs nothing set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
