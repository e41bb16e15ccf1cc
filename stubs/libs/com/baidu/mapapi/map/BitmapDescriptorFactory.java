// Stand-in for Baidu Map SDK's BitmapDescriptorFactory.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /**
     * The view is never drawn: the descriptor only carries resource id 0, while the real factory
     * renders the view into a bitmap.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0);
    }
}
