/*
 * Shows the restaurants for the community ids passed in the starting Intent, with pull-to-refresh
 * and a popup menu that re-sorts them by average price. fetchList sends the ids to RoomService on
 * a new thread. On the main thread it then stores the result in mList and installs a fresh
 * ResturantListAdapter. The sort handler later reads mList and pushes a sorted copy into that
 * adapter. The popup is built on the first tap of the sort button and shared by the refresh
 * listener and the comparator, which both move its check mark.
 */
package com.jalvedor.app.Huntun.ResturantList;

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

import com.jalvedor.app.Huntun.CustomViews.RecyclerViewEmptySupport;
import com.jalvedor.app.Huntun.Models.ResturantBean;
import com.jalvedor.app.Huntun.Models.ResturantList;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.RequestEntity.RequestResturantListData;
import com.jalvedor.app.Huntun.Services.RoomService;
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
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ResturantListActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Replaced on every successful load and null before the first.
     */
    private ResturantListAdapter mAdapter;
    @BindView(R.id.rest_list)
    View listView;
    @BindView(R.id.rest_emptyview)
    TextView emptyView;

    @BindView(R.id.rest_btn_sort)
    TextView btnSort;

    /**
     * Last list received from the service; the sort handler reads it, and each refresh replaces
     * it.
     */
    ResturantList mList;
    List<ResturantBean> filteredRestList;
    /**
     * Built on the first sort-button tap and then reused, so the chosen check mark persists
     * between openings.
     */
    PopupMenu popup;
    @BindView(R.id.rests_wipeRefreshLayout)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the latest request so that onDestroy can unsubscribe it; each fetch overwrites it.
     */
    private Subscription restListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resturant_list);
        setTitle(getIntent().getStringExtra("key"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar bar = getSupportActionBar();
        bar.setBackgroundDrawable(getResources().getDrawable(R.color.colorYellow));
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout; before this line swipeRefresh and the other bound fields are null.
        ButterKnife.bind(this);

        swipeRefresh.setColorSchemeResources(
                R.color.chart_color_1,
                R.color.chart_color_2,
                R.color.chart_color_3,
                R.color.chart_color_4,
                R.color.chart_color_5
        );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchList();
                // the sort menu is only created once the sort button was clicked
                if (popup != null) {
                    popup.getMenu().getItem(0).setChecked(true);
                }
            }
        });

        fetchList();
        btnSort.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Creates the menu only once; item 0 is checked at creation to match the
                        // unsorted order of a freshly fetched list.
                        if (popup == null) {

                            popup = new PopupMenu(ResturantListActivity.this, v);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.rest_sort_menu, popup.getMenu());
                            popup.getMenu().getItem(0).setChecked(true);
                            popup.setOnMenuItemClickListener(ResturantListActivity.this);
                        }
                        popup.show();
                    }
                }
        );
    }

    /**
     * Reads community_ids from the Intent on each call, so a refresh reloads the same ids; a
     * missing extra makes the loop throw NullPointerException.
     */
    private void fetchList() {
        String[] ids = getIntent().getStringArrayExtra("community_ids");
        List<String> idList = new ArrayList<>();
        for (String s : ids) {
            idList.add(s);
            Log.i("fetchList:", s);
        }


        // The spinner is turned on here and turned off in onCompleted or onError, whichever ends
        // the stream.
        swipeRefresh.setRefreshing(true);
        // retryWhen hands each failure to RetryWithDelay, which decides whether and when to
        // resubscribe, and onError is reached only when that handler ends with an error. The
        // request runs on a new thread, and its callbacks arrive on the main thread because they
        // touch views.
        restListSubscription = ServiceGenerator.createService(RoomService.class)
                .getResturantListData(new RequestResturantListData(idList, "3"))
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResturantList>() {
                    @Override
                    public void onCompleted() {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("RoomList-ERROR", String.valueOf(e.getLocalizedMessage()));
                        Util.toast(ResturantListActivity.this, getString(R.string.network_error));
                        swipeRefresh.setRefreshing(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResturantList restList) {
                        Log.d("restList", "Succeed. " + restList.toString());
                        mList = restList;
                        if (listView instanceof RecyclerView) {

                            // A new adapter is built on each load instead of updating the old one,
                            // so a refresh also drops any sorted order.
                            mAdapter = new ResturantListAdapter(mList.getItem(), ResturantListActivity.this);

                                RecyclerViewEmptySupport recyclerView = (RecyclerViewEmptySupport) listView;
                                recyclerView.setEmptyView(emptyView);

                            recyclerView.setLayoutManager(new LinearLayoutManager(ResturantListActivity.this));

                            recyclerView.setAdapter(mAdapter);

                        }
                    }
                });
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops the pending request's callbacks, so none of them touch the views of
        // a destroyed activity.
        if (restListSubscription != null) restListSubscription.unsubscribe();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // Does nothing until a list has loaded, since mList and mAdapter are set only in onNext;
        // filteredRestList is used instead when it is not null. The sort runs synchronously on the
        // calling thread.
        if (mList == null) return false;
        Observable.from(filteredRestList != null ? filteredRestList : mList.getItem())
                //sort the list
                .toSortedList(new Func2<ResturantBean, ResturantBean, Integer>() {
                    @Override
                    public Integer call(ResturantBean rest, ResturantBean rest2) {
                        // A null average price counts as 0, so such restaurants come before any
                        // positive price when ascending and after it when descending.
                        int rest2Price = 0, restPrice = 0;
                        int valA = 0, valB = 0;
                        if (rest2.getBiz_ext().getAvg_price() != null) {
                            rest2Price = rest2.getBiz_ext().getAvg_price();

                        }
                        if (rest.getBiz_ext().getAvg_price() != null) {
                            restPrice = rest.getBiz_ext().getAvg_price();

                        }
                        // Descending swaps the operands instead of negating the result. Any other
                        // item leaves both values 0, so every pair compares equal and the fetched
                        // order is kept. The check mark is moved inside the comparator, so with
                        // fewer than two restaurants it never moves.
                        switch (item.getItemId()) {
                            case R.id.avgPriceAscend:
                                valA = restPrice;
                                valB = rest2Price;
                                popup.getMenu().getItem(2).setChecked(true);
                                break;
                            case R.id.avgPriceDescend:
                                valA = rest2Price;
                                valB = restPrice;
                                popup.getMenu().getItem(1).setChecked(true);
                                break;
                            default:
                                popup.getMenu().getItem(0).setChecked(true);
                                break;
                        }
                        // For prices 30 and 50, ascending gives valA 30 and valB 50 and returns
                        // -1, putting 30 first; descending swaps them, returns 1 and puts 50
                        // first.
                        if (valA > valB)
                            return 1;
                        else if (valA < valB)
                            return -1;
                        else return 0;
                    }
                })
                .subscribe(new Action1<List<ResturantBean>>() {
                    @Override
                    public void call(List<ResturantBean> rests) {
                        // The adapter keeps this sorted list as its own, while mList keeps the
                        // fetched order, so every later sort starts again from mList.
                        mAdapter.updateList(rests);
                    }
                });

        return false;
    }
}
