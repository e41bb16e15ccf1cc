package com.jalvedor.app.Huntun;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalvedor.app.Huntun.Models.Community;
import com.jalvedor.app.Huntun.Models.Surround;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 13: the map of communities with rooms around the fixed location. */
public class MapTest extends AppTest {

    private static final LatLng HERE = new LatLng(31.205964, 121.530866);

    private MapActivity activity;
    private BaiduMap map;
    private View loading;

    private void open() {
        activity = launch(MapActivity.class);
        map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        loading = activity.findViewById(R.id.loading_bar);
        settle();
    }

    /** Waits until the search in flight has been answered and drawn. */
    private void settle() {
        waitFor(() -> loading.getVisibility() != View.VISIBLE && circle() != null);
    }

    @Test
    public void map() throws Exception {
        open();
        assertEquals(HERE.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(HERE.longitude, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(17f, map.getMapStatus().zoom, 0);
        assertEquals(expectedRadius(map.getMapStatus()), circle().getRadius());
        assertEquals(HERE.latitude, circle().getCenter().latitude, 1e-9);

        // Zooming out searches again: every community within the wider circle that has rooms
        // (M004 is within it but has none).
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
        assertEquals(View.VISIBLE, loading.getVisibility());
        settle();
        assertEquals(expectedRadius(map.getMapStatus()), circle().getRadius());
        assertEquals(Arrays.asList("R001", "M001", "S001", "M002"), new ArrayList<>(markers().keySet()));

        // A marker tap sets the community's distance from here, in whole tens of metres.
        assertTrue(map.clickMarker(markers().get("M002")));
        assertEquals(Integer.valueOf(690), community("M002").getDistance());

        // A pan does not search; the my-location button brings the map back.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.22, 121.55)));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        activity.findViewById(R.id.my_location).performClick();
        waitFor(() -> map.getMapStatus().target.latitude == HERE.latitude && map.getLocationData() != null);
        assertEquals(HERE.longitude, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(HERE.latitude, map.getLocationData().latitude, 1e-9);
        assertEquals(View.INVISIBLE, loading.getVisibility());
    }

    @Test
    public void radiusIsCappedAndASearchInFlightDropsTheNext() throws Exception {
        open();
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
        MapStatus at12 = map.getMapStatus();
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
        settle();
        // The zoom-12 search went out with its fifth of the diagonal capped at 2000 m; the zoom-14
        // one was dropped. M005 lies 2.6 km away.
        assertTrue(expectedRadius(at12) > 2000);
        assertEquals(2000, circle().getRadius());
        assertEquals(Arrays.asList("R001", "M001", "S001", "M002", "S002", "R002", "M003"), new ArrayList<>(markers().keySet()));
    }

    /** A map left while its search and a new fix are on their way takes neither. */
    @Test
    public void aClosedMapIsNotDrawnOn() throws Exception {
        ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
        map = ((MapView) screen.get().findViewById(R.id.bmapView)).getMap();
        MyLocationData fix = map.getLocationData();
        screen.get().findViewById(R.id.my_location).performClick();
        screen.pause().stop().destroy();
        Thread.sleep(1500);
        idle();
        assertSame(fix, map.getLocationData());
        assertNull(circle());
    }

    private static int expectedRadius(MapStatus status) {
        return (int) DistanceUtil.getDistance(status.bound.northeast, status.bound.southwest) / 5;
    }

    private Circle circle() {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Circle) {
                return (Circle) o;
            }
        }
        return null;
    }

    /** The markers on the map by community id, in the order they were put there. */
    private Map<String, Marker> markers() {
        Map<String, Marker> markers = new LinkedHashMap<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                markers.put(((Marker) o).getExtraInfo().getString("mansion_id"), (Marker) o);
            }
        }
        return markers;
    }

    private Community community(String id) throws Exception {
        Field f = MapActivity.class.getDeclaredField("surround");
        f.setAccessible(true);
        for (Community c : ((Surround) f.get(activity)).getMansionDetail()) {
            if (c.getRefId().equals(id)) {
                return c;
            }
        }
        throw new AssertionError("no community " + id);
    }
}
