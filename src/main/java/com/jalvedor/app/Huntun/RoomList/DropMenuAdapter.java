/*
 * Builds the drop-down panel for each filter tab and reports each choice. getView picks the panel
 * by tab position: positions 0 to 2 get a single-choice ListView over a fixed label array, and any
 * other position gets the direction grid. Each panel reads its preselected index from the shared
 * FilterUrl singleton when it is built and writes the new index back there on a click or confirm.
 * onFilterDone then stores the tab and indicator text and calls the listener. FilterUrl is the one
 * piece of state that outlives a panel.
 */
package com.jalvedor.app.Huntun.RoomList;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.jalvedor.app.Huntun.RoomList.entity.FilterUrl;
import com.jalvedor.app.Huntun.RoomList.view.doubleGrid.DoubleGridView;

import java.util.Arrays;

/**
 * The room list's filter tabs: rent, layout and area as single-choice lists, direction as a
 * DoubleGridView. A choice is written to FilterUrl (its index is the bucket RoomListActivity
 * reads) before onFilterDone is called.
 */
public class DropMenuAdapter implements MenuAdapter {

    /**
     * The index in each array is the value stored in FilterUrl, so reordering or inserting labels
     * changes what every stored bucket means; index 0 is the no-filter choice in all three lists.
     */
    private static final String[] PRICES = {"不限", "1000-2000元", "2000-4000元", "4000-6000元",
            "6000-8000元", "8000-10000元", "10000元以上"};
    private static final String[] LAYOUTS = {"不限", "1室", "2室", "3室", "4室", "5室", "6室及以上"};
    private static final String[] SPACES = {"不限", "30㎡以下", "30-50㎡", "50-70㎡", "70-90㎡",
            "90-110㎡", "110㎡以上"};
    /**
     * Direction buckets count the top grid first: 0 any, 1-4 the single directions, 5-10 the
     * double ones.
     */
    private static final String[] DIRECTIONS_SINGLE = {"不限", "东", "南", "西", "北"};
    private static final String[] DIRECTIONS_DOUBLE = {"东南", "东北", "西南", "西北", "南北", "东西"};

    private final Context mContext;
    private final String[] titles;
    private final OnFilterDoneListener onFilterDoneListener;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The title count sets how many tabs exist; positions 0 to 2 are handled explicitly, and
        // any higher one falls through to the direction grid.
        switch (position) {
            case 0:
                return createListView(position, PRICES, FilterUrl.instance().price);
            case 1:
                return createListView(position, LAYOUTS, FilterUrl.instance().layout);
            case 2:
                return createListView(position, SPACES, FilterUrl.instance().space);
            default:
                return createDoubleGridView(position);
        }
    }

    private View createListView(final int position, final String[] items, int checked) {
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, items));
        // Restores the stored bucket, so reopening the tab shows the last choice checked.
        listView.setItemChecked(checked, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // The tab position picks which FilterUrl field takes the row index; for example,
                // tab 0, row 2 stores price = 2 for 2000-4000元.
                switch (position) {
                    case 0:
                        FilterUrl.instance().price = which;
                        break;
                    case 1:
                        FilterUrl.instance().layout = which;
                        break;
                    case 2:
                        FilterUrl.instance().space = which;
                        break;
                }
                // The store happens first, so the listener sees FilterUrl already updated.
                onFilterDone(position, which, items[which]);
            }
        });
        return listView;
    }

    private View createDoubleGridView(final int position) {
        return new DoubleGridView(mContext)
                .setTopGridData(Arrays.asList(DIRECTIONS_SINGLE))
                .setBottomGridData(Arrays.asList(DIRECTIONS_DOUBLE))
                .setCheckedIndex(FilterUrl.instance().direction)
                .setOnConfirmListener(new DoubleGridView.OnConfirmListener() {
                    @Override
                    public void onConfirm(int index, String text) {
                        // Unlike the lists, the direction also keeps its label in directionText;
                        // the index is stored as the grid reports it.
                        FilterUrl.instance().direction = index;
                        FilterUrl.instance().directionText = text;
                        onFilterDone(position, index, text);
                    }
                })
                .build();
    }

    /**
     * Bucket 0 puts the tab's own title back on its indicator.
     */
    private void onFilterDone(int position, int which, String text) {
        FilterUrl.instance().position = position;
        // For example, picking row 0 of the rent tab shows titles[0] again, while row 3 shows
        // 4000-6000元.
        FilterUrl.instance().positionTitle = which == 0 ? titles[position] : text;
        // The listener gets both the indicator text and the raw label; for bucket 0 these differ,
        // the tab title versus 不限.
        onFilterDoneListener.onFilterDone(position, FilterUrl.instance().positionTitle, text);
    }
}
