package com.jalvedor.app.Huntun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;

import com.baidu.mapapi.map.Marker;
import com.daimajia.slider.library.SliderLayout;
import com.jalvedor.app.Huntun.Detail.ShopDetailActivity;
import com.jalvedor.app.Huntun.Detail.SurroundingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.jalvedor.app.Huntun.ShopAndPoiScreens.later;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 21: a shop's detail, opened by its huntun://shop link or by item_id from the shop list. */
public class ShopDetailTest extends AppTest {

    private static Activity openShop(Intent intent) {
        final Activity detail = launch(ShopDetailActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for any non-empty title rather than a fixed one, so this helper
                // serves every shop id.
                return text(detail, R.id.room_title).length() > 0;
            }
        });
        return detail;
    }

    private static int avatarResource(Activity detail) {
        ImageView avatar = detail.findViewById(R.id.agent_profile_photo);
        // This gives the resource the drawable was created from, so an image loaded from elsewhere
        // reports a different value than the default avatar.
        return Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheShopOfItsLinkWithAgentCallMapAndSurroundings() {
        // Granted before the tap, so the call starts at once, without the permission request that
        // the second test goes through.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huntun://shop/S101"));
        assertEquals(ShopDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        final Activity detail = openShop(link);

        assertEquals("东昌路 临街小铺", text(detail, R.id.room_title));
        assertEquals("6000元/月", text(detail, R.id.rent_price));
        assertEquals("更新时间：2018-03-01", text(detail, R.id.update_time));
        assertEquals("地址：浦东新区东昌路50号", text(detail, R.id.address_top));
        assertEquals("6000元", text(detail, R.id.rent_fee));
        assertEquals("15平米", text(detail, R.id.area));
        assertEquals("2万", text(detail, R.id.transfer_fee));
        assertEquals("3.5米", text(detail, R.id.floor_height));
        assertEquals("营业中", text(detail, R.id.status));
        assertEquals("水电齐全", text(detail, R.id.facility));
        assertEquals("临街小铺，适合便利店。", text(detail, R.id.description).trim());
        // The pager indicator has one child per slider image, so 2 means two pictures.
        assertEquals(2, ((SliderLayout) detail.findViewById(R.id.slider)).getPagerIndicator().getChildCount());
        assertEquals("王经理", text(detail, R.id.agent_name));
        assertEquals("安居房产 陆家嘴店", text(detail, R.id.agent_company));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // later() always returns true and only moves the clock on 100 ms per poll, so the
                // avatar check alone decides; the default avatar means the image has not arrived
                // yet.
                return later() && avatarResource(detail) != R.drawable.icon_mypage_myphoto3x;
            }
        });

        Marker shop = markers(detail, R.id.bmapView).get(0);
        // A tolerance of 1e-9 requires the exact coordinates.
        assertEquals(31.202364, shop.getPosition().latitude, 1e-9);
        assertEquals(121.530866, shop.getPosition().longitude, 1e-9);
        // The icon's resource id shows which marker drawable the map uses for the shop.
        assertEquals(R.drawable.icon_anno_s3x, shop.getIcon().getResourceId());

        detail.findViewById(R.id.call_agent).performClick();
        Intent call = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138001", call.getDataString());

        detail.findViewById(R.id.surroundingButton).performClick();
        Activity surroundings = follow(detail);
        assertEquals(SurroundingsActivity.class, surroundings.getClass());
        List<Marker> around = markers(surroundings, R.id.bmapView);
        // The surroundings map's first marker is compared with the marker read from the detail
        // map, not with fixed numbers.
        assertEquals(shop.getPosition().latitude, around.get(0).getPosition().latitude, 1e-9);
        assertEquals(shop.getPosition().longitude, around.get(0).getPosition().longitude, 1e-9);
    }

    /** The call first asks for the permission; granting it places the call (the agent has no photo). */
    @Test
    public void callWaitsForThePermissionAndAnAgentWithoutPhotoKeepsTheDefaultAvatar() {
        Activity detail = openShop(new Intent().putExtra("item_id", "S102"));
        assertEquals("李先生", text(detail, R.id.agent_name));
        assertEquals(R.drawable.icon_mypage_myphoto3x, avatarResource(detail));

        detail.findViewById(R.id.call_agent).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The shadow records the permission request as a started activity; reading it here takes
        // it out of the queue, so the later read returns the call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(detail).getNextStartedActivity().getAction());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer the request by itself, so the test grants the permission and
        // then delivers a granted result by hand.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13900139002", Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownShopClosesWithTheInvalidMessage() {
        final Activity detail = launch(ShopDetailActivity.class, new Intent().putExtra("item_id", "S999"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        assertEquals(detail.getString(R.string.invalid_room), ShadowToast.getTextOfLatestToast());
        // The empty title shows that the screen drew no shop fields before it finished.
        assertTrue(text(detail, R.id.room_title).isEmpty());
    }
}
