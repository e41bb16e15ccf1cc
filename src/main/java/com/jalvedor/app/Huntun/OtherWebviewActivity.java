/*
 * Shows one http or https page, passed in the intent's url extra, inside a WebView with a back
 * button and a share menu. Links open in the same WebView, and both the on-screen back button and
 * the hardware back key step through its history before backAction leaves the screen. When the
 * fromSplash extra is set, leaving opens the login screen. The share menu sends a fixed list page
 * to WeChat chat or friends, or as plain text through the system chooser.
 */
package com.jalvedor.app.Huntun;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.WechatShareManager;

public class OtherWebviewActivity extends BaseActivity {

    private static final String TAG = OtherWebviewActivity.class.getSimpleName();
    /**
     * Read from the fromSplash extra; backAction uses it to decide whether leaving opens the login
     * screen.
     */
    private boolean mFromSplash;

    @Override
    public void onBackPressed() {
        Log.d(TAG,"super.onBackPressed()");
        // Hardware back follows the same path as the on-screen back button, so it walks the
        // WebView history first.
        backAction();
    }

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otherwebview);
        mFromSplash = getIntent().getBooleanExtra("fromSplash", false);

        // Enter animation; backAction plays the matching exit pair.
        overridePendingTransition(R.anim.enter_right_in, R.anim.enter_left_out);

        ImageView backbtn = (ImageView)findViewById(R.id.other_back_button);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAction();
            }
        });
        ImageView shareBtn = (ImageView)findViewById(R.id.other_share_button);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on each tap and anchored to the share button.
                PopupMenu popup = new PopupMenu(OtherWebviewActivity.this, findViewById(R.id.other_share_button));
                popup.getMenuInflater().inflate(R.menu.share_methods, popup.getMenu());
                popup.show();

                PopupMenu.OnMenuItemClickListener listener = new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        WechatShareManager mShareManager = WechatShareManager.getInstance(OtherWebviewActivity
                                .this);
                        // Both WeChat items send the same title, text, link and image and differ
                        // only in the scene argument: 0 for wxchat, 1 for wxfriend.
                        switch (item.getItemId()) {
                            case R.id.wxchat:
                                mShareManager.shareByWebchat(mShareManager.getShareContentWebpag(OtherWebviewActivity.this.getResources().getString(R.string.share_title_list), OtherWebviewActivity.this.getResources().getString(R.string.share_content_list), "https://share.example/m/zj/list", "http://qn.media.epub360.com/book/icon/1b0722084e21131fd2932f3fd3beb3c7_origin" + ".png"),
                                        0);
                                break;
                            case R.id.wxfriend:
                                mShareManager.shareByWebchat(mShareManager.getShareContentWebpag(OtherWebviewActivity.this.getResources().getString(R.string.share_title_list), OtherWebviewActivity.this.getResources().getString(R.string.share_content_list), "https://share.example/m/zj/list", "http://qn.media.epub360.com/book/icon/1b0722084e21131fd2932f3fd3beb3c7_origin" + ".png"),
                                        1);
                                break;
                            default:

                                // Any other item shares plain text through the system chooser: the
                                // subject is the app name, and the body is the share title, list
                                // title and list text separated by "|" lines, then the link. Any
                                // exception here is caught so the menu click cannot crash the
                                // screen.
                                try {
                                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                                    i.setType("text/plain");
                                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, OtherWebviewActivity.this.getString(R.string.app_name_chinese));
                                    String sAux = "\n" + OtherWebviewActivity.this.getString(R.string.share_title) + "\n|\n";
                                    sAux = sAux + OtherWebviewActivity.this.getResources().getString(R.string.share_title_list) + "\n|\n";
                                    sAux = sAux + OtherWebviewActivity.this.getResources().getString(R.string.share_content_list) + "\n";
                                    sAux = sAux + "https://share.example/m/zj/list" + "\n";
                                    i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                                    startActivity(Intent.createChooser(i, OtherWebviewActivity.this.getString(R.string.pls_choose)));
                                } catch (Exception e) {
                                    e.toString();
                                }

                                break;

                        }
                        return true;
                    }
                };
                // Attaching the listener after show() still works because a menu item can only be
                // clicked later, on the main thread.
                popup.setOnMenuItemClickListener(listener);

            }
        });
        webview = (WebView) findViewById(R.id.other_webView);
        WebSettings webSettings = webview.getSettings();
        // On API 21 and later, compatibility mode lets an https page load some http sub-resources
        // instead of blocking all of them.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Log.d(TAG, "Processing webview url click...");
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url){
                Log.d(TAG, "Finished loading URL: " +url);
                // onReceivedError below only logs, so hiding the loading indicator is left to this
                // callback.
                findViewById(R.id.loading).setVisibility(View.INVISIBLE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
            }
        });

        String url = getIntent().getStringExtra("url");
        Log.d(TAG, String.valueOf(url));
        // Anything that is not an http or https URL, a missing extra included, closes the screen
        // without loading.
        if (isWebUrl(url)) {
            webview.loadUrl(url);
        } else {
            finish();
        }

    }

    private static boolean isWebUrl(String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    protected void backAction(){
        // Leaving the screen uses the exit animation only once the WebView has no page to go back
        // to. The launch ad's page has no screen under it, so it goes on to the login screen.
        if( webview.canGoBack()) webview.goBack();
        else {
            if (mFromSplash) {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // The exit animation mirrors the enter pair set in onCreate.
            overridePendingTransition(R.anim.exit_left_in, R.anim.exit_right_out);
            finish();
        }
    }
}
