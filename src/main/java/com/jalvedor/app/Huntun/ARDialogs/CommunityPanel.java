/*
 * Shows the communities found by one AR scan as a swipeable card deck, with previous and next
 * buttons and a button that opens the list of everything found. setData resets the panel, sums the
 * room counts, sorts the list and hands it to a SwipeDeckAdapter. Swipes and button taps move
 * curPosition and report the card now in front to the owning ARCamActivity through
 * selectCommunity. A tap on a card comes back through onListFragmentInteraction, which opens a
 * list for that one community.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daprlabs.cardstack.SwipeDeck;
import com.jalvedor.app.Huntun.ARCamActivity;
import com.jalvedor.app.Huntun.Models.Community;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CommunityPanel extends LinearLayout implements OnTinderInteractionListener {
    private static final String TAG = CommunityPanel.class.getSimpleName();
    @BindView(R.id.swipe_deck)
    SwipeDeck cardStack;
    @BindView(R.id.btn_prev)
    ImageButton btnPrev;
    @BindView(R.id.btn_next)
    ImageButton btnNext;
    @BindView(R.id.scan_title)
    TextView scanTitle;
    @BindView(R.id.check_all_room)
    Button checkAllRoom;


    /**
     * Scanned communities in sorted order, set by setData; positions reported by the deck index
     * straight into it, as does curPosition.
     */
    List<Community> xiaoqulist;

    /**
     * Reference ids of every community from the last setData, in the order of the input array
     * because they are collected before the sort; the check-all button passes them all to the list
     * it opens.
     */
    List<String> xiaoquids = new ArrayList<>();

    ARCamActivity context;

    /**
     * Index of the card now in front; it reaches the list size once the last card is swiped away,
     * which is why readers compare it with the size before using it.
     */
    int curPosition = 0;
    /**
     * Sum of the room counts of all scanned communities, shown on the check-all button and in the
     * title of the list it opens.
     */
    int roomCount = 0;
    /**
     * Set from the first community of each setData call, which clears it first.
     */
    String currEntryType = "";

    public CommunityPanel(ARCamActivity context) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.community_panel, this);
        ButterKnife.bind(view);


        cardStack.setHardwareAccelerationEnabled(true);


        btnPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-decrement steps back one card and setSelection brings that card to the top
                // of the deck, e.g. from 2 to 1.
                cardStack.setSelection(--curPosition);
                if (curPosition < xiaoqulist.size()) {
                    context.selectCommunity(xiaoqulist.get(curPosition));
                }

                if (curPosition == 0) {
                    btnPrev.setVisibility(INVISIBLE);
                } else {
                    btnPrev.setVisibility(VISIBLE);
                }
                // Going back always leaves a later card still to come, so next is shown again and
                // the check-all button hidden.
                btnNext.setVisibility(VISIBLE);
                checkAllRoom.setVisibility(INVISIBLE);
            }
        });


        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Even positions leave to the right and odd ones to the left; both directions end
                // in gotoNext through the event callback, which advances curPosition, so this
                // handler changes no panel state itself.
                if (curPosition % 2 == 0) {
                    cardStack.swipeTopCardRight(300);
                } else {
                    cardStack.swipeTopCardLeft(300);
                }


            }
        });

        // Start state: first card in front, no way back, and check-all hidden until the last card
        // has been passed.
        btnPrev.setVisibility(INVISIBLE);
        btnNext.setVisibility(VISIBLE);
        checkAllRoom.setVisibility(INVISIBLE);


        checkAllRoom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list opened depends on the entry of the first community: "2" opens the shop
                // list, "3" the restaurant list, anything else the room list, each titled with
                // roomCount.
                if (currEntryType.equals("2")) {
                    Util.openShopListForCommunityIds(getContext(), xiaoquids, "扫到的" + roomCount + "个商铺");
                } else if (currEntryType.equals("3")) {
                    Util.openResturantListForCommunityIds(getContext(), xiaoquids, "扫到的" + roomCount + "家饭店");
                } else {
                    Util.openRoomListForCommunityIds(getContext(), xiaoquids, "扫到的" + roomCount + "个房源");
                }
            }
        });
    }


    public void setData(Community[] data) {
        xiaoquids.clear();
        // A new scan starts again at its first card, with the start state of the buttons.
        curPosition = 0;
        currEntryType = "";
        btnPrev.setVisibility(INVISIBLE);
        btnNext.setVisibility(VISIBLE);
        checkAllRoom.setVisibility(INVISIBLE);

        // Arrays.asList gives a fixed-size view backed by data, so the later sort also reorders
        // the caller's array.
        xiaoqulist = Arrays.asList(data);
        scanTitle.setText("扫到" + xiaoqulist.size() + "个小区：");
        roomCount = 0;
        // Example: two communities with entry "1" and room counts 3 and 0 give roomCount 3 and
        // currEntryType "1".
        for (Community c : xiaoqulist) {

            if (currEntryType.isEmpty()) {
                currEntryType = c.getEntry();
            }

            xiaoquids.add(c.getRefId());
            roomCount += c.getBizExt().getRoomCount();
        }

        // Uses Community's natural order and runs after xiaoquids was filled, so the deck shows
        // sorted cards while xiaoquids keeps input order.
        Collections.sort(xiaoqulist);

        // With no rooms at all the button is disabled and grayed, though it still stays invisible
        // until the last card is passed.
        if (roomCount > 0) {
            checkAllRoom.setEnabled(true);
            checkAllRoom.setBackground(getResources().getDrawable(R.drawable.button_rounded_solid));
            if (currEntryType.equals("2")) {
                checkAllRoom.setText("查看扫到的" + roomCount + "个商铺");
            } else if (currEntryType.equals("3")) {
                checkAllRoom.setText("查看扫到的" + roomCount + "家饭店");
            } else {
                checkAllRoom.setText("查看扫到的" + roomCount + "个房源");
            }
        } else {
            checkAllRoom.setEnabled(false);
            checkAllRoom.setBackground(getResources().getDrawable(R.drawable.button_rounded_solid_gray));
            checkAllRoom.setText("本次未扫到房源");
        }

        // A new adapter on each call, reading the sorted list, with this panel as the card tap
        // listener.
        SwipeDeckAdapter adapter = new SwipeDeckAdapter(xiaoqulist, getContext(), this);

        //bind the data source to the SwipeDeck
        cardStack.setAdapter(adapter);

        // Left and right swipes are handled alike; the other callbacks only log.
        cardStack.setEventCallback(new SwipeDeck.SwipeEventCallback() {
            @Override
            public void cardSwipedLeft(int position) {
                Log.i("CommunityPanel", "card was swiped left, position in adapter: " + position);
                gotoNext(position);

            }

            @Override
            public void cardSwipedRight(int position) {
                Log.i("CommunityPanel", "card was swiped right, position in adapter: " + position);

                gotoNext(position);
            }

            @Override
            public void cardsDepleted() {
                Log.i("CommunityPanel", "no more cards");
            }

            @Override
            public void cardActionDown() {
                Log.i("CommunityPanel", "cardActionDown");

            }

            @Override
            public void cardActionUp() {
                Log.i("CommunityPanel", "cardActionUp");

            }
        });


        // The first sorted card is reported at once because no swipe has happened yet; an empty
        // scan reports nothing.
        if (xiaoqulist.size() > 0) {
            context.selectCommunity(xiaoqulist.get(0));
        }
    }


    /**
     * Takes the adapter position of the card just swiped away; e.g. with 3 cards, gotoNext(2)
     * hides next, shows check-all and sets curPosition to 3, which is past the list, so nothing is
     * selected.
     */
    private void gotoNext(int position) {
        if (position == xiaoqulist.size() - 1) {
            btnNext.setVisibility(INVISIBLE);
            checkAllRoom.setVisibility(VISIBLE);
        } else {
            btnNext.setVisibility(VISIBLE);
        }

        btnPrev.setVisibility(VISIBLE);
        curPosition = position + 1;
        if (curPosition < xiaoqulist.size()) {
            context.selectCommunity(xiaoqulist.get(curPosition));
        }
    }

    /**
     * The entry and room count come from the tapped item, while the id and name come from the card
     * at curPosition; with zero rooms a short toast at the top of the screen appears instead of a
     * list.
     */
    @Override
    public void onListFragmentInteraction(Community item) {

        Log.d(TAG, item.getEntry());

        // A one-element list, so the opened list covers only this community.
        List<String> ids = new ArrayList<>();
        ids.add(xiaoqulist.get(curPosition).getRefId());
        if (item.getEntry().equals("2")) {

            if (item.getBizExt().getRoomCount() == 0) {
                Toast toast = Toast.makeText(getContext(), R.string.no_room, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            } else {
                Util.openShopListForCommunityIds(getContext(), ids, xiaoqulist.get(curPosition).getName());
            }
        } else if (item.getEntry().equals("3")) {

            if (item.getBizExt().getRoomCount() == 0) {
                Toast toast = Toast.makeText(getContext(), R.string.no_room, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            } else {
                Util.openResturantListForCommunityIds(getContext(), ids, xiaoqulist.get(curPosition).getName());
            }
        }

        else {


            if (item.getBizExt().getRoomCount() == 0) {
                Toast toast = Toast.makeText(getContext(), R.string.no_room, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            } else {
                Util.openRoomListForCommunityIds(getContext(), ids, xiaoqulist.get(curPosition).getName());
            }
        }
    }

}
