/*
 * Tests the in-app web screen. openPage starts settings, taps a row through SettingsTest.tapRow,
 * and launches the web screen with the intent that tap produced. The first test checks the loaded
 * address, the loading indicator, sharing to WeChat and to the system chooser, and the back
 * button. The second covers back navigation within the page, links that stay in the WebView, and
 * an address that isn't a web address, which closes the screen.
 */
package com.jalvedor.app.Huntun;

import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalvedor.app.Huntun.Mypage.MySettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static com.jalvedor.app.Huntun.MypageTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: the web page, opened from the settings rows. */
public class WebPageTest extends AppTest {

    static OtherWebviewActivity openPage(int row) {
        MySettingsActivity settings = launch(MySettingsActivity.class);
        // launch doesn't follow startActivity by itself, so the intent from the tapped row is
        // passed to it here.
        return (OtherWebviewActivity) launch(OtherWebviewActivity.class, SettingsTest.tapRow(settings, row));
    }

    @Test
    public void loadsThePageSharesTheListAndGoesBack() throws Exception {
        installWeChat();
        // Row 4 loads the contact page.
        OtherWebviewActivity page = openPage(4);
        assertNull(page.getSupportActionBar());
        WebView webView = page.findViewById(R.id.other_webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://docs.app.example/m/contact", web.getLastLoadedUrl());
        // The loading view stays visible until onPageFinished reaches the screen's WebViewClient,
        // and then it becomes INVISIBLE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading).getVisibility());
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.loading).getVisibility());

        page.findViewById(R.id.other_share_button).performClick();
        // choose picks an entry from the share sheet that the share button opened.
        choose(R.id.wxchat);
        SendMessageToWX.Req req = sentToWeChat();
        // Scene 0 is the WeChat SDK's WXSceneSession, a chat, rather than moments or favourites.
        assertEquals(0, req.scene);
        // The shared link is the list page, not the contact page being shown.
        assertEquals("https://share.example/m/zj/list", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(page.getString(R.string.share_title_list), req.message.title);
        page.findViewById(R.id.other_share_button).performClick();
        choose(R.id.share_more);
        // share_more starts a chooser, and the send intent inside it ends its text with the list
        // address and a newline.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share.example/m/zj/list\n"));

        page.findViewById(R.id.other_back_button).performClick();
        assertTrue(page.isFinishing());
        // The back button finishes the screen with the exit_right_out animation and starts no
        // other screen.
        assertEquals(R.anim.exit_right_out, shadowOf(page).getPendingTransitionExitAnimationResourceId());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void backInThePageLinksInsideAndNoWebAddress() {
        OtherWebviewActivity page = openPage(0);
        WebView webView = page.findViewById(R.id.other_webView);
        ShadowWebView web = shadowOf(webView);
        // A link is handled by loading it in the same WebView, so true comes back and it becomes
        // the last loaded address.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://docs.app.example/m/more"));
        assertEquals("https://docs.app.example/m/more", web.getLastLoadedUrl());
        // With a history to go back to, pressing back calls goBack once and leaves the screen
        // open.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        // An address with a non-web scheme makes the screen finish as soon as it is created.
        OtherWebviewActivity other = launch(OtherWebviewActivity.class,
                new Intent(page, OtherWebviewActivity.class).putExtra("url", "jiaozi://room/R101"));
        assertTrue(other.isFinishing());
    }
}
