// Stand-in for SwipeDeck 0.3.x: the adapter's cards stacked, the card at the selected position on top and
// the next two peeking out below it. A card swiped off (by swipeTopCardLeft/Right or by a finger drag
// past a third of the width) flies out to that side, the next card comes on top and SwipeEventCallback
// hears of it; a tap on the top card reaches the card's own click listener.
package com.daprlabs.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeDeck extends FrameLayout {
    private static final int VISIBLE_CARDS = 3;

    private Adapter adapter;
    private SwipeEventCallback eventCallback;
    /** Adapter position of the card on top. */
    private int top;
    private View topCard;

    public interface SwipeEventCallback {
        void cardSwipedLeft(int position);

        void cardSwipedRight(int position);

        void cardsDepleted();

        void cardActionDown();

        void cardActionUp();
    }

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        top = 0;
        showCards();
    }

    public void setEventCallback(SwipeEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /** Puts the card at position on top of the deck. */
    public void setSelection(int position) {
        top = position;
        showCards();
    }

    public void swipeTopCardLeft(int duration) {
        swipeTopCard(-1, duration);
    }

    public void swipeTopCardRight(int duration) {
        swipeTopCard(1, duration);
    }

    private void showCards() {
        removeAllViews();
        topCard = null;
        float spacing = 8 * getResources().getDisplayMetrics().density;
        int last = Math.min(top + VISIBLE_CARDS, adapter.getCount()) - 1;
        // The top card is added last so it is drawn over the others.
        for (int i = last; i >= top; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY((i - top) * spacing);
            addView(card);
            topCard = card;
        }
        if (topCard != null) {
            topCard.setOnTouchListener(dragListener);
        }
    }

    private void swipeTopCard(int direction, int duration) {
        if (top >= adapter.getCount()) {
            return;
        }
        final View card = topCard;
        int position = top++;
        showCards();
        // The leaving card stays over the new stack until it has flown out.
        card.setOnTouchListener(null);
        card.setClickable(false);
        addView(card);
        card.animate().translationX(direction * (getWidth() + card.getWidth())).setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(card);
                    }
                });
        if (direction < 0) {
            eventCallback.cardSwipedLeft(position);
        } else {
            eventCallback.cardSwipedRight(position);
        }
        if (top == adapter.getCount()) {
            eventCallback.cardsDepleted();
        }
    }

    private final OnTouchListener dragListener = new OnTouchListener() {
        private float downX;

        @Override
        public boolean onTouch(View card, MotionEvent event) {
            float dx = event.getRawX() - downX;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    eventCallback.cardActionDown();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    card.setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                    eventCallback.cardActionUp();
                    if (Math.abs(dx) > getWidth() / 3f) {
                        swipeTopCard(dx < 0 ? -1 : 1, 200);
                    } else {
                        card.setTranslationX(0);
                        if (Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                            card.performClick();
                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    card.setTranslationX(0);
                    return true;
            }
            return false;
        }
    };
}
