// Stand-in for Fresco's entry point: the app uses no Fresco views (images load with Picasso and Glide),
// so there is nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
