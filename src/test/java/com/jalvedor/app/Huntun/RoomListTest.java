/*
 * Tests the room list screen opened through Util for scanned community ids. It covers the rows'
 * rents and the count toast, the drop-down tabs for price, layout, area and direction, and the
 * sort popup. It also covers pull to refresh and a row's tap to room detail. Each check compares
 * ordered lists of rents parsed from the rows' price texts. FilterUrl is a shared singleton
 * cleared before each test, and the RxJava hooks are reset after each one, since one test holds
 * requests on a TestScheduler. The tall screen qualifier keeps all eleven rows attached, because
 * the readers see only on-screen children.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.jalvedor.app.Huntun.RoomList.RoomListActivity;
import com.jalvedor.app.Huntun.RoomList.entity.FilterUrl;
import com.jalvedor.app.Huntun.Utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 14: the room list of the scanned communities, its filters and sort orders. */
@Config(qualifiers = "w360dp-h4000dp")
public class RoomListTest extends AppTest {

    /**
     * Set by open, or directly in the held-request test; every helper reads from this screen.
     */
    private RoomListActivity list;

    @Before
    public void clearFilter() {
        // FilterUrl.instance() outlives each test, so clearing it first starts every test
        // unfiltered.
        FilterUrl.instance().clear();
    }

    @After
    public void releaseNetwork() {
        RxJavaHooks.reset();
    }

    private void open(String... communityIds) {
        // A bare Activity is enough as the caller; follow then takes the room list it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Util.openRoomListForCommunityIds(host, Arrays.asList(communityIds), "扫到的房源");
        list = (RoomListActivity) follow(host);
        // Waits for the refresh spinner to stop, which marks the list as loaded.
        settle();
    }

    @Test
    public void roomList() throws Exception {
        open("M001", "M002");
        assertEquals("扫到的房源", list.getTitle());
        // Eleven rooms across both communities, and the toast reports the same count.
        assertEquals(Arrays.asList(1800, 3500, 5200, 7000, 9000, 15000, 22000, 30000, 900, 6500, 4200), prices());
        assertEquals("共11套房源", ShadowToast.getTextOfLatestToast());

        // The filters combine: the layout choice and then the price band leave the two rooms that
        // match both, in default order.
        filter(1, "2室");
        filter(0, "4000-6000元");
        assertEquals(Arrays.asList(5200, 4200), prices());
        // A chosen bucket replaces the tab's label, followed by a down arrow.
        assertEquals("4000-6000元 ▾", tab(0).getText().toString());
        sort("租金从低到高");
        assertEquals(Arrays.asList(4200, 5200), prices());

        // Pull to refresh loads the list again and keeps the filter.
        ShadowToast.reset();
        // Toasts were cleared so that the count checked next comes from the refreshed load, which
        // counts two rooms under the kept filter.
        pullToRefresh((ViewGroup) list.findViewById(R.id.swipeRefreshLayout));
        settle();
        assertEquals(Arrays.asList(5200, 4200), prices());
        assertEquals("共2套房源", ShadowToast.getTextOfLatestToast());

        // After refresh the rows are back in default order, so row 0 is the 5200 room, whose id is
        // R103.
        row(list, 0).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R103", next.getStringExtra("room_id"));
    }

