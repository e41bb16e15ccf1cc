/*
 * Adapts a list of Room objects to RecyclerView rows. Each row shows a thumbnail, rent, source, a
 * summary line, an address and up to four coloured tag labels. updateList swaps in the list, and
 * the activity calls it after each filter or sort. Each bind fills a recycled ViewHolder from the
 * room at its position. A tap on the row is forwarded to the OnListInteractionListener.
 */
package com.jalvedor.app.Huntun.RoomList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.Models.Room;
import com.jalvedor.app.Huntun.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Room} and makes a call to the
 * specified {@link OnListInteractionListener}.
 */
public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before the first updateList call.
     */
    private List<Room> mRoomList;
    private final OnListInteractionListener mListener;
    private Context context;

    /**
     * The activity passes itself as both arguments.
     */
    public RoomListAdapter(OnListInteractionListener listener, Context context) {

        mListener = listener;
        this.context = context;
        mRoomList = new ArrayList<>();
    }

    /**
     * Keeps the given list reference, not a copy, and redraws all rows since no finer change is
     * reported.
     */
    public void updateList(List<Room> mRoomList) {
        this.mRoomList = mRoomList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.room_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mRoomList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.item_title)
        TextView titleText;
        @BindView(R.id.item_price)
        TextView priceText;
        @BindView(R.id.item_source)
        TextView sourceText;
        @BindView(R.id.item_address)
        TextView addText;
        @BindView(R.id.item_desc)
        TextView descText;


        @BindView(R.id.keywordsContainer)
        LinearLayout ll;
        @BindView(R.id.item_container)
        LinearLayout item_container;


        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this,itemView);

        }

        /**
         * Rows are recycled, so every view in the row is set on each call, including the tag
         * container and the click listener.
         */
        public void onBind(int position) {
            final Room item = mRoomList.get(position);
            String imgurl = mRoomList.get(position).getThumbnail();

            // Reset first so a recycled row never keeps the previous room's photo, including when
            // this room has no thumbnail: its load still pending is cancelled.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.noimage);
            if(imgurl!=null && !imgurl.equals("")) {
                Picasso.with(context)
                        .load(imgurl)
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            }


            // Rent is truncated to a whole number before the per-month suffix is added.
            priceText.setText(item.getRentPrice().intValue() + "元/月");
            sourceText.setText("来源：" + item.getSource());
            // The area part is dropped when the area is 0, so the line then begins with the
            // layout.
            titleText.setText((item.getArea()!=0?(item.getArea() + "㎡  | "):"") + item.getLayout() + " | " + item.getDirection()
                    + " | " + item.getBuiltYear());
            if(item.getTitle()!=null) {
                descText.setText(item.getTitle());
                descText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so rows without a title keep the same height.
                descText.setVisibility(View.INVISIBLE);
            }
            addText.setText(item.getAreaName() + " " + item.getBizAreaName() + " " + item.getMansionName());
            // Replaced on every bind so the tap reports the room now shown, not one the recycled
            // row held before.
            item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        NXAnalytics.trackEvent(context,"ARItemList", "cellDidSelect");
                        mListener.onListFragmentInteraction(item);
                    }
                }
            });

            setKeywords(item.getTags());


        }

        /**
         * Clears the tags left by the previous room before adding the new ones, and a null tag
         * list leaves the container empty.
         */
        private void setKeywords(List<String> tagList) {
            ll.removeAllViews();
            if(tagList!=null) {
                // A one-element array, because the anonymous Action1 can only capture an
                // effectively final variable but needs a counter it can change.
                final Integer[] keywordid = {0};
                Observable.from(tagList)
                        .forEach(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                TextView txt = new TextView(context);
                                LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Margin and padding are plain pixel values while the text size is
                                // in sp. The vertical padding is 16 * 3 / 8 = 6 in integer math.
                                llparam.rightMargin = 16;
                                txt.setLayoutParams(llparam);
                                txt.setText(s);
                                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                int padding = 16;
                                txt.setPadding(padding, padding * 3 / 8, padding, padding * 3 / 8);

                                // Colours cycle by index mod 3, so tags 0 and 3 share the first
                                // colour, tag 1 uses the second and tag 2 the third.
                                switch (keywordid[0] % 3) {
                                    case 0:
                                        txt.setBackgroundResource(R.color.tag_color_1);
                                        txt.setTextColor(context.getResources().getColor(R.color.tag_color_txt_1));
                                        break;
                                    case 1:
                                        txt.setBackgroundResource(R.color.tag_color_2);
                                        txt.setTextColor(context.getResources().getColor(R.color.tag_color_txt_2));
                                        break;
                                    case 2:
                                        txt.setBackgroundResource(R.color.tag_color_3);
                                        txt.setTextColor(context.getResources().getColor(R.color.tag_color_txt_3));
                                        break;
                                    default:
                                        txt.setBackgroundColor(context.getResources().getColor(R.color.tag_color_4));
                                        txt.setTextColor(context.getResources().getColor(R.color.tag_color_txt_4));
                                }
                                // Only indexes 0 to 3 are added, so a room shows at most four
                                // tags; the counter still advances for the rest.
                                if (keywordid[0] < 4) ll.addView(txt);
                                keywordid[0]++;
                            }
                        });
            }

        }
    }
}
