/*
 * Tests the restaurant list opened through Util for a set of community ids. It covers the rows
 * with their ratings, prices and pictures, the sort popup, pull to refresh, and a row's tap to the
 * detail screen. openRestaurants is also used by PoiDetailTest and returns once the list's adapter
 * holds at least one row. Two tests route RxJava's new-thread scheduler to a TestScheduler, so the
 * list's request runs only at triggerActions and the screen can be sorted or destroyed before data
 * arrives. One test restarts the stub server on an edited copy of its data file.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvedor.app.Huntun.Detail.POIDetailActivity;
import com.jalvedor.app.Huntun.Utils.Util;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;

import static com.jalvedor.app.Huntun.ShopAndPoiScreens.column;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.host;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.later;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.pickMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 22: the restaurant list of a community's restaurants (entry 3), sorted by average price. */
public class RestaurantListTest extends AppTest {

    @After
    public void releaseNetwork() {
        // Without this reset, a TestScheduler set by one test would keep holding the requests of
        // every later test.
        RxJavaHooks.reset();
    }

    /**
     * The ids go to Util as a list, and the last argument is the title the screen shows.
     */
    static Activity openRestaurants(String... communityIds) {
        Activity host = host();
        Util.openResturantListForCommunityIds(host, Arrays.asList(communityIds), "餐厅");
        Activity restaurants = follow(host);
        final RecyclerView list = restaurants.findViewById(R.id.rest_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null when the wait begins, so the null check comes
                // before the count.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return restaurants;
    }

    private static String names(Activity restaurants) {
        // Joins the visible rows' names with commas, so a whole order compares as one string.
        return String.join(",", column((RecyclerView) restaurants.findViewById(R.id.rest_list), R.id.rest_name));
    }

    @Test
    public void listsTheRestaurantsWithRatingAddressAndPriceAndOpensOne() {
        Activity restaurants = openRestaurants("R001", "R002", "S001");
        RecyclerView list = restaurants.findViewById(R.id.rest_list);

        assertEquals("餐厅", restaurants.getTitle().toString());
        assertEquals("江南小馆,川味面馆,街角咖啡,张杨路烧烤", names(restaurants));
        // The cafe has no price and shows a dash, the same fallback the detail screen uses.
        assertEquals(Arrays.asList("人均88元/位", "人均35元/位", "-", "人均120元/位"), column(list, R.id.rest_price));
        assertEquals("浦东新区商城路300号3楼", column(list, R.id.rest_address).get(2));
        List<Float> ratings = new ArrayList<>();
        // Only rows attached to the RecyclerView are read; all four are on screen here.
        for (int i = 0; i < list.getChildCount(); i++) {
            ratings.add(((RatingBar) list.getChildAt(i).findViewById(R.id.rest_rating_bar)).getRating());
        }
        // the cafe has no rating: the list shows 2.5
        assertEquals(Arrays.asList(4.5f, 3.5f, 2.5f, 4.0f), ratings);

        // Row 1 carries id P102, and waiting for its title confirms that the detail screen loaded
        // that place, not merely started.
        list.getChildAt(1).performClick();
        final Activity detail = follow(restaurants);
        assertEquals(POIDetailActivity.class, detail.getClass());
        assertEquals("P102", detail.getIntent().getStringExtra("id"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.room_title).equals("川味面馆");
            }
        });
    }

    @Test
    public void sortsByAveragePriceBothWaysAndRefreshGoesBackToTheServerOrder() throws Exception {
        Activity restaurants = openRestaurants("R001", "R002");

        // Item 1 sorts by average price descending (120, 88, 35), with the priceless cafe last;
        // item 2 gives the cafe first and then 35, 88, 120.
        pickMenuItem(restaurants, R.id.rest_btn_sort, 1);
        assertEquals("张杨路烧烤,江南小馆,川味面馆,街角咖啡", names(restaurants));
        pickMenuItem(restaurants, R.id.rest_btn_sort, 2);
        assertEquals("街角咖啡,川味面馆,江南小馆,张杨路烧烤", names(restaurants));

        final RecyclerView list = restaurants.findViewById(R.id.rest_list);
        final RecyclerView.Adapter before = list.getAdapter();
        // Refresh sets a new adapter, so waiting for an instance other than before marks the
        // arrival of the new answer.
        pullToRefresh((ViewGroup) restaurants.findViewById(R.id.rests_wipeRefreshLayout));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        // After refresh the rows return to the server order, and the sort popup's first item is
        // checked again.
        assertEquals("江南小馆,川味面馆,街角咖啡,张杨路烧烤", names(restaurants));
        restaurants.findViewById(R.id.rest_btn_sort).performClick();
        idle();
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((CompoundButton) menu.getChildAt(0).findViewById(R.id.radio)).isChecked());
    }

    @Test
    public void sortBeforeTheListHasComeAndLeavingBeforeItComes() {
        // The list's request waits until the test lets it run.
        TestScheduler network = new TestScheduler();
        // Every new-thread scheduler request returns the same TestScheduler, so nothing scheduled
        // on it runs until triggerActions.
        RxJavaHooks.setOnNewThreadScheduler(s -> network);
        Activity host = host();
        Util.openResturantListForCommunityIds(host, Arrays.asList("R001", "R002"), "餐厅");
        Activity restaurants = follow(host);
        // The sort is picked while there are no rows; when the answer arrives the rows still show
        // the server order.
        pickMenuItem(restaurants, R.id.rest_btn_sort, 1);
        network.triggerActions();
        idle();
        assertEquals("江南小馆,川味面馆,街角咖啡,张杨路烧烤", names(restaurants));

        // A screen left before its list comes draws nothing when it comes.
        ActivityController<? extends Activity> left = Robolectric.buildActivity(restaurants.getClass(), restaurants.getIntent()).setup();
        // A second screen is built and destroyed while its request is still held; releasing the
        // request afterwards must leave its list without an adapter.
        left.pause().stop().destroy();
        network.triggerActions();
        idle();
        assertNull(((RecyclerView) left.get().findViewById(R.id.rest_list)).getAdapter());
    }

    @Test
    public void aPlaceWithoutPictureKeepsThePlaceholderInARowWhosePictureWasComing() throws Exception {
        // Reads the stub server's default data and drops the thumbnail of restaurant index 2, the
        // cafe that sorts first when ascending.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(StubServer.DEFAULT_DATA_FILE).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("restaurants").get(2).getAsJsonObject().remove("thumbnail");
        // next to the served images, which the server finds beside its data file
        File file = File.createTempFile("data", ".json", new File(StubServer.DEFAULT_DATA_FILE).getParentFile());
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is replaced by one on a free port (port 0) reading the edited copy.
        // The copy is deleted once that server has started, and the system property points the app
        // at the new base URL.
        server.stop();
        server = StubServer.start(0, file.getPath());
        file.delete();
        System.setProperty("huntun.server.url", server.getBaseUrl());

        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnNewThreadScheduler(s -> network);
        Activity host = host();
        Util.openResturantListForCommunityIds(host, Arrays.asList("R001", "R002"), "餐厅");
        Activity restaurants = follow(host);
        // The sort menu is opened before the list comes, so no picture can arrive between the
        // rows' first binding and the sort.
        restaurants.findViewById(R.id.rest_btn_sort).performClick();
        // idle lets the popup show while nothing is loaded; triggerActions then runs the held
        // request, and the next idle binds the rows.
        idle();
        network.triggerActions();
        idle();
        final RecyclerView list = restaurants.findViewById(R.id.rest_list);
        assertEquals("江南小馆", column(list, R.id.rest_name).get(0));
        // ascending: the cafe, which has no picture, moves to the first row
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 2 is ascending price; performItemClick on the ListView runs its item listener as a
        // tap would.
        menu.performItemClick(menu.getChildAt(2), 2, menu.getItemIdAtPosition(2));
        assertEquals("街角咖啡", column(list, R.id.rest_name).get(0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting until row 1 shows a loaded picture gives any picture still coming for
                // row 0 time to arrive before row 0 is checked.
                return later() && picture(list, 1) != R.drawable.noimage;
            }
        });
        assertEquals(R.drawable.noimage, picture(list, 0));
    }

    /**
     * Gives the resource id of the drawable shown in the given row's image, so it can be compared
     * with noimage.
     */
    private static int picture(RecyclerView list, int row) {
        ImageView image = list.getChildAt(row).findViewById(R.id.rest_image);
        return Shadows.shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