    @Test
    public void filtersNarrowByTheirBuckets() {
        open("M001", "M002");
        // Below 30㎡ only the 1800 room remains; above 110㎡ three rooms remain.
        filter(2, "30㎡以下");
        assertEquals(Arrays.asList(1800), prices());
        filter(2, "110㎡以上");
        assertEquals(Arrays.asList(15000, 22000, 30000), prices());
        // The layout filter narrows further within the area filter that is still set.
        filter(1, "6室及以上");
        assertEquals(Arrays.asList(30000), prices());
        // Both tabs set back to the unlimited item restore the tab's plain label and all eleven
        // rows.
        filter(1, "不限");
        filter(2, "不限");
        assertEquals("面积 ▾", tab(2).getText().toString());
        assertEquals(11, prices().size());

        // Direction is chosen in a grid panel with a confirm button, not in a list.
        direction("东南");
        assertEquals(Arrays.asList(9000), prices());
        direction("南");
        // A single direction does not match a double one containing it: the 9000 room from the
        // previous pick is absent here.
        assertEquals(Arrays.asList(1800, 7000, 6500), prices());
        filter(0, "6000-8000元");
        assertEquals(Arrays.asList(7000, 6500), prices());
        filter(0, "10000元以上");
        // An empty result shows the empty view.
        assertEquals(Arrays.asList(), prices());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void sortItemsOrderTheRows() {
        open("M001", "M002");
        sort("租金从高到低");
        // Descending rent gives all eleven rents from high to low.
        assertEquals(Arrays.asList(30000, 22000, 15000, 9000, 7000, 6500, 5200, 4200, 3500, 1800, 900), prices());
        sort("面积从小到大");
        // Area sorts order by area, so rents are not monotonic: 1800 comes before 900, meaning the
        // 1800 room is the smaller one.
        assertEquals(Arrays.asList(1800, 900, 3500, 4200, 5200, 7000, 6500, 9000, 15000, 22000, 30000), prices());
        sort("面积从大到小");
        assertEquals(Arrays.asList(30000, 22000, 15000, 9000, 6500, 7000, 5200, 4200, 3500, 900, 1800), prices());
        sort("默认排序");
        // Default sort restores the order that open first showed.
        assertEquals(Arrays.asList(1800, 3500, 5200, 7000, 9000, 15000, 22000, 30000, 900, 6500, 4200), prices());
    }

    @Test
    public void picksBeforeTheListHasComeAndLeavingBeforeItComes() {
        // The list's request waits until the test lets it run.
        TestScheduler network = new TestScheduler();
        // All new-thread work goes to network, so the list's request is held until triggerActions.
        RxJavaHooks.setOnNewThreadScheduler(s -> network);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Util.openRoomListForCommunityIds(host, Arrays.asList("M001", "M002"), "扫到的房源");
        list = (RoomListActivity) follow(host);
        // The sort and the price filter are picked before any rows exist, and the tab label
        // updates at once.
        sort("租金从高到低");
        filter(0, "4000-6000元");
        assertEquals("4000-6000元 ▾", tab(0).getText().toString());
        network.triggerActions();
        settle();
        // Once released, the answer shows both picks applied: rents within the band, in descending
        // order.
        assertEquals(Arrays.asList(5200, 4200), prices());

        // A screen left before its list comes draws nothing when it comes.
        ActivityController<RoomListActivity> left = Robolectric.buildActivity(RoomListActivity.class, list.getIntent()).setup();
        left.pause().stop().destroy();
        // Toasts are reset after the destroy, so a null toast after the release proves that the
        // destroyed screen posted no count.
        ShadowToast.reset();
        network.triggerActions();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void settle() {
        // The condition stays false while the swipe layout still shows refreshing.
        waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    private ViewGroup menu() {
        return list.findViewById(R.id.dropDownMenu);
    }

    private TextView tab(int position) {
        // The menu's first child is the tab bar, whose children are the tabs by position.
        return (TextView) ((ViewGroup) menu().getChildAt(0)).getChildAt(position);
    }

    /** Opens the tab's panel and returns it. */
    private View openTab(int position) {
        tab(position).performClick();
        idle();
        ViewGroup body = (ViewGroup) menu().getChildAt(1);
        // The panels sit in the last child of the menu body in tab order, so the tab index picks
        // its panel.
        return ((ViewGroup) body.getChildAt(body.getChildCount() - 1)).getChildAt(position);
    }

    private void filter(int tab, String choice) {
        // Tabs 0 to 2 (price, layout, area) hold ListView panels; tab 3, direction, is handled by
        // direction instead.
        pick((ListView) openTab(tab), choice);
    }

    private void direction(String choice) {
        View panel = openTab(3);
        ArrayList<View> cells = new ArrayList<>();
        // The first cell holding the text: the grids list single directions before double ones.
        panel.findViewsWithText(cells, choice, View.FIND_VIEWS_WITH_TEXT);
        cells.get(0).performClick();
        // Confirm applies the chosen cell.
        panel.findViewById(R.id.bt_confirm).performClick();
        idle();
    }

    private void sort(String item) {
        list.findViewById(R.id.btn_sort).performClick();
        choose(item);
    }

    /** Taps the item of the popup menu on screen. */
    static void choose(String item) {
        idle();
        // The popup's content is searched for its ListView, whose items are then matched by text.
        pick(find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class), item);
    }

    private static void pick(ListView items, String item) {
        for (int i = 0; i < items.getCount(); i++) {
            // Items are compared through String.valueOf, so the adapter's items must print exactly
            // as the label expected.
            if (item.equals(String.valueOf(items.getItemAtPosition(i)))) {
                // The shadow's performItemClick fires the item listener as a tap would.
                Shadows.shadowOf(items).performItemClick(i);
                idle();
                return;
            }
        }
        // A label not found fails the test instead of passing silently.
        throw new AssertionError("no item " + item);
    }

    private List<Integer> prices() {
        List<Integer> out = new ArrayList<>();
        for (String price : rowTexts(list, R.id.item_price)) {
            // Strips the unit suffix and parses the rest, so a price text in any other form throws
            // NumberFormatException.
            out.add(Integer.valueOf(price.replace("元/月", "")));
        }
        return out;
    }

    static View row(Activity list, int i) {
        // Only attached children can be reached by index.
        return ((RecyclerView) list.findViewById(R.id.list)).getChildAt(i);
    }

    /** The room titles of the rows on screen, top to bottom. */
    static List<String> titles(Activity list) {
        return rowTexts(list, R.id.item_desc);
    }

    private static List<String> rowTexts(Activity list, int id) {
        // Runs pending work first, so rows rebound by a filter or sort just picked are the ones
        // read.
        idle();
        RecyclerView rows = list.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
