/*
 * Tests the shop list screen, opened from a plain host activity with a list of community ids and a
 * title. openShops waits until the list's adapter has rows, titles joins the title column, filter
 * taps a drop-down tab and a choice in its panel, and pickMenuItem picks a sort order from the
 * popup. The tests cover which shops appear and the count toast, filters that combine and the tab
 * titles they set, sort orders, refresh, and picks made before a delayed request completes. After
 * each test the filter singleton is cleared and RxJava's hooks are reset, because the last test
 * replaces the new-thread scheduler.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Detail.ShopDetailActivity;
import com.jalvedor.app.Huntun.ShopList.ShopFilterUrl;
import com.jalvedor.app.Huntun.Utils.Util;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.jalvedor.app.Huntun.ShopAndPoiScreens.column;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.host;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.pickMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 20: the shop list of a community's shops (entry 2), its filters, sort orders and refresh. */
public class ShopListTest extends AppTest {

    /**
     * The tab positions inside the drop-down menu's first child, from left to right.
     */
    private static final int PRICE = 0, AREA = 1, STATUS = 2;

    /** The filter choices live in a process-wide singleton that only the screen's onDestroy clears. */
    @After
    public void clearFilters() {
        // Tests that leave their screen open would otherwise carry their filter choices into the
        // next test's list.
        ShopFilterUrl.instance().clear();
    }

    @After
    public void releaseNetwork() {
        // Undoes the new-thread scheduler hook from the last test, so later requests are no longer
        // held back.
        RxJavaHooks.reset();
    }

    private static Activity openShops(String... communityIds) {
        Activity host = host();
        Util.openShopListForCommunityIds(host, Arrays.asList(communityIds), "商铺");
        Activity shops = follow(host);
        final RecyclerView list = shops.findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter can be null before the data comes; an empty result never meets this
                // condition.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return shops;
    }

    private static String titles(Activity shops) {
        return String.join(",", column((RecyclerView) shops.findViewById(R.id.list), R.id.item_title));
    }

    /** Taps the filter tab and the choice in its panel. */
    private static void filter(Activity shops, int tab, int choice) {
        ViewGroup menu = shops.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        idle();
        ListView panel = find(menu, ListView.class, new int[]{tab});
        panel.performItemClick(panel.getChildAt(choice), choice, choice);
        // The tests idle after each tap so the list and tab redraw before they are read.
        idle();
    }

