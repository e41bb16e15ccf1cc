/*
 * Tests the community card deck shown when the world sends showCommunities. worldScans posts a
 * fixed centre to the stub server's surround endpoint, keeps the mansion_detail entries of one
 * entry type, and replays them through the world helper. The deck's top card is its last child.
 * The prev and next buttons step through the cards, each press followed by a 400 ms idle. Each
 * step can send a World.selectCommunity script, whose ref_id the selected helper collects. Tapping
 * a card or the check-all text starts a list activity with community ids and a key, read back
 * through the activity shadow.
 */
package com.jalvedor.app.Huntun;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvedor.app.Huntun.ARDialogs.CommunityPanel;
import com.jalvedor.app.Huntun.Models.Community;
import com.jalvedor.app.Huntun.ResturantList.ResturantListActivity;
import com.jalvedor.app.Huntun.RoomList.RoomListActivity;
import com.jalvedor.app.Huntun.ShopList.ShopListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 9: the communities the AR world scanned, shown as cards. */
public class CommunitiesTest extends ArTestBase {

    /** What the world found around the device: the stub server's surroundings of one entry type. */
    private void worldScans(String entry) throws Exception {
        // Calls the stub server directly rather than through the app. The centre is longitude then
        // latitude, the same point as the location fix the AR screen reports.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api/ar/surround").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"center\":[121.530866,31.205964]}".getBytes(StandardCharsets.UTF_8));
        }
        JSONArray all;
        try (InputStream in = c.getInputStream()) {
            // The whole response is read as one token, and only its mansion_detail array is kept.
            all = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("mansion_detail");
        }
        JSONArray scanned = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            // The entry type is compared as a string. The tests use 1 for rooms, 2 for shops and 3
            // for restaurants.
            if (all.getJSONObject(i).getString("entry").equals(entry)) {
                scanned.put(all.getJSONObject(i));
            }
        }
        world(new JSONObject().put("action", "showCommunities").put("data", scanned).toString());
    }

    private View topCard() {
        ViewGroup deck = panels().findViewById(R.id.swipe_deck);
        // The deck stacks its cards so that the last child is the one on top.
        return deck.getChildAt(deck.getChildCount() - 1);
    }

    private String topName() {
        return ((TextView) topCard().findViewById(R.id.header_name)).getText().toString();
    }

    private void press(int button) {
        tap(panels().findViewById(button));
        // Idles 400 ms after the tap so the card change is finished before the next read.
        idle(400);
    }

    private List<String> selected(int from) {
        List<String> ids = new ArrayList<>();
        for (String script : scripts(from)) {
            // Every script since from must be a selection. The regex reduces the whole script to
            // its ref_id value; for example, a script containing "ref_id":"M004" yields M004.
            assertTrue(script, script.startsWith("World.selectCommunity({"));
            ids.add(script.replaceAll(".*\"ref_id\":\"(\\w+)\".*", "$1"));
        }
        return ids;
    }

    private Intent opened() {
        // Consumes the next started intent, so repeated calls return different intents, and null
        // once none is left.
        return Shadows.shadowOf(ar).getNextStartedActivity();
    }

    @Test
    public void roomCardsInDistanceOrderOpenTheirListsAndAllOfThem() throws Exception {
        openAr();
        int before = scriptCount();
        // The five room cards arrive in distance order, not id order, so their ids run M001, M004,
        // M002, M003, M005.
        worldScans("1");
        assertEquals("扫到5个小区：", ((TextView) panels().findViewById(R.id.scan_title)).getText().toString());
        assertEquals("江畔花园", topName());

        List<String> names = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            names.add(topName());
            // The check-all text stays invisible while cards remain. After the fifth next it
            // becomes visible with the scan's total of 13 rooms, and that fifth press sends no
            // selection.
            assertEquals(View.INVISIBLE, panels().findViewById(R.id.check_all_room).getVisibility());
            press(R.id.btn_next);
        }
        assertEquals(Arrays.asList("江畔花园", "梧桐小区", "世纪家园", "樱桃公寓", "远景苑"), names);
        assertEquals(Arrays.asList("M001", "M004", "M002", "M003", "M005"), selected(before));
        TextView all = panels().findViewById(R.id.check_all_room);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals("查看扫到的13个房源", all.getText().toString());

        press(R.id.btn_prev);
        press(R.id.btn_prev);
        assertEquals("樱桃公寓", topName());
        // From past the last card, the first prev returns to the fifth card and the second to the
        // fourth, sending M005 and then M003.
        assertEquals(Arrays.asList("M005", "M003"), selected(before + 5).subList(0, 2));
        tap(topCard());
        Intent room = opened();
        assertEquals(RoomListActivity.class.getName(), room.getComponent().getClassName());
        // A single card opens the room list with only its own id, keyed by the community name.
        assertArrayEquals(new String[]{"M003"}, room.getStringArrayExtra("community_ids"));
        assertEquals("樱桃公寓", room.getStringExtra("key"));

        press(R.id.btn_next);
        press(R.id.btn_next);
        tap(all);
        Intent every = opened();
        assertEquals(RoomListActivity.class.getName(), every.getComponent().getClassName());
        // Check-all sends every scanned id in id order, unlike the distance order of the cards,
        // keyed by the count text.
        assertArrayEquals(new String[]{"M001", "M002", "M003", "M004", "M005"}, every.getStringArrayExtra("community_ids"));
        assertEquals("扫到的13个房源", every.getStringExtra("key"));

        // a new scan given to the same panel starts again at its first card, with its own type
        find(panels(), CommunityPanel.class).setData(new Gson().fromJson(
                "[{\"ref_id\":\"S009\",\"name\":\"新街\",\"entry\":\"2\",\"distance\":50,\"biz_ext\":{\"room_count\":2}}]", Community[].class));
        // setData on the same panel resets it to the first card: prev hidden, next shown,
        // check-all hidden. The count text follows entry type 2 and this scan's room_count of 2.
        idle(0);
        assertEquals(View.INVISIBLE, panels().findViewById(R.id.btn_prev).getVisibility());
        assertEquals(View.VISIBLE, panels().findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.INVISIBLE, all.getVisibility());
        assertEquals("查看扫到的2个商铺", all.getText().toString());
        tap(topCard());
        assertArrayEquals(new String[]{"S009"}, opened().getStringArrayExtra("community_ids"));
    }

    @Test
    public void shopAndRestaurantCardsOpenTheirListsAndAnEmptyOneSaysSo() throws Exception {
        openAr();
        worldScans("1");
        press(R.id.btn_next);
        assertEquals("梧桐小区", topName());
        // The second room card has no rooms to rent. Tapping it starts no activity and only toasts
        // no_room.
        assertEquals("暂无可租房源", ((TextView) topCard().findViewById(R.id.btnCheckRoomList)).getText().toString());
        tap(topCard());
        assertNull(opened());
        assertEquals(ar.getString(R.string.no_room), ShadowToast.getTextOfLatestToast());

        worldScans("2");
        assertEquals("东昌商业街", topName());
        tap(topCard());
        Intent shops = opened();
        assertEquals(ShopListActivity.class.getName(), shops.getComponent().getClassName());
        assertArrayEquals(new String[]{"S001"}, shops.getStringArrayExtra("community_ids"));
        assertEquals("东昌商业街", shops.getStringExtra("key"));
        // For the shop scan, the check-all text carries that scan's total of 8.
        assertEquals("查看扫到的8个商铺", ((TextView) panels().findViewById(R.id.check_all_room)).getText().toString());

        worldScans("3");
        assertEquals("美食城", topName());
        tap(topCard());
        Intent restaurants = opened();
        assertEquals(ResturantListActivity.class.getName(), restaurants.getComponent().getClassName());
        assertArrayEquals(new String[]{"R001"}, restaurants.getStringArrayExtra("community_ids"));
        assertEquals("美食城", restaurants.getStringExtra("key"));
        press(R.id.btn_next);
        press(R.id.btn_next);
        tap(panels().findViewById(R.id.check_all_room));
        // After two nexts, the check-all text opens the restaurant list keyed by the scan's total.
        assertEquals("扫到的4家饭店", opened().getStringExtra("key"));
    }
}
