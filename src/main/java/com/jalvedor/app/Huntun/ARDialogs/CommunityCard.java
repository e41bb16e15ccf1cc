/*
 * Inflates a community info card into itself and binds its labels through ButterKnife, which finds
 * CommunityCard_ViewBinding by class name and fills the annotated fields. The fields must not be
 * private, because that binding class assigns them directly.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.CustomViews.LabelText;
import com.jalvedor.app.Huntun.R;

public class CommunityCard extends LinearLayout {
    public CommunityCard(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating into this returns this, so the card is both the target and the source of the
        // bind.
        ButterKnife.bind(inflater.inflate(R.layout.community_card, this));
    }

    @BindView(R.id.header_room_count)
    LabelText roomCount;

    @BindView(R.id.header_scan_count)
    LabelText scanCount;

    @BindView(R.id.header_year_built)
    LabelText yearBuilt;


    @BindView(R.id.header_xiaoqu_scale)
    LabelText xiaoquScale;

    @BindView(R.id.header_xiaoqu_price)
    LabelText price;

    @BindView(R.id.header_address)
    LabelText address;

    @BindView(R.id.header_name)
    TextView name;

    @BindView(R.id.header_distance)
    TextView distance;

    @BindView(R.id.btnCheckRoomList)
    TextView checkRoomList;

}
