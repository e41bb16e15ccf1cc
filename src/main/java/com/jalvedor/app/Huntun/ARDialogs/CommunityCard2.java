/*
 * Inflates a property card with an image, price range, type, fee, year, address, name, distance
 * and button text. The constructor's ButterKnife.bind call fills each field through
 * CommunityCard2_ViewBinding.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

public class CommunityCard2 extends LinearLayout {
    public CommunityCard2(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(inflater.inflate(R.layout.community_card2, this));
    }


    /**
     * Several ids, such as header_year_built and header_address, repeat those in the other cards'
     * layouts. Each lookup only searches this card's own inflated views.
     */
    @BindView(R.id.property_image)
    ImageView propertyImage;

    @BindView(R.id.header_rental_shop_price_range)
    LabelText priceRange;

    @BindView(R.id.header_rental_shop_type)
    LabelText type;

    @BindView(R.id.header_rental_shop_fee)
    LabelText fee;

    @BindView(R.id.header_year_built)
    LabelText yearBuilt;

    @BindView(R.id.header_address)
    LabelText address;

    @BindView(R.id.header_name)
    TextView name;

    @BindView(R.id.header_distance)
    TextView distance;

    @BindView(R.id.btnCheckRoomList)
    TextView checkRoomList;
}
