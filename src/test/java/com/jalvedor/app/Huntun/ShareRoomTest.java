/*
 * Tests sharing a room from its detail screen. Each of the two WeChat menu items must send a
 * request with the scene that matches it, the room's title and description, and a webpage link
 * built from the stub server's base URL. The last menu item must start a system chooser that wraps
 * a plain-text send intent. share taps the share button and then picks the named menu item.
 */
package com.jalvedor.app.Huntun;

import android.content.Intent;

import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Job 19: sharing a room. */
public class ShareRoomTest extends AppTest {

    @Test
    public void shareRoom() throws Exception {
        installWeChat();
        DetailActivity detail = RoomDetailTest.openRoom("R101");
        String link = server.getBaseUrl() + "page/room/R101";

        String[] items = {"微信好友", "微信朋友圈"};
        // Parallel to items: the first item expects the session scene, the second the timeline
        // scene.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            share(detail, items[i]);
            SendMessageToWX.Req req = sentToWeChat();
            assertEquals(scenes[i], req.scene);
            assertEquals("混沌找房：江畔花园", req.message.title);
            assertEquals("江畔花园 朝南精装单间 近地铁", req.message.description);
            assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }

        share(detail, "更多");
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertEquals("混沌找房", text.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is matched exactly, newlines and "|" separators included, so any change in
        // layout fails.
        assertEquals("\n混沌找房\n|\n房源详情\n|\n查看详情：\n" + link + "\n", text.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void share(DetailActivity detail, String item) {
        // The search starts from the decor view, so it covers the whole window and not only the
        // content view.
        detail.getWindow().getDecorView().findViewById(R.id.share_room).performClick();
        RoomListTest.choose(item);
    }
}
