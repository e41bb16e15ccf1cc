/*
 * Supplies the views for the community card deck, one card per Community in the given list.
 * getView picks a card class by the community's entry value, "2", "3" or any other, and fills it
 * from the community and its business extension. Each card gets a click handler that records an
 * analytics event and passes the community to the listener. Item ids are the positions themselves.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jalvedor.app.Huntun.Analytics.EventID;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.Models.Community;
import com.jalvedor.app.Huntun.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SwipeDeckAdapter extends BaseAdapter {

    private static final String TAG = SwipeDeckAdapter.class.getSimpleName();

    /**
     * Held by reference; CommunityPanel passes its sorted list, so order and size follow that
     * list.
     */
    private List<Community> data;
    private Context context;
    private OnTinderInteractionListener listener;

    public SwipeDeckAdapter(List<Community> data, Context context, OnTinderInteractionListener listener) {
        this.data = data;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay tied to an item only while the list order is
        // unchanged.
        return position;
    }

    /**
     * A card is built and filled only when convertView is null; a passed-in convertView is cast to
     * the card class for this item's entry and returned as given, without refilling.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout v = null;
        final Community xiaoqu = data.get(position);

        Log.d(TAG, xiaoqu.toString());

        // Entry "2" uses CommunityCard2 with price, type, fee and year built; "3" uses
        // CommunityCard3 with opening hours and rating; any other value uses CommunityCard.
        if (xiaoqu.getEntry().equals("2")) {

            v = (CommunityCard2) convertView;
            if (null == v) {

                v = new CommunityCard2(context);
                String imgurl = xiaoqu.getBizExt().getThumbnail();

                ((CommunityCard2) v).propertyImage.setImageResource(R.drawable.noimage);
                // The placeholder is set first so a card without a thumbnail still shows it;
                // Picasso runs only for a non-null, non-empty URL, falls back to the same image on
                // error, and scales the image to the view's bounds with a center crop.
                if (imgurl != null && !imgurl.equals("")) {
                    Picasso.with(context).load(imgurl)
                            .placeholder(R.drawable.noimage)
                            .error(R.drawable.noimage)
                            .fit()
                            .centerCrop()
                            .into(((CommunityCard2) v).propertyImage);
                }

                ((CommunityCard2) v).name.setText(xiaoqu.getName());
                ((CommunityCard2) v).distance.setText("距离" + xiaoqu.getDistance() + "米");

                ((CommunityCard2) v).priceRange.setText("" + xiaoqu.getBizExt().getPrice());
                ((CommunityCard2) v).type.setText(xiaoqu.getBizExt().getPropertyType() != null ? xiaoqu.getBizExt().getPropertyType() : "-");
                ((CommunityCard2) v).fee.setText("" + xiaoqu.getBizExt().getPropertyFee());
                ((CommunityCard2) v).yearBuilt.setUnit("" + xiaoqu.getBizExt().getBuildingDate());


                // Text and color follow the room count: 4 rooms give a primary-colored prompt that
                // contains 4, 0 rooms a dark-gray message.
                if (xiaoqu.getBizExt().getRoomCount() > 0) {
                    ((CommunityCard2) v).checkRoomList.setText("查看 " + xiaoqu.getBizExt().getRoomCount() + " 可租商铺");
                    ((CommunityCard2) v).checkRoomList.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    ((CommunityCard2) v).checkRoomList.setText("暂无可租商铺");
                    ((CommunityCard2) v).checkRoomList.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }

                ((CommunityCard2) v).address.setUnit("" + xiaoqu.getAddress());
                // The handler uses the final xiaoqu captured when the card was built, so it
                // reports the community this card was filled for.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "tap shop card");
                        NXAnalytics.trackEvent(context, EventID.AR, "cardDidSelect");
                        listener.onListFragmentInteraction(xiaoqu);
                    }
                });
            }
        }else if (xiaoqu.getEntry().equals("3")) {

            v = (CommunityCard3) convertView;
            if (null == v) {

                v = new CommunityCard3(context);
                String imgurl = xiaoqu.getBizExt().getThumbnail();

                ((CommunityCard3) v).propertyImage.setImageResource(R.drawable.noimage);
                if (imgurl != null && !imgurl.equals("")) {
                    Picasso.with(context).load(imgurl)
                            .placeholder(R.drawable.noimage)
                            .error(R.drawable.noimage)
                            .fit()
                            .centerCrop()
                            .into(((CommunityCard3) v).propertyImage);
                }

                ((CommunityCard3) v).name.setText(xiaoqu.getName());
                ((CommunityCard3) v).distance.setText("距离" + xiaoqu.getDistance() + "米");

                ((CommunityCard3) v).workHour.setText(xiaoqu.getBizExt().getOpenTime() != null ? xiaoqu.getBizExt().getOpenTime() : "-");

                // A missing star rating shows as 2.5.
                if (xiaoqu.getBizExt().getStar() != null) {

                    ((CommunityCard3) v).ratingBar.setRating(xiaoqu.getBizExt().getStar().floatValue());
                } else {
                    ((CommunityCard3) v).ratingBar.setRating(2.5f);
                }

                if (xiaoqu.getBizExt().getRoomCount() > 0) {
                    ((CommunityCard3) v).checkRoomList.setText("查看" + xiaoqu.getBizExt().getRoomCount() + "家店铺");
                    ((CommunityCard3) v).checkRoomList.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    ((CommunityCard3) v).checkRoomList.setText("暂无店铺");
                    ((CommunityCard3) v).checkRoomList.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }

                ((CommunityCard3) v).address.setUnit("" + xiaoqu.getAddress());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NXAnalytics.trackEvent(context, EventID.AR, "cardDidSelect");
                        Log.d("SwipeDeckAdapter", "------ click the resturant");
                        listener.onListFragmentInteraction(xiaoqu);
                    }
                });
            }
        }
        else {
            // The default card shows room and scan counts; a null household count shows as "-".
            v = (CommunityCard) convertView;

            if (null == v) {
                v = new CommunityCard(context);
                ((CommunityCard) v).name.setText(xiaoqu.getName());
                ((CommunityCard) v).distance.setText("距离" + xiaoqu.getDistance() + "米");

                ((CommunityCard) v).roomCount.setText("" + xiaoqu.getBizExt().getRoomCount());
                ((CommunityCard) v).scanCount.setText("" + xiaoqu.getBizExt().getScanCount());

                ((CommunityCard) v).price.setText("" + xiaoqu.getBizExt().getPrice());
                ((CommunityCard) v).xiaoquScale.setText(xiaoqu.getBizExt().getHouseholdCount() != null ? "" + xiaoqu.getBizExt().getHouseholdCount() : "-");

                ((CommunityCard) v).yearBuilt.setUnit(xiaoqu.getBizExt().getBuildingDate());

                if (xiaoqu.getBizExt().getRoomCount() > 0) {
                    ((CommunityCard) v).checkRoomList.setText("查看 " + xiaoqu.getBizExt().getRoomCount() + " 可租房源");
                    ((CommunityCard) v).checkRoomList.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    ((CommunityCard) v).checkRoomList.setText("暂无可租房源");
                    ((CommunityCard) v).checkRoomList.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }

                ((CommunityCard) v).address.setUnit("" + xiaoqu.getAddress());
                // Records the same analytics event as the other two handlers before passing the
                // community on, but writes no log line.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NXAnalytics.trackEvent(context, EventID.AR, "cardDidSelect");
                        listener.onListFragmentInteraction(xiaoqu);
                    }
                });
            }
        }

        // v is never null here: each branch either casts a non-null convertView or builds a new
        // card.
        return v;
    }
}
