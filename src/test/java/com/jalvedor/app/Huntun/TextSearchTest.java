/*
 * Tests the AR screen's text search panel. A world message opens the panel, and search types into
 * the SearchView's text field and fires the search action. The test then compares the scripts sent
 * since a recorded count.
 */
package com.jalvedor.app.Huntun;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** Job 10: the text search panel of the AR main screen. */
public class TextSearchTest extends ArTestBase {

    private void search(String query) {
        // search_src_text is the platform's id for a SearchView's inner EditText, so it is looked
        // up in the "android" package rather than in the app's R.
        EditText box = panels().findViewById(ar.getResources().getIdentifier("search_src_text", "id", "android"));
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(0);
    }

    @Test
    public void aQueryIsSearchedAndThePanelLeavesWhenTheWorldAnswers() {
        openAr();
        world("{\"action\":\"showTextSearch\"}");
        assertEquals(1, panels().getChildCount());

        int before = scriptCount();
        search("面馆");
        // One search sends two scripts in this order, but the panel stays until the world answers
        // with dismissTextSearch.
        assertEquals(Arrays.asList("Huntun.AMap_searchNearBy('面馆');", "Utils.dismissTextSearch();"), scripts(before));
        assertEquals(1, panels().getChildCount());
        world("{\"action\":\"dismissTextSearch\"}");
        assertEquals(0, panels().getChildCount());
    }

    @Test
    public void aQuoteArrivesEscapedAndAnOutsideTapOnlyDismisses() {
        openAr();
        world("{\"action\":\"showTextSearch\"}");
        int before = scriptCount();
        search("老王's\\面");
        // A quote becomes \' and a backslash becomes \\, so 老王's\面 arrives as '老王\'s\\面' and
        // remains a valid single-quoted script string.
        assertEquals("Huntun.AMap_searchNearBy('老王\\'s\\\\面');", scripts(before).get(0));

        before = scriptCount();
        // A tap outside the panel sends only the dismiss script and no search.
        tap(panels().findViewById(R.id.space_out_side));
        assertEquals(Collections.singletonList("Utils.dismissTextSearch();"), scripts(before));
    }
}
