/*
 * Inflates a card with an image, rating bar, working hours, address, name, distance and button
 * text. It fills those fields by passing the inflated card to ButterKnife.bind, which runs
 * CommunityCard3_ViewBinding.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

public class CommunityCard3 extends LinearLayout {
    public CommunityCard3(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(inflater.inflate(R.layout.community_card3, this));
    }

    @BindView(R.id.property_image)
    ImageView propertyImage;

    /**
     * Only the view is bound here and no rating value is set, so whoever shows the card must fill
     * it.
     */
    @BindView(R.id.header_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.header_work_hour)
    LabelText workHour;

    @BindView(R.id.header_address)
    LabelText address;

    @BindView(R.id.header_name)
    TextView name;

    @BindView(R.id.header_distance)
    TextView distance;

    @BindView(R.id.btnCheckRoomList)
    TextView checkRoomList;

}
