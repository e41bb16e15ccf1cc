// Stand-in for Fabric: sends nothing; it logs and records the kits it is given, for tests to read.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static final List<Kit> kits = Collections.synchronizedList(new ArrayList<Kit>());
    private static final Fabric instance = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "with " + kit.getClass().getSimpleName());
            Fabric.kits.add(kit);
        }
        return instance;
    }

    public static List<Kit> getKits() {
        synchronized (kits) {
            return new ArrayList<>(kits);
        }
    }
}
