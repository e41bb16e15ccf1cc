/*
 * Supplies a RecyclerView with MenuPic rows, each inflated from menu_item and showing a name plus
 * a cover picture loaded through Picasso. The adapter keeps the caller's list itself rather than a
 * copy. getItemCount and every bind read that list live, so it must not be null, and changes to it
 * show up only when the RecyclerView is notified.
 */
package com.jalvedor.app.Huntun.Detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Models.POI.MenuPic;
import com.jalvedor.app.Huntun.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuHorizontalSliderAdapter extends RecyclerView.Adapter<MenuHorizontalSliderAdapter.ViewHolder> {

    public final List<MenuPic> mValues;
    private Context mContext;

    public MenuHorizontalSliderAdapter(List<MenuPic> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // gives the row layout params suited to that parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so mItem is reassigned on every bind to track the item the row
        // currently shows.
        holder.mItem = mValues.get(position);
        holder.menuTitle.setText(mValues.get(position).getName());
        // Logs at error level, with the item's name as the tag. String.valueOf turns a missing
        // cover into the text "null" instead of throwing.
        Log.e(mValues.get(position).getName(), String.valueOf(mValues.get(position).getPicCover()));
        // With no cover URL no load is started: a pending one for the row's earlier item is
        // cancelled and the placeholder shown. The same placeholder serves while loading and on
        // failure. fit() waits until the image view is measured.
        if (mValues.get(position).getPicCover() != null) {
            Picasso.with(mContext).load(mValues.get(position).getPicCover()).placeholder(R.drawable.noimage).error(R.drawable.noimage).fit().centerCrop().into(holder.menuImage);
        } else {
            Picasso.with(mContext).cancelRequest(holder.menuImage);
            holder.menuImage.setImageResource(R.drawable.noimage);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its itemView
     * field hides the base class's itemView: here it means the inner LinearLayout, not the row's
     * root view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView menuTitle;
        public final ImageView menuImage;
        public final LinearLayout itemView;
        public MenuPic mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // These casts throw ClassCastException if menu_item uses other view classes for these
            // ids. A missing id leaves the field null instead.
            itemView = (LinearLayout) view.findViewById(R.id.itemView);
            menuTitle = (TextView) view.findViewById(R.id.menu_title);
            menuImage = (ImageView) view.findViewById(R.id.menu_pic);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

}
