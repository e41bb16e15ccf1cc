// Stand-in for support-v13's ActivityCompat (not served at any version): the v4 ActivityCompat, whose
// static helpers (requestPermissions ...) it inherits.
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
