/*
 * Feeds shop rows to a RecyclerView. The activity passes each new list through updateList, which
 * redraws everything. The inner ViewHolder binds its row views in its constructor, and onBind
 * fills them from the shop at that position: thumbnail, title, address, area, floor and monthly
 * rent. A click on a row reports the shop to the OnListInteractionListener.
 */
package com.jalvedor.app.Huntun.ShopList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.Models.ARItem;
import com.jalvedor.app.Huntun.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until the first updateList call.
     */
    private List<ARItem> mShopList;
    private final OnListInteractionListener mListener;
    private Context context;
    public ShopListAdapter(OnListInteractionListener listener, Context context) {
        mListener = listener;
        this.context = context;
        mShopList = new ArrayList<>();
    }

    /**
     * The caller's list is kept as is, not copied, so the activity's filtered or sorted list
     * becomes this adapter's data.
     */
    public void updateList(List<ARItem> itemList) {
        mShopList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.onBind(position);

    }

    @Override
    public int getItemCount() {
        // Reads whichever list updateList stored last.
        return mShopList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_container)
        LinearLayout item_container;
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.item_title)
        TextView titleText;
        @BindView(R.id.item_address)
        TextView addressText;
        @BindView(R.id.item_area)
        TextView areaText;
        @BindView(R.id.item_floor)
        TextView floorText;
        @BindView(R.id.item_price)
        TextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the outer adapter's current list, so a position is valid only for the list set by
         * the last updateList call.
         */
        public void onBind(int position) {
            final ARItem item = mShopList.get(position);
            final String imgurl = item.getThumbnail();
            // Reset before loading, so a recycled row never keeps the previous shop's picture when
            // the URL is null or empty: its load still pending is cancelled.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.noimage);
            // A null or empty URL skips loading and leaves the placeholder set above.
            if (!(imgurl == null || imgurl.equals(""))) {
                Picasso.with(context)
                        .load(imgurl)
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            }
            titleText.setText(item.getTitle());
            addressText.setText("地址：" + item.getBizExt().getAddress());
            areaText.setText("面积：" + item.getBizExt().getArea() + "平米");
            floorText.setText("楼层：" + item.getBizExt().getFloor());
            // Rent is shown as a whole number; intValue drops any fraction.
            priceText.setText(item.getBizExt().getRentPrice().intValue() + "元/月");

            // A new listener is attached on every bind, so a recycled row reports the shop it
            // shows now.
            item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing when no listener was given; otherwise the click is tracked
                    // before the listener runs.
                    if (null != mListener) {
                        // Notify the listener that an item has been selected.
                        NXAnalytics.trackEvent(context, "ShopList", "cellDidSelect");
                        mListener.onListFragmentInteraction(item);
                    }
                }
            });
        }


    }
}
