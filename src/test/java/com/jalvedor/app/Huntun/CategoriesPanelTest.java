/*
 * Tests the categories list at the bottom of the AR screen. Its position is read from its
 * RelativeLayout top margin: -100 when collapsed, and minus the display height plus 64 when
 * expanded. expand drags the list up by 150 pixels and checks the full height and an opaque nav
 * bar. Tapping a category sends one nearby-search script and collapses the panel. Headers, the
 * footer and a short drag send nothing.
 */
package com.jalvedor.app.Huntun;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 8: the nearby categories panel at the bottom of the AR main screen. */
public class CategoriesPanelTest extends ArTestBase {

    /**
     * Set by each test right after openAr, and read by top().
     */
    private RecyclerView list;

    private int top() {
        return ((RelativeLayout.LayoutParams) list.getLayoutParams()).topMargin;
    }

    private void expand() {
        // A 150-pixel upward drag expands the panel. For example, a display 800 pixels high gives
        // a top margin of -736.
        drag(list, -150);
        assertEquals(-(ar.getResources().getDisplayMetrics().heightPixels - 64), top());
        assertEquals(1f, ar.findViewById(R.id.ar_nav_bar).getAlpha(), 0f);
    }

    @Test
    public void aTapOnACategorySearchesItAndCollapses() {
        openAr();
        list = ar.findViewById(R.id.ar_recycler_view);
        assertEquals(-100, top());
        // the back button collapses the panel even before the list was ever touched
        ar.findViewById(R.id.ar_nav_back).performClick();
        assertEquals(-100, top());
        expand();

        int before = scriptCount();
        tap(withText(list, "火锅"));
        // Exactly one script is sent, naming the tapped category. The panel then collapses and the
        // nav bar fades out.
        assertEquals(Collections.singletonList("Huntun.AMap_searchNearBy('火锅');"), scripts(before));
        assertEquals(-100, top());
        assertEquals(0f, ar.findViewById(R.id.ar_nav_bar).getAlpha(), 0f);
    }

    @Test
    public void headersAndFooterSendNothingAndOnlyALongDragExpands() {
        openAr();
        list = ar.findViewById(R.id.ar_recycler_view);
        // A 60-pixel upward drag is too short, so the panel stays collapsed.
        drag(list, -60);
        assertEquals(-100, top());
        expand();

        int before = scriptCount();
        View header = list.findViewById(R.id.around_header_title);
        assertEquals("美食", ((TextView) header).getText().toString());
        tap(header);
        // Two 300-pixel upward drags scroll the expanded list to its end, so the footer is laid
        // out as the last child.
        drag(list, -300);
        drag(list, -300);
        View footer = list.getChildAt(list.getChildCount() - 1);
        // Confirms that the last child is the adapter's final item, the footer.
        assertEquals(list.getAdapter().getItemCount() - 1, list.getChildAdapterPosition(footer));
        tap(footer);
        // Neither the header tap nor the footer tap sent any script to the world.
        assertEquals(Collections.emptyList(), scripts(before));
        assertNotNull(withText(list, "汽车站"));
    }
}