    private static String tab(Activity shops, int tab) {
        ViewGroup menu = shops.findViewById(R.id.dropDownMenu);
        return ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(tab)).getText().toString();
    }

    @Test
    public void listsTheShopsOfShopCommunitiesAndOpensOne() {
        Activity shops = openShops("S001", "M001", "R001");
        RecyclerView list = shops.findViewById(R.id.list);

        assertEquals("商铺", shops.getTitle().toString());
        // The count toast counts the listed shops: five here, all from the one community whose
        // shops come back.
        assertEquals("共5间店铺", ShadowToast.getTextOfLatestToast());
        assertEquals("东昌路 临街小铺,东昌路 奶茶铺,东昌路 餐饮旺铺,东昌路 转角商铺,东昌路 两层门面", titles(shops));
        assertEquals(Collections.nCopies(5, "地址：浦东新区东昌路50号"), column(list, R.id.item_address));
        assertEquals("面积：35平米", column(list, R.id.item_area).get(1));
        assertEquals("楼层：1-2", column(list, R.id.item_floor).get(2));
        assertEquals("9000元/月", column(list, R.id.item_price).get(1));

        // The second row opens S102, which shows the list order matches the item ids.
        list.getChildAt(1).performClick();
        final Activity detail = follow(shops);
        assertEquals(ShopDetailActivity.class, detail.getClass());
        assertEquals("S102", detail.getIntent().getStringExtra("item_id"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.room_title).equals("东昌路 奶茶铺");
            }
        });
    }

    @Test
    public void filtersCombineAndAnyPutsTheTabTitleBack() {
        Activity shops = openShops("S001", "S002");
        View empty = shops.findViewById(R.id.emptyview);

        filter(shops, STATUS, 1);
        assertEquals("东昌路 奶茶铺,东昌路 转角商铺,滨江广场 中庭铺位,滨江广场 整层", titles(shops));
        // A tab shows the chosen label followed by " ▾".
        assertEquals("空铺 ▾", tab(shops, STATUS));
        filter(shops, AREA, 4);
        assertEquals("东昌路 转角商铺", titles(shops));
        assertEquals("100-150㎡ ▾", tab(shops, AREA));
        filter(shops, PRICE, 1);
        assertEquals("", titles(shops));
        assertEquals("共0间店铺", ShadowToast.getTextOfLatestToast());
        // Filters combine, so status, area and price together leave nothing: the empty view shows
        // and the toast says 0.
        assertEquals(View.VISIBLE, empty.getVisibility());

        filter(shops, PRICE, 4);
        assertEquals("东昌路 转角商铺", titles(shops));
        assertEquals(View.GONE, empty.getVisibility());
        // Choice 0 is "any": it removes that filter and puts the tab's heading back, as the later
        // check on the area tab shows.
        filter(shops, AREA, 0);
        filter(shops, PRICE, 6);
        assertEquals("50000元以上 ▾", tab(shops, PRICE));
        assertEquals("滨江广场 中庭铺位,滨江广场 整层", titles(shops));
        assertEquals("面积 ▾", tab(shops, AREA));
        filter(shops, STATUS, 2);
        filter(shops, AREA, 7);
        filter(shops, PRICE, 0);
        assertEquals("滨江广场 超市铺位", titles(shops));
        assertEquals("价格 ▾", tab(shops, PRICE));
    }

    @Test
    public void sortsTheFilteredShopsAndRefreshKeepsOnlyTheFilters() throws Exception {
        Activity shops = openShops("S001", "S002");

        // Orders 1 and 0 differ only in the last three places, so each order is checked in full;
        // order 4 is exactly the reverse of order 1.
        pickMenuItem(shops, R.id.btn_sort, 1);
        assertEquals("东昌路 临街小铺,东昌路 奶茶铺,东昌路 餐饮旺铺,东昌路 转角商铺,东昌路 两层门面,滨江广场 超市铺位,滨江广场 中庭铺位,滨江广场 整层",
                titles(shops));
        pickMenuItem(shops, R.id.btn_sort, 4);
        assertEquals("滨江广场 整层,滨江广场 超市铺位,滨江广场 中庭铺位,东昌路 两层门面,东昌路 转角商铺,东昌路 餐饮旺铺,东昌路 奶茶铺,东昌路 临街小铺",
                titles(shops));
        pickMenuItem(shops, R.id.btn_sort, 0);
        assertEquals("东昌路 临街小铺,东昌路 奶茶铺,东昌路 餐饮旺铺,东昌路 转角商铺,东昌路 两层门面,滨江广场 中庭铺位,滨江广场 超市铺位,滨江广场 整层",
                titles(shops));

        filter(shops, STATUS, 2);
        pickMenuItem(shops, R.id.btn_sort, 3);
        assertEquals("东昌路 临街小铺,东昌路 餐饮旺铺,东昌路 两层门面,滨江广场 超市铺位", titles(shops));
        pickMenuItem(shops, R.id.btn_sort, 2);
        // Order 2 is the reverse of what order 3 gave for the same four shops.
        assertEquals("滨江广场 超市铺位,东昌路 两层门面,东昌路 餐饮旺铺,东昌路 临街小铺", titles(shops));

        final RecyclerView list = shops.findViewById(R.id.list);
        // A refresh is detected by a new adapter instance, not by a change in content.
        final RecyclerView.Adapter before = list.getAdapter();
        pullToRefresh((ViewGroup) shops.findViewById(R.id.swipeRefreshLayout));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        // The status filter still holds, but the reversed order that sort 2 gave is gone.
        assertEquals("东昌路 临街小铺,东昌路 餐饮旺铺,东昌路 两层门面,滨江广场 超市铺位", titles(shops));
    }

    @Test
    public void picksBeforeTheListHasComeAndLeavingBeforeItComes() {
        // The list's request waits until the test lets it run.
        TestScheduler network = new TestScheduler();
        // Any work scheduled on the new-thread scheduler now waits in the test scheduler until
        // triggerActions runs it.
        RxJavaHooks.setOnNewThreadScheduler(s -> network);
        Activity host = host();
        Util.openShopListForCommunityIds(host, Arrays.asList("S001", "S002"), "商铺");
        Activity shops = follow(host);
        pickMenuItem(shops, R.id.btn_sort, 4);
        filter(shops, STATUS, 1);
        // The filter picked before any data came is shown on the tab and applied once the list
        // comes.
        assertEquals("空铺 ▾", tab(shops, STATUS));
        network.triggerActions();
        idle();
        assertEquals("东昌路 奶茶铺,东昌路 转角商铺,滨江广场 中庭铺位,滨江广场 整层", titles(shops));

        // A screen left before its list comes draws nothing when it comes.
        ActivityController<? extends Activity> left = Robolectric.buildActivity(shops.getClass(), shops.getIntent()).setup();
        left.pause().stop().destroy();
        // The toasts are reset, so the null that follows shows the destroyed screen made no count
        // toast.
        ShadowToast.reset();
        network.triggerActions();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
