// Stand-in for baiiu DropDownMenu: a row of tabs, one per MenuAdapter title; a tap on a tab opens that
// tab's panel (the adapter's view) below the tabs over a dimmed frame, a second tap or a tap on the dim
// closes it. Views inside the menu in the layout become the content under the panels. Built in code.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

public class DropDownMenu extends LinearLayout {
    private static final String ARROW = " ▾";
    private static final int TAB_COLOR = Color.rgb(102, 102, 102);
    private static final int TAB_OPEN_COLOR = Color.rgb(245, 97, 97);

    private final LinearLayout tabs;
    private final FrameLayout body;
    private final FrameLayout panels;
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        tabs.setBackgroundColor(Color.WHITE);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        body = new FrameLayout(context);
        panels = new FrameLayout(context);
        panels.setBackgroundColor(Color.argb(136, 0, 0, 0));
        panels.setVisibility(GONE);
        panels.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        body.addView(panels, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout move under the panels and the content area takes the remaining height.
        if (getChildCount() > 2) {
            while (getChildCount() > 2) {
                View child = getChildAt(2);
                removeViewAt(2);
                body.addView(child, body.getChildCount() - 1);
            }
            body.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        tabs.removeAllViews();
        panels.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i) + ARROW);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(TAB_COLOR);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openPosition == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            tabs.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            View panel = adapter.getView(i, panels);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            panel.setVisibility(GONE);
            panels.addView(panel, lp);
        }
    }

    /**
     * The panel and the dim frame appear and vanish at once, here and in close(); the library's
     * menu animates them in and out.
     */
    private void open(int position) {
        for (int i = 0; i < panels.getChildCount(); i++) {
            panels.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? TAB_OPEN_COLOR : TAB_COLOR);
        }
        panels.setVisibility(VISIBLE);
        openPosition = position;
    }

    public void close() {
        panels.setVisibility(GONE);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(TAB_COLOR);
        }
        openPosition = -1;
    }

    /** Shows text as the title of the tab at position (the chosen filter). */
    public void setPositionIndicatorText(int position, String text) {
        ((TextView) tabs.getChildAt(position)).setText(text + ARROW);
    }
}
