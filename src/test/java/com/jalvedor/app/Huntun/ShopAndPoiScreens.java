package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the shop, restaurant and surroundings tests do on screen: lists, menus, swipes, map markers. */
final class ShopAndPoiScreens {

    private ShopAndPoiScreens() {
    }

    /** A plain screen to start the app's list screens from (Util.open*ForCommunityIds needs an activity). */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Lets 100 ms of the test clock pass. Picasso hands loaded images over after a delay on that
     * clock, which waitFor alone does not move on.
     */
    static boolean later() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** The text of view {@code id} in every row of the list, laid out tall enough to hold them all. */
    static List<String> column(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Opens the popup menu with its button and taps the item at {@code position}. */
    static void pickMenuItem(Activity a, int button, int position) {
        a.findViewById(button).performClick();
        AppTest.idle();
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        AppTest.idle();
    }

    /** The markers on the map of view {@code mapId}. */
    static List<Marker> markers(Activity a, int mapId) {
        BaiduMap map = ((MapView) a.findViewById(mapId)).getMap();
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            markers.add((Marker) o);
        }
        return markers;
    }

    static List<String> titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker m : markers) {
            titles.add(m.getTitle());
        }
        return titles;
    }
}
