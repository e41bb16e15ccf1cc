package com.jalvedor.app.Huntun.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalvedor.app.Huntun.NeoXApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Builds WeChat share messages (a web page or a picture) and sends them through
 * NeoXApplication.api to a chat (scene 0) or to the friends timeline (scene 1).
 */
public class WechatShareManager {

    /**
     * Thumbnail edge in pixels; WeChat rejects thumbnails over 32 KB.
     */
    private static final int THUMB_SIZE = 100;

    private static WechatShareManager mInstance;
    private Context mContext;

    /**
     * One message ready to send, with the kind of object it carries ("webpage" or "img").
     */
    public static class ShareContent {
        final WXMediaMessage message;
        final String type;

        ShareContent(WXMediaMessage message, String type) {
            this.message = message;
            this.type = type;
        }
    }

    private WechatShareManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WechatShareManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    /**
     * A web page whose thumbnail is left to WeChat: the image at imageUrl is not fetched here, so
     * sharing never waits on the network.
     */
    public ShareContent getShareContentWebpag(String title, String content, String url, String imageUrl) {
        return new ShareContent(webpageMessage(title, content, url), "webpage");
    }

    /**
     * A web page with the drawable as its thumbnail.
     */
    public ShareContent getShareContentWebpag(String title, String content, String url, int drawableRes) {
        WXMediaMessage msg = webpageMessage(title, content, url);
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), drawableRes);
        if (bmp != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true));
        }
        return new ShareContent(msg, "webpage");
    }

    public ShareContent getShareContentPictureWithBitmap(Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        int thumbHeight = THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth();
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true));
        return new ShareContent(msg, "img");
    }

    /**
     * @param scene 0 for a chat, 1 for the friends timeline
     */
    public void shareByWebchat(ShareContent content, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = content.type + System.currentTimeMillis();
        req.message = content.message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        NeoXApplication.api.sendReq(req);
    }

    private WXMediaMessage webpageMessage(String title, String content, String url) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = content;
        return msg;
    }
}
