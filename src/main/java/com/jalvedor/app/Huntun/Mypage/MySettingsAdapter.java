/*
 * Adapts a list of MySettingData rows to a ListView, each row showing a left title and an optional
 * right title. The rows are not held in ArrayAdapter's own storage: getCount and getItem read the
 * dataList field set by setDataList, so it must be set before the list asks for items. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.jalvedor.app.Huntun.Mypage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalvedor.app.Huntun.R;

import java.util.ArrayList;

public class MySettingsAdapter extends ArrayAdapter<MySettingData> {
    private PackageManager packageManager;
    private LayoutInflater mInflater;
    public void setDataList(ArrayList<MySettingData> dataList) {
        this.dataList = dataList;
    }

    ArrayList<MySettingData> dataList;

    public MySettingsAdapter(final Context context) {
        // Resource 0 and no list are passed, since getView inflates its own layout and rows come
        // from dataList.
        super(context, 0);
        mInflater = LayoutInflater.from(context);
        packageManager = context.getPackageManager();
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setDataList has not been called first.
        return this.dataList.size();
    }

    @Override
    @Nullable
    public MySettingData getItem(final int position) {
        return dataList.get(position);
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        final ViewHolder holder;
        final View view;
        // A row is inflated only when there is no recycled view; attachToRoot false leaves adding
        // it to the ListView.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.mp_settings_item, parent, false);
            holder = new ViewHolder();
            holder.leftText = (TextView) view.findViewById(R.id.left_title);
            holder.rightText = (TextView) view.findViewById(R.id.right_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final MySettingData data = getItem(position);
        holder.leftText.setText(data.getLeftTitle());

        // getRightTitle must not return null. An empty value clears the right-hand text, which a
        // recycled row may still hold.
        if (!data.getRightTitle().isEmpty()) {
            holder.rightText.setText(data.getRightTitle());
        } else {
            holder.rightText.setText("");
        }
        return view;
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the two text views found when the
     * row was inflated.
     */
    private static class ViewHolder {
        public TextView leftText;
        public TextView rightText;
    }

}
