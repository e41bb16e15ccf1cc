/*
 * Covers the AR photo flow: the world's takePhoto action opens a sticker panel whose background is
 * the camera frame. After a sticker is picked, the composed picture moves to a share-and-save
 * panel. composeWithSticker runs that shared path and returns the final bitmap. The tests then
 * send it to WeChat as a chat or timeline message and save it into the gallery. They also check
 * that home, back and cancel each empty the panel container. installWeChat is called before openAr
 * in both tests.
 */
package com.jalvedor.app.Huntun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvedor.app.Huntun.ARAround.ARFrogRecyclePasterView;
import com.jalvedor.app.Huntun.ARAround.ARShareAndSaveView;
import com.jalvedor.app.Huntun.ARAround.ARSharePhotoView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: the AR photo with stickers, shared to WeChat or saved to the gallery. */
public class ArPhotoTest extends ArTestBase {

    /**
     * Must be called after openAr. The background bitmap must be exactly as wide and high as the
     * ArchitectView. Tapping the sticker by its label and then the take-photo button replaces the
     * sticker panel with ARShareAndSaveView as the container's first child. That panel's final
     * image view holds the bitmap returned here.
     */
    private Bitmap composeWithSticker() {
        world("{\"action\":\"takePhoto\"}");
        View background = panels().findViewById(R.id.bg_paster_view);
        Bitmap photo = ((BitmapDrawable) background.getBackground()).getBitmap();
        assertEquals(ar.architectView.getWidth(), photo.getWidth());
        assertEquals(ar.architectView.getHeight(), photo.getHeight());
        RecyclerView stickers = panels().findViewById(R.id.hor_recycler_view);
        tap(withText(stickers, "哈哈"));
        tap(panels().findViewById(R.id.take_photo_img));
        assertTrue(panels().getChildAt(0) instanceof ARShareAndSaveView);
        ImageView shown = panels().findViewById(R.id.final_image_view);
        return ((BitmapDrawable) shown.getDrawable()).getBitmap();
    }

    @Test
    public void aPhotoWithAStickerIsSharedToAChatAndSaved() throws Exception {
        installWeChat();
        openAr();
        Bitmap image = composeWithSticker();
        String drawn = Shadows.shadowOf(image).getDescription();
        // Robolectric's shadow bitmap records drawing calls as text, so the description shows both
        // the dark-gray fill and the sticker drawable drawn onto the photo. The description also
        // serves as the failure message.
        assertTrue(drawn, drawn.contains("draw color " + Color.DKGRAY));
        assertTrue(drawn, drawn.contains("drawable/forg_haha"));

        // Share adds ARSharePhotoView as a second child above the save panel. The chat button then
        // sends a request for the session scene.
        tap(panels().findViewById(R.id.share_layout));
        assertTrue(panels().getChildAt(1) instanceof ARSharePhotoView);
        tap(panels().findViewById(R.id.wxchat_layout));
        SendMessageToWX.Req chat = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        // The request carries the picture as encoded bytes. Decoding them must give back the
        // composed image's width and height.
        byte[] picture = ((WXImageObject) chat.message.mediaObject).imageData;
        Bitmap sent = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        assertEquals(image.getWidth(), sent.getWidth());
        assertEquals(image.getHeight(), sent.getHeight());
        // The share sheet is closed before the save button is tapped.
        tap(panels().findViewById(R.id.cancel_share_text));

        tap(panels().findViewById(R.id.save_layout));
        assertEquals(ar.getString(R.string.ar_photo_saved), ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = Shadows.shadowOf(ar.getContentResolver()).getInsertStatements();
        // The last insert recorded by the shadow content resolver is the save. It targets external
        // images, with a display name that starts with the app's prefix.
        ShadowContentResolver.InsertStatement saved = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertTrue(saved.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("huntun_"));

        tap(panels().findViewById(R.id.home_text));
        // Home removes every panel, leaving the container with no children.
        assertEquals(0, panels().getChildCount());
    }

    @Test
    public void theTimelineGetsScene1AndBackOrCancelReturnToTheCamera() throws Exception {
        installWeChat();
        openAr();
        composeWithSticker();
        tap(panels().findViewById(R.id.share_layout));
        tap(panels().findViewById(R.id.friend_layout));
        // The friend button targets the timeline scene instead of a chat session.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeChat().scene);
        tap(panels().findViewById(R.id.cancel_share_text));
        // After the share sheet is cancelled, back on the save panel also empties the container.
        tap(panels().findViewById(R.id.back_text));
        assertEquals(0, panels().getChildCount());

        world("{\"action\":\"takePhoto\"}");
        // A new takePhoto brings the sticker panel back as the first child, and its cancel removes
        // it again.
        assertTrue(panels().getChildAt(0) instanceof ARFrogRecyclePasterView);
        tap(panels().findViewById(R.id.cancel_text));
        assertEquals(0, panels().getChildCount());
    }
}
