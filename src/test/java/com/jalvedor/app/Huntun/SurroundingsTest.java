/*
 * Runs the surroundings map screen in two ways and checks its markers, icons and messages. The
 * first test opens a shop detail screen by item id, waits for its title, goes to the surroundings
 * screen from there, and runs the subway and then the bus search. The second test launches the
 * surroundings screen directly with coordinates and runs the schools search. Both go through
 * search, which clicks a category button and polls the markers on R.id.bmapView. The icon helper
 * reads which drawable a button currently shows, so the tests can tell a selected category from an
 * unselected one.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalvedor.app.Huntun.Detail.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.jalvedor.app.Huntun.ShopAndPoiScreens.markers;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 24: the surroundings map of a detail screen and its nearby searches by category. */
public class SurroundingsTest extends AppTest {

    /** Taps the category button and waits until the map holds {@code count} markers. */
    private static List<Marker> search(final Activity surroundings, int button, final int count) {
        // The click comes first, so the polling below sees the markers of this search and not only
        // those of the last one.
        surroundings.findViewById(button).performClick();
        return waitFor(new Callable<List<Marker>>() {
            @Override
            public List<Marker> call() {
                List<Marker> markers = markers(surroundings, R.id.bmapView);
                // The callable gives null until the marker count is exactly count, so a result
                // with more or fewer markers never comes back from here.
                return markers.size() == count ? markers : null;
            }
        });
    }

    /** The resource of the button's top icon. */
    private static int icon(Activity surroundings, int button) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 1 is
        // the top icon; the shadow's getCreatedFromResId gives the resource it was loaded from,
        // which can be compared with an R.drawable id.
        return Shadows.shadowOf(((Button) surroundings.findViewById(button)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void categoriesMarkTheirPlacesAroundTheShopAndReplaceEachOther() {
        final Activity shop = launch(ShopDetailActivity.class, new Intent().putExtra("item_id", "S101"));
        // The surroundings button is tapped only after room_title holds some text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(shop, R.id.room_title).length() > 0;
            }
        });
        shop.findViewById(R.id.surroundingButton).performClick();
        Activity surroundings = follow(shop);

        // Three markers means the shop's own marker plus two stations, as the title list below
        // shows.
        List<Marker> subway = search(surroundings, R.id.btn_subway, 3);
        assertEquals(Arrays.asList("marker_center", "浦电路站", "东昌路站"), titles(subway));
        // The shop's marker sits at 31.202364 / 121.530866, the same pair the second test passes
        // to the surroundings screen.
        assertEquals(31.202364, subway.get(0).getPosition().latitude, 1e-9);
        assertEquals(121.530866, subway.get(0).getPosition().longitude, 1e-9);
        // The shop's marker keeps icon_anno_s3x, while the station markers take the subway
        // category's filled icon.
        assertEquals(R.drawable.icon_anno_s3x, subway.get(0).getIcon().getResourceId());
        assertEquals(R.drawable.subway_filled_s3x, subway.get(1).getIcon().getResourceId());
        assertEquals(31.2001, subway.get(1).getPosition().latitude, 1e-9);
        // The button of the active category is selected and its top icon switches to the _s3x
        // variant.
        assertTrue(surroundings.findViewById(R.id.btn_subway).isSelected());
        assertEquals(R.drawable.subway_filled_s3x, icon(surroundings, R.id.btn_subway));

        // The bus search again waits for three markers, not five, so the subway stations must be
        // removed when the new category's places are drawn.
        List<Marker> bus = search(surroundings, R.id.btn_bus, 3);
        assertEquals(Arrays.asList("marker_center", "滨江路站", "世纪路站"), titles(bus));
        assertEquals(R.drawable.bus_filled_s3x, bus.get(2).getIcon().getResourceId());
        assertFalse(surroundings.findViewById(R.id.btn_subway).isSelected());
        // Once unselected, the subway button goes back to subway_filled3x, the icon without the s.
        assertEquals(R.drawable.subway_filled3x, icon(surroundings, R.id.btn_subway));
        assertEquals(R.drawable.bus_filled_s3x, icon(surroundings, R.id.btn_bus));

        // a place's marker shows its name, the shop's own marker nothing
        BaiduMap map = ((MapView) surroundings.findViewById(R.id.bmapView)).getMap();
        // Clicking a station marker gives true and opens an info window at that marker's own
        // position.
        assertTrue(map.clickMarker(bus.get(1)));
        assertEquals(bus.get(1).getPosition(), map.getInfoWindow().getPosition());
        // The window is clicked before the shop marker is tapped, and after that tap no info
        // window is left.
        map.clickInfoWindow();
        assertTrue(map.clickMarker(bus.get(0)));
        assertNull(map.getInfoWindow());

        // The close button finishes the surroundings screen.
        surroundings.findViewById(R.id.close).performClick();
        assertTrue(surroundings.isFinishing());
    }

    /** Schools search five words; the one without results (大学) shows the not-found message. */
    @Test
    public void aWordWithoutResultsShowsNotFound() {
        // The screen is started without the detail screen, and the coordinates go in under the
        // "lng" and "lat" keys exactly as written here.
        Activity surroundings = launch(com.jalvedor.app.Huntun.Detail.SurroundingsActivity.class,
                new Intent().putExtra("lng", 31.202364).putExtra("lat", 121.530866));
        // The search must end with exactly five markers, but the title check below names only
        // three schools, so the other markers are not fixed by name.
        List<Marker> schools = search(surroundings, R.id.btn_school, 5);
        // The wait ends when the count of shown toasts is exactly one, the not-found message for
        // the word with no results.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 1;
            }
        });
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        assertTrue(titles(schools).containsAll(Arrays.asList("阳光幼儿园", "东昌小学", "浦东第一中学")));
        // Index 4 carries the school icon, so the fifth marker is a place and not the shop's
        // marker.
        assertEquals(R.drawable.graduation_cap_filled_s3x, schools.get(4).getIcon().getResourceId());
    }
}
