/*
 * Static helpers shared across the app. They cover Realm setup and a favourites store of rooms,
 * date and number formatting, toasts and the soft keyboard, a connectivity check, tutorial flags
 * in the "System" preferences, dp/px conversion, phone calls behind a runtime permission, and
 * intents that open the community list screens. Each favourites method calls initRealm first and
 * then opens the default Realm instance, so callers need no setup step beforehand. doCall keeps
 * the requested number in a static field between calls.
 */
package com.jalvedor.app.Huntun.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvedor.app.Huntun.MapActivity;
import com.jalvedor.app.Huntun.Models.RealmRoom;
import com.jalvedor.app.Huntun.Models.RoomDetail;
import com.jalvedor.app.Huntun.Realm.RealmString;
import com.jalvedor.app.Huntun.ResturantList.ResturantListActivity;
import com.jalvedor.app.Huntun.RoomList.RoomListActivity;
import com.jalvedor.app.Huntun.ShopList.ShopListActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Util {
    public static MapActivity currentMapActivity = null;
    public static Context ctx = null;

    /**
     * Sets the default Realm configuration that every favourites method below relies on; it is
     * rerun on each of those calls. deleteRealmIfMigrationNeeded means a schema change wipes the
     * stored favourites instead of migrating them.
     */
    public static void initRealm(Context ctx) {
        Realm.init(ctx);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }


    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static void print(String s) {
        Log.d("PRINT", s);
    }

    public static void print(Integer s) {
        Log.d("PRINT", "" + s);
    }


    /**
     * Sends an in-process broadcast whose action is targetList, so only receivers registered for
     * that exact action string get it; they read the sort mode from "extra_sort_type".
     */
    public static void sendSortMessage(Context ctx, String targetList, int sortType) {
        Intent intent = new Intent(targetList);
        intent.putExtra("extra_sort_type", sortType);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    /**
     * Treats rate as a fraction and shows it as a percentage with at most two decimals and no
     * trailing zeros, e.g. 0.1 gives "10" and 0.256 gives "25.6". Both null and exactly 0 give
     * "-".
     */
    public static String formatDouble(Double rate) {
        String s;
        if (rate == null || 0 == rate) {
            s = "-";
        } else {
            DecimalFormat formatter = new DecimalFormat("###.##");
            s = formatter.format(rate * 100);
        }
        return s;
    }

    /**
     * Writes the same "yyyy-MM-dd HH:mm" pattern that getDateFromString reads, so the two
     * round-trip to the minute.
     */
    public static String getNowDateTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    /**
     * Never returns null for an unparsable string: the stack trace is logged and the current time
     * is returned instead.
     */
    public static Date getDateFromString(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public static void toast(Context context, String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    public static void toastLonger(Context context, String string) {
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view has focus.
     */
    public static void hideKeyBoard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (context.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Keeps the milliseconds as a fraction, e.g. 1500 ms since the epoch gives 1.5.
     */
    public static Double getNowInSeconds() {
        Log.i("getNowInSeconds", "" + (System.currentTimeMillis() / 1000.0));
        return System.currentTimeMillis() / 1000.0;
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. Recycling happens only after
     * compress has written every byte, and the bitmap can't be drawn afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Marks a tutorial as seen by storing "done" under the type key; commit writes synchronously
     * before returning.
     */
    public static void setTutorialDone(Context ctx, String type) {
        SharedPreferences sp = ctx.getSharedPreferences("System", Context.MODE_PRIVATE);
        sp.edit().putString(type, "done").commit();
    }

    /**
     * A missing key falls back to "", so unknown types read as not done.
     */
    public static boolean isTutorialDone(Context ctx, String type) {
        SharedPreferences sp = ctx.getSharedPreferences("System", Context.MODE_PRIVATE);
        String flag = sp.getString(type, "");
        return flag.equals("done");
    }

    /**
     * Clears the entire "System" preferences file, not only tutorial keys.
     */
    public static void clearAllTutorial(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("System", Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }


    /**
     * Converts density independent pixels to pixels.
     *
     * @param context The current context.
     * @param dp      Density independent pixels.
     */
    public static float pxFromDp(final Context context, final float dp) {
        // For example, a density of 2.0 turns 16 dp into 32 px; dpFromPx divides by the same
        // factor.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts pixels to density independent pixels.
     *
     * @param context The current context.
     * @param px      Pixels.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }


    /**
     * returns an index of a  value in an int array
     */
    public static int findIndex(int[] valueArray, int t) {
        if (valueArray == null) {
            return -1;
        }
        int len = valueArray.length;
        // Returns the first match, so with duplicates the lowest index wins.
        for (int i = 0; i < len; ++i) {
            if (valueArray[i] == t) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds the last non-null number passed to doCall, shared across all callers.
     */
    static String phoneNum = "";

    /**
     * Without CALL_PHONE it only asks for the permission, with request code 1, and does not dial
     * on this call.
     */
    public static void doCall(Activity ctx, String num) {
        // A null number (the call after the permission was granted) keeps the one asked for.
        if (num != null) {
            phoneNum = num;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ctx, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            ctx.startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + (num == null ? phoneNum : num))));
        }
    }

    /**
     * A room counts as liked when any RealmRoom row has this roomId. Only the boolean leaves the
     * method, so closing the instance first loses nothing.
     */
    public static boolean isLiked(Context context, final String roomId) {
        Log.i("Realm", "isLiked");
        initRealm(context);
        final Realm realm = Realm.getDefaultInstance();
        RealmRoom toDel = realm.where(RealmRoom.class)
                .equalTo("roomId", roomId)
                .findFirst();
        boolean liked = toDel != null;
        realm.close();
        return liked;
    }

    /**
     * Copies a RoomDetail into a RealmRoom and saves it. rentPrice must parse as a double and
     * photos must hold at least one entry, or this throws before anything is written. Tags are
     * wrapped one by one as RealmString for the RealmList field.
     */
    public static void setLike(Context context, final RoomDetail r) {
        RealmList<RealmString> tags = new RealmList<>();
        if (r.getTags() != null) {
            for (String s : r.getTags()) {
                tags.add(new RealmString(s));
            }
        }
        final RealmRoom room = new RealmRoom(r.getRoomId(),
                r.getTitle(),
                tags,
                r.getLayout(),
                r.getDirection(),
                r.getArea(),
                r.getDecoration(),
                r.getBuiltYear(),
                Double.parseDouble(r.getRentPrice()),
                0,
                r.getPhotos().get(0),
                r.getMansionName(),
                "",
                "");

        Log.i("Realm", "isLiked");
        initRealm(context);
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate replaces a stored room with the same primary key, so liking
                // a room twice leaves one row.
                realm.copyToRealmOrUpdate(room);
            }
        });
        realm.close();
    }

    /**
     * The lookup runs before the transaction and the delete inside it. A room that is not stored
     * makes this a no-op.
     */
    public static void delLike(Context context, final RoomDetail r) {
        Log.i("Realm", "delLike");
        initRealm(context);
        final Realm realm = Realm.getDefaultInstance();
        final RealmRoom toDel = realm.where(RealmRoom.class)
                .equalTo("roomId", r.getRoomId())
                .findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (toDel != null) {
                    toDel.deleteFromRealm();
                }
            }
        });
        realm.close();
    }

    /**
     * Returns every stored favourite in query order. The list holds objects read through the
     * instance opened here.
     */
    public static List<RealmRoom> getLike(Context context) {
        Log.i("Realm", "getLike");
        initRealm(context);
        final Realm realm = Realm.getDefaultInstance();

        List<RealmRoom> ret = new ArrayList<RealmRoom>();
        for (RealmRoom m : realm.where(RealmRoom.class).findAll()) {
            ret.add(m);
        }
        return ret;

    }

    /**
     * Opens this app's system details page, where permissions can be changed, and finishes the
     * calling activity.
     */
    public static void openSettings(Activity ctx) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
        intent.setData(uri);
        ctx.startActivity(intent);
        ctx.finish();
    }

    /**
     * All three openers pass the ids as a String[] under "community_ids" and the title under
     * "key". Only the target activity differs.
     */
    public static void openRoomListForCommunityIds(Context ctx, List<String> communityIds, String title) {
        Intent intent = new Intent(ctx, RoomListActivity.class);
        intent.putExtra("community_ids", communityIds.toArray(new String[0]));
        intent.putExtra("key", title);
        ctx.startActivity(intent);
    }

    public static void openShopListForCommunityIds(Context ctx, List<String> communityIds, String title) {
        Intent intent = new Intent(ctx, ShopListActivity.class);
        intent.putExtra("community_ids", communityIds.toArray(new String[0]));
        intent.putExtra("key", title);
        ctx.startActivity(intent);
    }

    public static void openResturantListForCommunityIds(Context ctx, List<String> communityIds, String title) {
        Intent intent = new Intent(ctx, ResturantListActivity.class);
        intent.putExtra("community_ids", communityIds.toArray(new String[0]));
        intent.putExtra("key", title);
        ctx.startActivity(intent);
    }

    /**
     * 获得device_id
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
