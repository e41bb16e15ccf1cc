/*
 * Supplies the drop-down menu with one tab per title and, for each tab, a single-choice list of
 * bucket labels: tab 0 prices, tab 1 areas, any later tab statuses. Each list opens with the
 * bucket already stored in ShopFilterUrl checked. A tap stores the row index as that tab's bucket,
 * records the tab and its indicator text, then calls onFilterDone.
 */
package com.jalvedor.app.Huntun.ShopList;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

/**
 * The shop list's filter tabs (price, area, status), each a single-choice list. A choice is
 * written to ShopFilterUrl (its index is the bucket ShopListActivity reads) before onFilterDone
 * is called.
 */
public class ShopFilterMenuAdapter implements MenuAdapter {

    private static final String[] PRICES = {"不限", "8000元以下", "8000-10000元", "10000-15000元",
            "15000-20000元", "20000-50000元", "50000元以上"};
    private static final String[] SPACES = {"不限", "20㎡以下", "20-50㎡", "50-100㎡", "100-150㎡",
            "150-200㎡", "200-500㎡", "500-1000㎡", "1000㎡以上"};
    /**
     * A shop's status must equal one of these texts to pass its filter.
     */
    private static final String[] STATUSES = {"不限", "空铺", "营业中"};

    private final Context mContext;
    private final String[] titles;
    private final OnFilterDoneListener onFilterDoneListener;

    public ShopFilterMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The tab count comes from titles, not from the three label arrays.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // No space is kept below any tab's list.
        return 0;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        switch (position) {
            case 0:
                return createListView(position, PRICES, ShopFilterUrl.instance().price);
            case 1:
                return createListView(position, SPACES, ShopFilterUrl.instance().space);
            default:
                return createListView(position, STATUSES, ShopFilterUrl.instance().status);
        }
    }

    /**
     * position selects which ShopFilterUrl field a tap writes; checked is the row shown as
     * selected when the list opens.
     */
    private View createListView(final int position, final String[] items, int checked) {
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, items));
        listView.setItemChecked(checked, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                ShopFilterUrl filterUrl = ShopFilterUrl.instance();
                switch (position) {
                    case 0:
                        filterUrl.price = which;
                        break;
                    case 1:
                        filterUrl.space = which;
                        break;
                    default:
                        filterUrl.status = which;
                        // Status is matched by text, so the label itself is kept along with its
                        // index.
                        filterUrl.statusText = items[which];
                        break;
                }
                filterUrl.position = position;
                // Bucket 0 puts the tab's own title back on its indicator.
                filterUrl.positionTitle = which == 0 ? titles[position] : items[which];
                // Example: tapping row 2 of the price tab stores price 2 and passes 8000-10000元
                // both as the indicator text and as the chosen label.
                onFilterDoneListener.onFilterDone(position, filterUrl.positionTitle, items[which]);
            }
        });
        return listView;
    }
}
