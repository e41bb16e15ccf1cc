// Stand-in for Baidu's BMapManager: the map engine manager; the stand-in map needs nothing set up.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }
}
