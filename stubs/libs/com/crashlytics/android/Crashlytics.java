// Stand-in for Fabric's Crashlytics kit: crash reporting service; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
