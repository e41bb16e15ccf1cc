// Stand-in for Realm Java 2.2.x (io.realm.log.RealmLog): Realm's messages go to the Android log.
package io.realm.log;

import android.util.Log;

import java.util.Locale;

public final class RealmLog {

    public static void debug(String message, Object... args) {
        Log.d("REALM_JAVA", String.format(Locale.US, message, args));
    }
}
