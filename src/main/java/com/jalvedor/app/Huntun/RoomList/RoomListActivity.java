/*
 * Shows the rooms of the communities passed in the intent, or the user's saved liked rooms, and
 * lets the user filter and sort them. fetchList loads the full list into mRoomList, either from
 * network or from local likes. It then builds a fresh adapter and calls renderFilteredList. That
 * method applies the four criteria held in the shared FilterUrl singleton and pushes the result to
 * the adapter. A filter change reruns the filter over mRoomList. A sort choice reorders the last
 * filtered list. Neither works before the first load has set mRoomList.
 */
package com.jalvedor.app.Huntun.RoomList;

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
import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.jalvedor.app.Huntun.Models.RealmRoom;
import com.jalvedor.app.Huntun.Models.Room;
import com.jalvedor.app.Huntun.Models.RoomList;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.RequestEntity.RequestRoomListOfMantions;
import com.jalvedor.app.Huntun.RoomList.entity.FilterUrl;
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
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RoomListActivity extends BaseActivity implements OnListInteractionListener ,OnFilterDoneListener, PopupMenu.OnMenuItemClickListener{

    @BindView(R.id.list)
    View listView;
    @BindView(R.id.emptyview)
    TextView emptyView;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.btn_sort)
    TextView btnSort;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Replaced with a new instance on every load, so the filter and sort callbacks always write to
     * the adapter currently attached.
     */
    private RoomListAdapter mAdapter;
    /**
     * Full unfiltered list from the latest load; null until the first load finishes, which the
     * filter and sort handlers check.
     */
    RoomList mRoomList;
    /**
     * Result of the last filter pass; sorting reads it in preference to the full list, but does
     * not write its sorted order back here.
     */
    List<Room> filteredRoomList;
    /**
     * Created lazily on the first sort tap and kept so its checked item survives later taps.
     */
    PopupMenu popup;
    private Subscription roomListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        // The screen title comes from the "key" string extra of the launching intent.
        setTitle(getIntent().getStringExtra("key"));
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar bar = getSupportActionBar();
        bar.setBackgroundDrawable(getResources().getDrawable(R.color.colorAccent));

        swipeRefresh.setColorSchemeResources(
                R.color.chart_color_1, R.color.chart_color_2,
                R.color.chart_color_3, R.color.chart_color_4,
                R.color.chart_color_5);
        // Pull-to-refresh reruns the same load path as the first open, rebuilding the adapter and
        // reapplying the current filter.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchList();
            }
        });

        // In the liked-rooms case this call renders synchronously, so the first list already
        // reflects whatever FilterUrl holds.
        fetchList();
        initFilterDropDownView();
        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0 is checked on creation as the default order; onMenuItemClick moves the
                // check mark afterwards.
                if(popup ==null) {
                    popup = new PopupMenu(RoomListActivity.this, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.sort_menu, popup.getMenu());
                    popup.getMenu().getItem(0).setChecked(true);
                    popup.setOnMenuItemClickListener(RoomListActivity.this);
                }
                popup.show();

            }
        });
    }

    private String listSortType = "";

    /**
     * Picks the data source from the intent. The "EXTRA_LIKE" flag uses locally stored likes.
     * Otherwise the "community_ids" array extra is used for a network request.
     */
    private void fetchList () {

        if(getIntent().getBooleanExtra("EXTRA_LIKE",false)) {
            List<Room> rmlst = new ArrayList<>();
            // Each stored RealmRoom is copied field by field into a Room; the last two constructor
            // arguments get empty strings.
            for(RealmRoom r:Util.getLike(this)) {
                rmlst.add(new Room(r.getRoomId(),r.getTitle(),r.getTags(),r.getLayout(),r.getDirection(),r.getArea(),r.getDecoration(),
                        r.getBuiltYear(),r.getRentPrice(),r.getFloor(),r.getThumbnail(),r.getMansionName(),"",""));
            }
            mRoomList = new RoomList(rmlst);
            // The data is local, so there is no request to wait for and the spinner is turned off
            // at once.
            swipeRefresh.setRefreshing(false);

            if (listView instanceof RecyclerView) {
                mAdapter = new RoomListAdapter(RoomListActivity.this,this);

                RecyclerViewEmptySupport recyclerView = (RecyclerViewEmptySupport) listView;
                recyclerView.setEmptyView(emptyView);
                recyclerView.setLayoutManager(new LinearLayoutManager(RoomListActivity.this));
                recyclerView.setAdapter(mAdapter);
                renderFilteredList();
            }


        } else {

            String[] ids = getIntent().getStringArrayExtra("community_ids");
            List<String> xiaoquList = new ArrayList<>();
            for(String s:ids) {
                xiaoquList.add(s);
                Log.i("fetchList:" ,s);
            }

            // Shown until onCompleted or onError of the request below.
            swipeRefresh.setRefreshing(true);

            // The request is made on a new background thread. Results are delivered on the main
            // thread, so the callbacks below may touch views directly. RetryWithDelay is given 3
            // and 3000 before any error reaches onError.
            roomListSubscription = ServiceGenerator.createService(RoomService.class)
                    .getRoomListByMansionIds(new RequestRoomListOfMantions(xiaoquList))
                    .retryWhen(new RetryWithDelay(3, 3000))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RoomList>() {
                        @Override
                        public void onCompleted() {
                            swipeRefresh.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // String.valueOf keeps the log call from receiving null when the
                            // throwable has no message.
                            Log.e("ARItemList-ERROR",String.valueOf(e.getLocalizedMessage()));
                            Util.toast(RoomListActivity.this, getString(R.string.network_error));
                            swipeRefresh.setRefreshing(false);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(RoomList roomList) {
                            Log.d("ARItemList" , "Succeed. " + roomList.toString());
                            // Stored before rendering because renderFilteredList, onFilterDone and
                            // onMenuItemClick all read mRoomList.
                            mRoomList = roomList;
                            if (listView instanceof RecyclerView) {
                                mAdapter = new RoomListAdapter(RoomListActivity.this,RoomListActivity.this);

                                RecyclerViewEmptySupport recyclerView = (RecyclerViewEmptySupport) listView;
                                recyclerView.setEmptyView(emptyView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(RoomListActivity.this));
                                recyclerView.setAdapter(mAdapter);
                                renderFilteredList();


                            }


                        }
                    });

        }


    }


    /**
     * Opens the detail screen with only the room id; DetailActivity reads it from the "room_id"
     * extra.
     */
    @Override
    public void onListFragmentInteraction(Room item) {

        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("room_id",item.getRoomId());
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    private void initFilterDropDownView() {
        String headers[] = {"租金", "房型", "面积", "朝向"};
        // The activity is passed as the listener, so a finished choice in the menu comes back
        // through onFilterDone.
        dropDownMenu.setMenuAdapter(new DropMenuAdapter(this, headers, this));
    }
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The header text is taken from the FilterUrl singleton, not from the callback arguments.
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        dropDownMenu.close();

        // Before the first load there is nothing to filter; the load applies the choice.
        if(mRoomList!=null) renderFilteredList();



    }

    /**
     * Observable.from runs synchronously here with no scheduler, so the filter and the adapter
     * update finish before this method returns. Each of the four FilterUrl codes narrows the list
     * independently, and a room must pass all of them. A code of 0, or any value without a case,
     * leaves that criterion open.
     */
    private void renderFilteredList() {
        NXAnalytics.trackEvent(this,"ARItemList" , "filtering");

        Observable.from(mRoomList.getRoomList())
                .filter(new Func1<Room, Boolean>() {
                    @Override
                    public Boolean call(Room t) {
                        boolean filter = true;
                        // Price codes map to half-open rent ranges. For example, code 2 keeps 2000
                        // <= rent < 4000, so a 3500 rent passes code 2 and fails code 3. Code 6
                        // has no upper bound.
                        switch (FilterUrl.instance().price) {
                            case 1:
                                filter = filter && t.getRentPrice()>=1000; filter = filter && t.getRentPrice()<2000; break;
                            case 2:
                                filter = filter && t.getRentPrice()>= 2000; filter = filter && t.getRentPrice() < 4000; break;
                            case 3:
                                filter = filter && t.getRentPrice() >= 4000; filter = filter && t.getRentPrice() < 6000; break;
                            case 4:
                                filter = filter && t.getRentPrice() >= 6000; filter = filter && t.getRentPrice() < 8000; break;
                            case 5:
                                filter = filter && t.getRentPrice() >= 8000; filter = filter && t.getRentPrice() < 10000; break;
                            case 6:
                                filter = filter && t.getRentPrice() >= 10000; break;
                        }

                        // Matched by substring on the layout text; code 6 accepts any of 6 to 10
                        // rooms.
                        switch (FilterUrl.instance().layout) {
                            case 1:
                                filter = filter && t.getLayout().contains("1室"); break;
                            case 2:
                                filter = filter && t.getLayout().contains("2室"); break;
                            case 3:
                                filter = filter && t.getLayout().contains("3室"); break;
                            case 4:
                                filter = filter && t.getLayout().contains("4室"); break;
                            case 5:
                                filter = filter && t.getLayout().contains("5室"); break;
                            case 6:
                                // six rooms or more
                                filter = filter && (t.getLayout().contains("6室")
                                        || t.getLayout().contains("7室")
                                        || t.getLayout().contains("8室")
                                        || t.getLayout().contains("9室")
                                        || t.getLayout().contains("10室")); break;
                        }

                        // Area buckets are half-open like price. For example, code 3 keeps 50 <=
                        // area < 70, and code 6 keeps 110 and above.
                        switch (FilterUrl.instance().space) {
                            case 1:
                                filter = filter && t.getArea()<30;break;
                            case 2:
                                filter = filter && t.getArea()>=30;
                                filter = filter && t.getArea()<50; break;
                            case 3:
                                filter = filter && t.getArea()>=50;
                                filter = filter && t.getArea()<70; break;
                            case 4:
                                filter = filter && t.getArea()>=70;
                                filter = filter && t.getArea()<90; break;
                            case 5:
                                filter = filter && t.getArea()>=90;
                                filter = filter && t.getArea()<110; break;
                            case 6:
                                filter = filter && t.getArea()>=110;
                        }

                        // Any nonzero direction code compares the room's direction against
                        // FilterUrl.directionText for an exact string match.
                        switch (FilterUrl.instance().direction) {
                            case 0: break;
                            default:
                                filter = filter && t.getDirection().equals(FilterUrl.instance().directionText);
                        }

                        return filter;
                    }
                })
                .toList()
                .subscribe( new Action1<List<Room>>() {
                    @Override
                    public void call(List<Room> rooms) {
                        // Toasts the number of rooms that passed, including zero, when the empty
                        // view takes over.
                        Util.toast(RoomListActivity.this,"共" + rooms.size() + "套房源");
                        filteredRoomList = rooms;
                        mAdapter.updateList(rooms);
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The default here is true, so the list reloads on return unless the intent explicitly set
        // the like flag to false.
        if(getIntent().getBooleanExtra("EXTRA_LIKE",true)) {
            fetchList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FilterUrl is a process-wide singleton, so clearing it stops this screen's filter choices
        // from carrying into the next list screen.
        FilterUrl.instance().clear();
        // Stops a request still in flight from calling back into a destroyed activity.
        if (roomListSubscription != null) roomListSubscription.unsubscribe();
    }

    /**
     * Sorts the last filtered list, or the full list if no filter pass has stored one, and hands
     * the result only to the adapter. The menu check mark is set inside the comparator, so with
     * fewer than two rooms it is never called and the mark does not move.
     */
    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // Nothing to sort before the first load.
        if(mRoomList==null) return false;
        Observable.from(filteredRoomList!=null?filteredRoomList:mRoomList.getRoomList())
                .toSortedList(new Func2<Room, Room, Integer>() {
                    @Override
                    public Integer call(Room room, Room room2) {
                        int valA = 0;
                        int valB = 0;
                        switch (item.getItemId()) {
                            // Descending orders are made by swapping which room supplies valA, not
                            // by negating the result.
                            case R.id.priceAscend: valA=room.getRentPrice().intValue(); valB=room2.getRentPrice().intValue();
                                popup.getMenu().getItem(1).setChecked(true);
                                break;
                            case R.id.priceDescend: valA=room2.getRentPrice().intValue(); valB=room.getRentPrice().intValue();
                                popup.getMenu().getItem(2).setChecked(true);
                                break;
                            case R.id.spaceAscend: valA=room.getArea().intValue(); valB=room2.getArea().intValue();
                                popup.getMenu().getItem(3).setChecked(true);
                                break;
                            case R.id.spaceDescend: valA=room2.getArea().intValue(); valB=room.getArea().intValue();
                                popup.getMenu().getItem(4).setChecked(true);
                                break;
                            // For an unknown item every pair compares equal, and the stable sort
                            // keeps the current order.
                            default: popup.getMenu().getItem(0).setChecked(true);
                        }
                        // The sign of valA minus valB, written without subtraction. For example,
                        // rents 3000 and 2500 under priceAscend give 1, so the 2500 room comes
                        // first.
                        return valA>valB?1:valA<valB?-1:0;
                    }
                })
                .subscribe(new Action1<List<Room>>() {
                    @Override
                    public void call(List<Room> rooms) {

                        mAdapter.updateList(rooms);
                    }
                });
        // Returning false does not mark the click as consumed.
        return false;
    }
}
