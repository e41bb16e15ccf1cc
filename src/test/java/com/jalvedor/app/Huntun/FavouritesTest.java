/*
 * Checks liking rooms from the room detail screen: the toolbar heart's icon and toast after a tap,
 * and the favourites list reached from my page or started directly with the like flag. Rooms are
 * opened through RoomDetailTest.openRoom. tapHeart presses the heart and heartIcon reads its icon
 * back; both drain pending work with idle, so the state they check is current. The second test
 * stops the list while a detail screen unlikes a room, then restarts it to see the list reload.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.jalvedor.app.Huntun.Mypage.MypageActivity;
import com.jalvedor.app.Huntun.RoomList.RoomListActivity;
import com.jalvedor.app.Huntun.RoomList.entity.FilterUrl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 15: liked rooms and my page's favourites. */
public class FavouritesTest extends AppTest {

    /**
     * The filter is a shared singleton, so it is cleared before each test; a filter left by
     * another test would otherwise narrow the room lists checked here.
     */
    @Before
    public void clearFilter() {
        FilterUrl.instance().clear();
    }

    @Test
    public void favourites() {
        DetailActivity r101 = RoomDetailTest.openRoom("R101");
        assertEquals(R.drawable.heart, heartIcon(r101));
        // One tap likes R101: the success toast shows and the icon turns to the filled heart.
        tapHeart(r101);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fav_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.heart_filled, heartIcon(r101));

        DetailActivity r202 = RoomDetailTest.openRoom("R202");
        // Two taps on R202 like and then unlike it, so only R101's room is left in the favourites
        // list below.
        tapHeart(r202);
        tapHeart(r202);
        assertEquals(R.drawable.heart, heartIcon(r202));

        MypageActivity mypage = launch(MypageActivity.class);
        mypage.findViewById(R.id.mp_favorites).performClick();
        Activity favourites = follow(mypage);
        assertEquals("收藏房源", favourites.getTitle());
        assertEquals(Arrays.asList("江畔花园 朝南精装单间 近地铁"), RoomListTest.titles(favourites));
    }

    @Test
    public void aLikedRoomReopensLikedAndTheListReloadsOnReturn() {
        tapHeart(RoomDetailTest.openRoom("R202"));
        tapHeart(RoomDetailTest.openRoom("R101"));
        // Builds the intent with the like flag that MypageTest checks my page sends, so the list
        // starts as the favourites list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomListActivity.class)
                .putExtra("EXTRA_LIKE", true).putExtra("key", "收藏房源");
        ActivityController<RoomListActivity> list = Robolectric.buildActivity(RoomListActivity.class, intent).setup();
        assertEquals(Arrays.asList("世纪家园 三室朝南", "江畔花园 朝南精装单间 近地铁"), RoomListTest.titles(list.get()));

        RoomListTest.row(list.get(), 0).performClick();
        // The list is paused and stopped as if covered by the detail screen, so the later restart
        // and resume run its return path, where it must reload without the unliked room.
        list.pause().stop();
        DetailActivity detail = RoomDetailTest.loaded((DetailActivity) follow(list.get()));
        assertEquals(R.drawable.heart_filled, heartIcon(detail));
        tapHeart(detail);
        list.restart().start().resume();
        assertEquals(Arrays.asList("江畔花园 朝南精装单间 近地铁"), RoomListTest.titles(list.get()));
    }

    private static void tapHeart(Activity detail) {
        // The heart is a toolbar menu item, so it is found from the decor view; idle then lets the
        // like request and its UI update finish before the caller checks.
        detail.getWindow().getDecorView().findViewById(R.id.like_room).performClick();
        idle();
    }

    private static int heartIcon(Activity detail) {
        // Idles first so a like status loaded or changed in the background is already on the menu
        // item; the icon is told apart by the drawable resource it was created from.
        idle();
        Toolbar bar = find(detail.getWindow().getDecorView(), Toolbar.class);
        return Shadows.shadowOf(bar.getMenu().findItem(R.id.like_room).getIcon()).getCreatedFromResId();
    }
}
