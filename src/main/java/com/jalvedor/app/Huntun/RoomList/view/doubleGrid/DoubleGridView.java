/*
 * Shows two grids of text cells above a confirm button and tracks one chosen cell across both,
 * using a single index that runs through the top list's cells and continues into the bottom
 * list's. The fluent setters only store the lists, the starting index and the listener; build then
 * gives each grid an adapter holding its list and its starting offset. Tapping a cell moves the
 * index and redraws both grids, and the confirm button maps the index back to its list to find the
 * text it reports.
 */
package com.jalvedor.app.Huntun.RoomList.view.doubleGrid;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two grids of choices with a confirm button. One cell of the two grids is chosen at a time; its
 * index counts the top grid's cells first, then the bottom grid's. Confirm hands the chosen index
 * and text to the OnConfirmListener.
 */
public class DoubleGridView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.grid_top)
    GridViewInScrollView mTopGrid;
    @BindView(R.id.grid_bottom)
    GridViewInScrollView mBottomGrid;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    private List<String> mTopGridData = new ArrayList<>();
    private List<String> mBottomGridData = new ArrayList<>();
    /**
     * Index across both grids; with 4 top cells, for example, 0-3 are top cells and 4 upward are
     * bottom cells.
     */
    private int mCheckedIndex;
    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(int index, String text);
    }

    public DoubleGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The layout is merged into this view first, so the bindings below can find grid_top,
        // grid_bottom and bt_confirm.
        inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this, this);
        bt_confirm.setOnClickListener(this);
    }

    public DoubleGridView setTopGridData(List<String> topGridData) {
        mTopGridData = topGridData;
        return this;
    }

    public DoubleGridView setBottomGridData(List<String> bottomGridData) {
        mBottomGridData = bottomGridData;
        return this;
    }

    public DoubleGridView setCheckedIndex(int checkedIndex) {
        mCheckedIndex = checkedIndex;
        return this;
    }

    public DoubleGridView setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * Fills both grids; call after the setters.
     */
    public DoubleGridView build() {
        mTopGrid.setAdapter(new CellAdapter(mTopGridData, 0));
        // The bottom adapter starts counting where the top list ends, so its first cell gets index
        // mTopGridData.size(); lists set after this call are not seen by the adapters.
        mBottomGrid.setAdapter(new CellAdapter(mBottomGridData, mTopGridData.size()));
        return this;
    }

    @Override
    public void onClick(View v) {
        // Example: with 4 top cells, index 5 picks mBottomGridData.get(1); the index must lie
        // within the two lists and a listener must be set before the button is pressed.
        String text = mCheckedIndex < mTopGridData.size()
                ? mTopGridData.get(mCheckedIndex)
                : mBottomGridData.get(mCheckedIndex - mTopGridData.size());
        mOnConfirmListener.onConfirm(mCheckedIndex, text);
    }

    /**
     * The cells of one grid; offset is the index of its first cell across both grids.
     */
    private class CellAdapter extends BaseAdapter {
        private final List<String> data;
        private final int offset;

        CellAdapter(List<String> data, int offset) {
            this.data = data;
            this.offset = offset;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public String getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; its text, colours and click handler are all set
            // again below, so nothing from its previous position survives.
            TextView cell = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.filter_grid_item, parent, false));
            final int index = offset + position;
            cell.setText(data.get(position));
            boolean checked = index == mCheckedIndex;
            cell.setBackgroundResource(checked ? R.color.colorPrimaryShalow : R.color.whiteBg);
            cell.setTextColor(getResources().getColor(checked ? R.color.colorPrimary : R.color.fontDarkGray));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckedIndex = index;
                    // The other grid may hold the previous choice, so both are redrawn.
                    ((BaseAdapter) mTopGrid.getAdapter()).notifyDataSetChanged();
                    ((BaseAdapter) mBottomGrid.getAdapter()).notifyDataSetChanged();
                }
            });
            return cell;
        }
    }
}
