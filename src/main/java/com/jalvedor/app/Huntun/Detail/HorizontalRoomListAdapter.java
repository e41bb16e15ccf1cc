/*
 * Shows the compared rooms as a horizontal strip of cards. getItemViewType marks position 0 and
 * position mRoomList.size() as blank padding views and every other position as a card.
 * setSelecteditem and updateList rebind the whole strip, so the highlight and the contents are
 * redrawn together. A tap reports the card's position to the context, which must implement
 * OnHorizontalListInteractionListener.
 */
package com.jalvedor.app.Huntun.Detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Models.RadarRoom;
import com.jalvedor.app.Huntun.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the compared rooms. Position 0 and the last position are blank views of the
 * given padding, so the first and last cards can scroll to the centre. Card position p shows
 * room p of the list, which is also the index DetailActivity plots and opens; room 0 lies under
 * the leading blank. A tap on a card calls onListFragmentInteraction of the context.
 */
public class HorizontalRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two types let onCreateViewHolder build either a blank spacer or a card.
     */
    private static final int VIEW_TYPE_PADDING = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    private final Context context;
    private final OnHorizontalListInteractionListener mListener;
    private final int padding;
    private List<RadarRoom> mRoomList;
    /**
     * -1 matches no position, so no card is highlighted.
     */
    private int selectedItem = -1;

    public HorizontalRoomListAdapter(Context context, int padding) {
        this.context = context;
        // The cast runs at construction, so a context that does not implement the listener fails
        // here with ClassCastException.
        this.mListener = (OnHorizontalListInteractionListener) context;
        this.padding = padding;
        mRoomList = new ArrayList<>();
    }

    public void updateList(List<RadarRoom> roomList) {
        // The list is held as passed, not copied.
        this.mRoomList = roomList;
        notifyDataSetChanged();
    }

    public void setSelecteditem(int selectedItem) {
        this.selectedItem = selectedItem;
        // Every row is rebound so that the old highlight is cleared along with the new one being
        // drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 rooms the count is 4: positions 0 and 3 are padding, and positions 1 and 2 show
        // rooms 1 and 2. With an empty list, position 0 is the only row and it is padding.
        return position == 0 || position == mRoomList.size() ? VIEW_TYPE_PADDING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mRoomList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PADDING) {
            View view = new View(context);
            // The spacer is padding pixels wide and as tall as the strip.
            view.setLayoutParams(new RecyclerView.LayoutParams(padding, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PaddingViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_radar_room, parent, false);
        // DetailActivity steps the cards by 1.08 times the card width; the rest is margin.
        view.getLayoutParams().width = (int) (context.getResources().getDimension(R.dimen.item_radar_room_width) * 1.08);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Padding holders have nothing to bind.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).onBind(position);
        }
    }

    static class PaddingViewHolder extends RecyclerView.ViewHolder {
        PaddingViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout card;
        ImageView imageView;
        TextView nameText;
        TextView infoText;
        TextView priceText;

        ViewHolder(View itemView) {
            super(itemView);
            card = (LinearLayout) itemView.findViewById(R.id.radar_room_card);
            imageView = (ImageView) itemView.findViewById(R.id.radar_room_image);
            nameText = (TextView) itemView.findViewById(R.id.radar_room_name);
            infoText = (TextView) itemView.findViewById(R.id.radar_room_info);
            priceText = (TextView) itemView.findViewById(R.id.radar_room_price);
        }

        void onBind(final int position) {
            // The adapter position is used directly as the list index.
            RadarRoom room = mRoomList.get(position);
            // Holders are recycled, so the placeholder is set first. Without it, a card whose room
            // has no thumbnail would keep the previous room's picture.
            imageView.setImageResource(R.drawable.noimage);
            // A null or empty thumbnail leaves the placeholder in place.
            if (room.getThumbnail() != null && !room.getThumbnail().equals("")) {
                Picasso.with(context)
                        .load(room.getThumbnail())
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            }
            nameText.setText(room.getName());
            infoText.setText(room.getLayout() + " | " + room.getArea());
            priceText.setText(room.getRentPrice());
            // The highlight is chosen on each bind from selectedItem.
            card.setBackgroundResource(position == selectedItem ? R.color.colorPrimaryShalow : R.color.whiteBg);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the card is bound. Every change rebinds through
                    // notifyDataSetChanged, so it stays current.
                    mListener.onListFragmentInteraction(position);
                }
            });
        }
    }
}
