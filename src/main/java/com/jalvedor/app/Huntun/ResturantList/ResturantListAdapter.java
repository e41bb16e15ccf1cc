/*
 * Turns a list of restaurants into rows. Each ViewHolder shows the thumbnail, title, star rating,
 * address and a styled average price, and opens POIDetailActivity with the restaurant's poiid when
 * tapped. The adapter holds the caller's list by reference and reads it on every bind, while
 * updateList swaps in a new list and redraws every row.
 */
package com.jalvedor.app.Huntun.ResturantList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.Detail.POIDetailActivity;
import com.jalvedor.app.Huntun.Models.ResturantBean;
import com.jalvedor.app.Huntun.Models.ResturantBiz;
import com.jalvedor.app.Huntun.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ResturantListAdapter extends RecyclerView.Adapter<ResturantListAdapter.ViewHolder> {

    private List<ResturantBean> mRestList;
    private Context context;

    public ResturantListAdapter(List<ResturantBean> mRestList, Context context) {
        this.mRestList = mRestList;
        this.context = context;
    }

    /**
     * Redraws all rows, since the whole list may have been reordered.
     */
    public void updateList(List<ResturantBean> mRestList) {
        this.mRestList = mRestList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.resturant_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResturantListAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mRestList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rest_item_container)
        LinearLayout item_container;
        @BindView(R.id.rest_image)
        ImageView imageView;
        @BindView(R.id.rest_name)
        TextView nameText;
        @BindView(R.id.rest_rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.rest_address)
        TextView addressText;
        @BindView(R.id.rest_price)
        TextView priceText;


        /**
         * Binding once per holder means recycled rows reuse their looked-up views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the item from mRestList at bind time, so the row reflects the list last passed to
         * updateList.
         */
        public void onBind(int position) {
            ResturantBean item = mRestList.get(position);
            String imgurl = item.getThumbnail();
            // Reset first because holders are recycled. Without it, an empty or missing thumbnail
            // would leave the previous row's image, or let its load still pending arrive later.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.noimage);
            if (imgurl != null && !imgurl.equals("")) {
                Picasso.with(context)
                        .load(imgurl)
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            }

            nameText.setText(item.getTitle());
            final ResturantBiz biz = item.getBiz_ext();
            Log.d("biz.getStar() ", String.valueOf(biz.getStar()));
            // A null or zero star shows as 2.5 instead of an empty bar.
            if (biz.getStar() != null && biz.getStar() != 0) {
                ratingBar.setRating(biz.getStar());
            } else {
                ratingBar.setRating(2.5f);

            }
            addressText.setText(biz.getAddress());
            if (biz.getAvg_price() == null)
                priceText.setText("-");
            else {
                // Bold and 1.5x size cover only the number and 元: they start after the
                // two-character prefix 人均 and run for priceStr's length. For an average price of
                // 35, tempStr is 人均35元/位 and priceStr 35元 has length 3, so the spans cover indices
                // 2 up to 5.
                String tempStr = "人均" + biz.getAvg_price() + "元/位";
                String priceStr = biz.getAvg_price() + "元";
                SpannableString spannableString = new SpannableString(tempStr);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
                StyleSpan styleSpan_B = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan_B, 2, priceStr.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(relativeSizeSpan, 2, priceStr.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                priceText.setText(spannableString);
            }
            // The listener is reset on every bind and captures this row's biz, so a recycled
            // holder opens the restaurant it currently shows.
            item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, POIDetailActivity.class);
                    intent.putExtra("id", biz.getPoiid());
                    context.startActivity(intent);
                }
            });
        }
    }
}
