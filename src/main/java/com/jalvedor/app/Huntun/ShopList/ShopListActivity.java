/*
 * Shows a list of shops for a set of community ids, with pull-to-refresh, drop-down filters and a
 * sort popup. fetchList sends the request off the main thread and, on the main thread, stores the
 * result in mItemList and hands it to renderFilteredList. That method keeps only the items
 * matching the price, area and status choices held in the ShopFilterUrl singleton, stores them in
 * filteredItemList and pushes them to ShopListAdapter. Sorting reorders filteredItemList, or the
 * full list if nothing was filtered yet. Tapping a row opens ShopDetailActivity with the item's
 * id.
 */
package com.jalvedor.app.Huntun.ShopList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.CustomViews.RecyclerViewEmptySupport;
import com.jalvedor.app.Huntun.Detail.ShopDetailActivity;
import com.jalvedor.app.Huntun.Models.ARItem;
import com.jalvedor.app.Huntun.Models.ARItemList;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.RequestEntity.RequestARList;
import com.jalvedor.app.Huntun.Services.DataService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ShopListActivity extends BaseActivity implements OnListInteractionListener, OnFilterDoneListener, PopupMenu.OnMenuItemClickListener {
    private static final String TAG = ShopListActivity.class.getSimpleName();
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.list)
    View listView;
    @BindView(R.id.emptyview)
    TextView emptyView;
    @BindView(R.id.btn_sort)
    TextView btnSort;
    /**
     * Built lazily on the first sort-button tap; onMenuItemClick uses it without a null check,
     * which holds because menu clicks only come from this popup.
     */
    PopupMenu popup;

    private ShopListAdapter mAdapter;
    /**
     * Latest server result, null until the first onNext; onFilterDone and onMenuItemClick check it
     * before touching the list.
     */
    ARItemList mItemList;
    /**
     * Result of the last filter pass, used as the sort source; null until renderFilteredList first
     * runs.
     */
    List<ARItem> filteredItemList;
    private String listSortType = "";
    /**
     * Holds only the most recent request, so onDestroy unsubscribes that one and no earlier one.
     */
    private Subscription shopListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // The screen title comes from the launching intent's "key" extra.
        setTitle(getIntent().getStringExtra("key"));
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getSupportActionBar();
        // Set background
        bar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));

        swipeRefresh.setColorSchemeResources(R.color.chart_color_1, R.color.chart_color_2, R.color.chart_color_3, R.color.chart_color_4, R.color.chart_color_5);
        // A pull gesture reruns the whole request, which rebuilds the adapter and reapplies the
        // current filter.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchList();
            }
        });
        // The request is asynchronous and its result is delivered on the main thread after
        // onCreate returns, so the drop-down menu set up next is ready before any result is
        // rendered.
        fetchList();
        initFilterDropDownView();
        // sort button
        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is inflated once and reused; entry 0 starts checked, and
                // onMenuItemClick moves the check mark later.
                if (popup == null) {
                    popup = new PopupMenu(ShopListActivity.this, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.sort_menu, popup.getMenu());
                    popup.getMenu().getItem(0).setChecked(true);
                    popup.setOnMenuItemClickListener(ShopListActivity.this);
                }
                popup.show();
            }
        });
    }

    private void fetchList() {
        // The launching intent must supply this array; each id is copied into a list for the
        // request body.
        String[] ids = getIntent().getStringArrayExtra("community_ids");
        List<String> idList = new ArrayList<String>();
        for (String id : ids) {
            idList.add(id);
        }

        Log.d(TAG, String.valueOf(idList.size()));

        // The spinner stays on until onCompleted or onError turns it off.
        swipeRefresh.setRefreshing(true);
        // The request runs on a new thread and its callbacks run on the main thread, because
        // onNext and onError touch views and show toasts; failures go through RetryWithDelay
        // before onError can run.
        shopListSubscription = ServiceGenerator.createService(DataService.class).getARListByEntry(new RequestARList("021", idList, 2))
                .retryWhen(new RetryWithDelay(3, 3000)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ARItemList>() {
                    @Override
                    public void onCompleted() {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getLocalizedMessage()));
                        Util.toast(ShopListActivity.this, getString(R.string.network_error));
                        swipeRefresh.setRefreshing(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ARItemList itemList) {
                        Log.d(TAG, "Succeed. " + itemList.toString());

                        // Stored before rendering, because renderFilteredList reads mItemList
                        // rather than taking the list as an argument.
                        mItemList = itemList;
                        // The cast below needs the layout's list view to be a
                        // RecyclerViewEmptySupport, which supplies setEmptyView so emptyView
                        // appears when the filter leaves no rows.
                        if (listView instanceof RecyclerView) {
                            // The activity fills both parameters, as the row-click listener and as
                            // the Context for inflating rows and loading images.
                            mAdapter = new ShopListAdapter(ShopListActivity.this, ShopListActivity.this);
                            RecyclerViewEmptySupport recyclerView = (RecyclerViewEmptySupport) listView;
                            recyclerView.setEmptyView(emptyView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ShopListActivity.this));
                            recyclerView.setAdapter(mAdapter);
                            // New data is never shown unfiltered: the current ShopFilterUrl
                            // choices are applied straight away.
                            renderFilteredList();
                        }
                    }
                });
    }

    @Override
    public void onListFragmentInteraction(ARItem item) {
        // Only the item's id is passed on, under the "item_id" key.
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("item_id", item.getId());
        startActivity(intent);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void initFilterDropDownView() {
        // Three tab titles for the filter menu; ShopFilterMenuAdapter builds the tabs from them
        // and reports choices back through onFilterDone.
        String[] titleList = {"价格", "面积", "状态"};
        dropDownMenu.setMenuAdapter(new ShopFilterMenuAdapter(this, titleList, this));
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The callback's own parameters are ignored; the tab caption is taken from the
        // ShopFilterUrl singleton, which the filter adapter updates.
        dropDownMenu.setPositionIndicatorText(ShopFilterUrl.instance().position, ShopFilterUrl.instance().positionTitle);
        dropDownMenu.close();
        // Before the first load there is nothing to filter; the load applies the choice.
        if (mItemList != null) renderFilteredList();
    }

    private void renderFilteredList() {
        NXAnalytics.trackEvent(this, "ShopList", "filtering");

        // No scheduler is set, so the filter and the subscriber below run synchronously on the
        // calling thread and the adapter is updated before this method returns.
        Observable.from(mItemList.getArItemList()).filter(new Func1<ARItem, Boolean>() {
            @Override
            public Boolean call(ARItem arItem) {
                // An item is kept only if it passes all three criteria. Example: price 2 and space
                // 3 with rent 9500 and area 120 passes price (8000 ≤ 9500 < 10000) but fails area
                // (120 is not below 100), so it is dropped.
                boolean filter = true;
                // Price bands are half-open, lower bound included and upper excluded; case 1 is 0
                // to 7999 and case 6 has no upper bound. A value of 0 or any value without a case
                // adds no price restriction.
                switch (ShopFilterUrl.instance().price) {
                    case 1:
                        filter = filter && arItem.getBizExt().getRentPrice() >= 0;
                        filter = filter && arItem.getBizExt().getRentPrice() < 8000;
                        break;
                    case 2:
                        filter = filter && arItem.getBizExt().getRentPrice() >= 8000;
                        filter = filter && arItem.getBizExt().getRentPrice() < 10000;
                        break;
                    case 3:
                        filter = filter && arItem.getBizExt().getRentPrice() >= 10000;
                        filter = filter && arItem.getBizExt().getRentPrice() < 15000;
                        break;
                    case 4:
                        filter = filter && arItem.getBizExt().getRentPrice() >= 15000;
                        filter = filter && arItem.getBizExt().getRentPrice() < 20000;
                        break;
                    case 5:
                        filter = filter && arItem.getBizExt().getRentPrice() >= 20000;
                        filter = filter && arItem.getBizExt().getRentPrice() < 50000;
                        break;
                    case 6:
                        filter = filter && arItem.getBizExt().getRentPrice() >= 50000;
                        break;
                }
                // Area bands work the same way, from under 20 for case 1 to 1000 and up for case
                // 8; 0 or an unlisted value leaves area unrestricted.
                switch (ShopFilterUrl.instance().space) {
                    case 1:
                        filter = filter && arItem.getBizExt().getArea() < 20;
                        break;
                    case 2:
                        filter = filter && arItem.getBizExt().getArea() >= 20;
                        filter = filter && arItem.getBizExt().getArea() < 50;
                        break;
                    case 3:
                        filter = filter && arItem.getBizExt().getArea() >= 50;
                        filter = filter && arItem.getBizExt().getArea() < 100;
                        break;
                    case 4:
                        filter = filter && arItem.getBizExt().getArea() >= 100;
                        filter = filter && arItem.getBizExt().getArea() < 150;
                        break;
                    case 5:
                        filter = filter && arItem.getBizExt().getArea() >= 150;
                        filter = filter && arItem.getBizExt().getArea() < 200;
                        break;
                    case 6:
                        filter = filter && arItem.getBizExt().getArea() >= 200;
                        filter = filter && arItem.getBizExt().getArea() < 500;
                        break;
                    case 7:
                        filter = filter && arItem.getBizExt().getArea() >= 500;
                        filter = filter && arItem.getBizExt().getArea() < 1000;
                        break;
                    case 8:
                        filter = filter && arItem.getBizExt().getArea() >= 1000;
                        break;
                }
                // Status 0 means any status; otherwise the item's status text must equal
                // statusText exactly.
                if (ShopFilterUrl.instance().status != 0) {
                    filter = filter && arItem.getBizExt().getStatus().equals(ShopFilterUrl.instance().statusText);
                }
                return filter;
            }
        }).toList().subscribe(new Action1<List<ARItem>>() {
            @Override
            public void call(List<ARItem> arItems) {
                // The toast reports how many shops passed the filter, including zero.
                Util.toast(ShopListActivity.this, "共" + arItems.size() + "间店铺");
                filteredItemList = arItems;
                mAdapter.updateList(arItems);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen refetches unless the intent carries EXTRA_LIKE set to false.
        boolean isRefresh = getIntent().getBooleanExtra("EXTRA_LIKE", true);
        if (isRefresh) {
            fetchList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter choices live in a singleton that outlives this activity, so they are cleared
        // here before the next list screen starts.
        ShopFilterUrl.instance().clear();
        // Unsubscribing stops onNext or onError from touching this activity's views after it is
        // destroyed.
        if (shopListSubscription != null) shopListSubscription.unsubscribe();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // Nothing to sort before the first load.
        if (mItemList == null) return false;
        // The filtered list is sorted when there is one, so sorting keeps the current filter.
        Observable.from(filteredItemList != null ? filteredItemList : mItemList.getArItemList())
                .toSortedList(new Func2<ARItem, ARItem, Integer>() {
                    @Override
                    public Integer call(ARItem arItem, ARItem arItem2) {
                        int valA = 0;
                        int valB = 0;

                        // The chosen entry decides the key; descending order swaps which item
                        // supplies valA and valB, so one ascending compare serves both directions.
                        switch (item.getItemId()) {

                            case R.id.priceAscend:
                                valA = arItem.getBizExt().getRentPrice();
                                valB = arItem2.getBizExt().getRentPrice();
                                // Each case also checks the popup entry that matches the chosen
                                // sort; entry 0 is the default order.
                                popup.getMenu().getItem(1).setChecked(true);
                                break;
                            case R.id.priceDescend:
                                valA = arItem2.getBizExt().getRentPrice();
                                valB = arItem.getBizExt().getRentPrice();
                                popup.getMenu().getItem(2).setChecked(true);
                                break;
                            case R.id.spaceAscend:
                                valA = arItem.getBizExt().getArea();
                                valB = arItem2.getBizExt().getArea();
                                popup.getMenu().getItem(3).setChecked(true);
                                break;
                            case R.id.spaceDescend:
                                valA = arItem2.getBizExt().getArea();
                                valB = arItem.getBizExt().getArea();
                                popup.getMenu().getItem(4).setChecked(true);
                                break;
                            // Any other entry leaves valA and valB at 0, so every pair compares
                            // equal.
                            default:
                                popup.getMenu().getItem(0).setChecked(true);
                                break;
                        }
                        // Returns only the sign of the difference. Example: rents 8000 and 12000
                        // under priceAscend give -1, so 8000 comes first; under priceDescend the
                        // same pair gives 1.
                        return valA > valB ? 1 : valA < valB ? -1 : 0;
                    }
                }).subscribe(new Action1<List<ARItem>>() {
            @Override
            public void call(List<ARItem> arItems) {
                // Only the adapter gets the sorted list; filteredItemList keeps its filtered
                // order.
                mAdapter.updateList(arItems);
            }
        });

        // The return value is false even though the click has been handled.
        return false;
    }
}
