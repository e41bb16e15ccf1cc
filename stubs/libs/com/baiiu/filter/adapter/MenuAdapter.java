// Stand-in for baiiu DropDownMenu's MenuAdapter: what DropDownMenu asks of the app for its tabs and panels.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Bottom margin (px) of the panel of this tab. */
    int getBottomMargin(int position);

    /** The panel of this tab; parentContainer is the frame that will hold it. */
    View getView(int position, FrameLayout parentContainer);
}
