/*
 * Checks the room detail screen against the stub server's rooms. It covers the bound fields,
 * facility icons, agent, map marker, photo slider with its full-screen viewer, and the
 * surroundings button. It also resolves a room link with a custom scheme to the same activity, and
 * checks that an unknown id finishes the screen with a toast. openRoom and loaded are shared with
 * RadarTest, which needs a detail screen whose room is already bound.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.daimajia.slider.library.SliderLayout;
import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.jalvedor.app.Huntun.Detail.SurroundingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 16: a room's detail screen. */
public class RoomDetailTest extends AppTest {

    /** The detail screen a room list row opens, once its room has loaded. */
    static DetailActivity openRoom(String roomId) {
        // The room id travels as the room_id extra, and launch is given the activity class
        // separately.
        return loaded(launch(DetailActivity.class, new Intent().putExtra("room_id", roomId)));
    }

    static DetailActivity loaded(final DetailActivity detail) {
        // A non-empty title marks the room answer as bound; for a room without a title the screen
        // builds one, so the wait holds then too.
        waitFor(() -> text(detail, R.id.room_title).length() > 0);
        return detail;
    }

    @Test
    public void roomDetail() {
        DetailActivity detail = openRoom("R101");
        assertEquals("江畔花园 朝南精装单间 近地铁", text(detail, R.id.room_title));
        assertEquals("1800元/月", text(detail, R.id.rent_price));
        assertEquals("1室0厅1卫", text(detail, R.id.info_layout));
        assertEquals("5/18层", text(detail, R.id.floor));
        // The area text ends with two spaces, so the expected value keeps them.
        assertEquals("25.0㎡  ", text(detail, R.id.area));
        assertEquals("江畔花园", text(detail, R.id.community_name));
        assertEquals(Arrays.asList("近地铁", "精装修", "拎包入住", "随时看房"), texts(detail, R.id.keywordsContainer));
        assertEquals(Arrays.asList("独立卫生间", "朝南"), texts(detail, R.id.keywordsContainer2));
        // Icons of the facilities the room has switched on turn to their "_s" form.
        assertEquals(R.drawable.wifi_s, icon(detail, R.id.wifi_icon));
        assertEquals(R.drawable.heater_s, icon(detail, R.id.heater_icon));
        // Facilities that are off are only checked not to show their _s icon, whatever icon they
        // show instead.
        assertTrue(icon(detail, R.id.cook_icon) != R.drawable.cook_s);
        assertTrue(icon(detail, R.id.tv_icon) != R.drawable.tv_s);
        assertEquals("王经理", text(detail, R.id.agent_name));
        assertEquals("安居房产 陆家嘴店", text(detail, R.id.agent_company));

        BaiduMap map = ((MapView) detail.findViewById(R.id.bmapView)).getMap();
        // The first overlay is cast to Marker, so the room's marker must be the first overlay on
        // the map.
        Marker marker = (Marker) map.getOverlays().get(0);
        assertEquals(31.208664, marker.getPosition().latitude, 1e-9);
        assertEquals(121.530866, marker.getPosition().longitude, 1e-9);

        // A tap on the slide shown opens the full-screen viewer at that photo; so does one on the
        // next slide.
        SliderLayout slider = detail.findViewById(R.id.slider);
        // The slider's own timer would move it on between the look and the tap.
        slider.stopAutoCycle();
        // Two rounds, first on the slide shown at start and then on the next one, so the viewer's
        // index is shown to follow the slider rather than stay at 0.
        for (int i = 0; i < 2; i++) {
            // Runs pending UI work so the slider's position and current slide are up to date
            // before they are read.
            idle();
            int shown = slider.getCurrentPosition();
            slider.getCurrentSlider().getView().performClick();
            // The viewer is found by type inside the latest dialog's decor view.
            ViewPager viewer = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class);
            assertEquals(shown, viewer.getCurrentItem());
            // Dismissed before the next round, so viewer dialogs do not pile up.
            ShadowDialog.getLatestDialog().dismiss();
            // Moves one slide on without a smooth scroll.
            slider.moveNextPosition(false);
        }

        detail.findViewById(R.id.surroundingButton).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SurroundingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31.208664, next.getDoubleExtra("lng", 0), 1e-9);
        assertEquals(121.530866, next.getDoubleExtra("lat", 0), 1e-9);
        // The surroundings screen marks the room where the detail's own map does.
        Marker center = ShopAndPoiScreens.markers(launch(SurroundingsActivity.class, next), R.id.bmapView).get(0);
        assertEquals(marker.getPosition().latitude, center.getPosition().latitude, 1e-9);
        assertEquals(marker.getPosition().longitude, center.getPosition().longitude, 1e-9);
    }

    @Test
    public void roomLinkAndUnknownRoom() {
        // A view intent with the app's room scheme and the room id as the path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jiaozi://room/R201"));
        // Resolving through the package manager checks that the manifest's filter maps such links
        // to DetailActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DetailActivity.class.getName(), target.activityInfo.name);
        DetailActivity detail = loaded(launch(DetailActivity.class, link));
        // A room without a title gets one from its layout, direction, decoration and rent; one
        // without facilities leaves every icon off.
        assertEquals("1室1厅1卫 北 毛坯 900元/月", text(detail, R.id.room_title));
        assertTrue(icon(detail, R.id.bed_icon) != R.drawable.bed_s);
        // A room without keywords leaves the first keyword row with no children.
        assertEquals(Arrays.asList(), texts(detail, R.id.keywordsContainer));

        final DetailActivity unknown = launch(DetailActivity.class, new Intent().putExtra("room_id", "R999"));
        // The unknown room's screen finishes itself, and the latest toast carries the invalid-room
        // string.
        waitFor(() -> unknown.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_room), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Gives the resource id the icon's drawable was created from, for comparison with the _s
     * variants.
     */
    private static int icon(Activity a, int id) {
        return Shadows.shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Collects the texts of a keyword row's children in order; each child must be a TextView.
     */
    private static List<String> texts(Activity a, int id) {
        ViewGroup row = a.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
