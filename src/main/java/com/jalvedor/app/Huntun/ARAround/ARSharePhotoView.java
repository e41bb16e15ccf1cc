/*
 * Shows a share sheet for one bitmap, with two targets that send it through WechatShareManager and
 * a cancel text that the caller wires. The bitmap is fixed at construction. Each click on a target
 * converts the bitmap into share content and passes a scene code to shareByWebchat.
 */
package com.jalvedor.app.Huntun.ARAround;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Utils.WechatShareManager;

public class ARSharePhotoView extends LinearLayout implements View.OnClickListener {
    private static String TAG = ARSharePhotoView.class.getSimpleName();
    Context content;
    LinearLayout wxchatLayout;
    LinearLayout wxfriendLayout;
    public TextView cancelTextView;
    Bitmap shareBitmap;
    WechatShareManager mShareManager;

    public ARSharePhotoView(Context context,Bitmap bitmap) {
        super(context);
        this.content = context;
        this.shareBitmap = bitmap;
        View rootView = LayoutInflater.from(context).inflate(R.layout.share_photo_view, this);
        ButterKnife.bind(rootView);
        // Passing null still marks the root clickable, so taps on the sheet's background are
        // consumed here instead of reaching views underneath.
        setOnClickListener(null);

        wxchatLayout = (LinearLayout)findViewById(R.id.wxchat_layout);
        wxchatLayout.setOnClickListener(this);
        wxfriendLayout = (LinearLayout)findViewById(R.id.friend_layout);
        wxfriendLayout.setOnClickListener(this);
        cancelTextView = (TextView) findViewById(R.id.cancel_share_text);
        mShareManager = WechatShareManager.getInstance(content);
    }

    @Override
    public void onClick(View v) {
        // With no bitmap, neither target does anything; a click from any other view id also falls
        // through the switch unhandled.
        if (shareBitmap == null) {
            return;
        }
        // 0: chat session, 1: friends timeline
        switch (v.getId()){
            case R.id.wxchat_layout:
                mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithBitmap(shareBitmap),0);
                break;
            case R.id.friend_layout:
                mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithBitmap(shareBitmap),1);
                break;
        }
    }

}
