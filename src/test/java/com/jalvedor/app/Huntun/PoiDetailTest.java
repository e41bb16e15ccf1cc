/*
 * Drives the restaurant detail screen under Robolectric against the stub server's data. The first
 * test checks the fields it binds, the menu strip, the map marker, and the call, surroundings and
 * review buttons. The second checks a place whose data lacks most of those fields. Both tests
 * reach the screen through loaded, so every assertion runs only after the title and the review
 * button are both in place. The first test arrives by tapping the first row of the restaurant
 * list; the second starts the screen directly with an id extra. Each test grants the phone-call
 * permission before any tap on the call button.
 */
package com.jalvedor.app.Huntun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.daimajia.slider.library.SliderLayout;
import com.jalvedor.app.Huntun.Detail.MenuHorizontalSliderAdapter;
import com.jalvedor.app.Huntun.Detail.POIDetailActivity;
import com.jalvedor.app.Huntun.Detail.SurroundingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.jalvedor.app.Huntun.ShopAndPoiScreens.column;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.later;
import static com.jalvedor.app.Huntun.ShopAndPoiScreens.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 23: a restaurant's POI detail from the place and review answers. */
public class PoiDetailTest extends AppTest {

    /** Waits for both answers: the place (title) and the review (its button). */
    private static Activity loaded(final Activity detail) {
        // Both halves must hold together; checking only the title could let the review button's
        // assertions run before the button is shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.room_title).length() > 0
                        && detail.findViewById(R.id.dianpingButton).getVisibility() == View.VISIBLE;
            }
        });
        return detail;
    }

    /**
     * Gives the resource id Robolectric recorded for the image's current drawable, so the noimage
     * placeholder can be told apart from any other drawable the row shows.
     */
    private static int picture(ImageView view) {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The tests compare this float with a delta of 0, so it must match exactly, as 4.5 and 0 do.
     */
    private static float rating(Activity detail, int id) {
        return ((RatingBar) detail.findViewById(id)).getRating();
    }

    @Test
    public void showsTheRestaurantWithMenuRatingsCallMapSurroundingsAndReviews() {
        // Granted up front, so the later taps on the call button run with the permission already
        // held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Only community R001 is passed, so the list's first row is the restaurant whose values
        // the asserts below expect.
        Activity restaurants = RestaurantListTest.openRestaurants("R001");
        ((RecyclerView) restaurants.findViewById(R.id.rest_list)).getChildAt(0).performClick();
        // follow picks up the activity the row tap started, and loaded holds the test until both
        // answers show on it.
        Activity detail = loaded(follow(restaurants));

        assertEquals("江南小馆", text(detail, R.id.room_title));
        // Two indicator children mean the slider holds two photos.
        assertEquals(2, ((SliderLayout) detail.findViewById(R.id.slider)).getPagerIndicator().getChildCount());
        assertEquals("菜单（2）", text(detail, R.id.title_menu));
        assertEquals(Arrays.asList("松鼠桂鱼", "东坡肉"), column((RecyclerView) detail.findViewById(R.id.menu_list), R.id.menu_title));
        // A row that shows a dish's picture, bound again to a dish without one, shows the placeholder.
        RecyclerView menu = detail.findViewById(R.id.menu_list);
        // Row 0's ImageView is kept and read again after the rebind below, so the check sees what
        // a reused row shows.
        ImageView pic = menu.getChildAt(0).findViewById(R.id.menu_pic);
        // The wait ends once the first dish's picture has replaced the placeholder, so the rebind
        // starts from a row showing a real picture.
        waitFor(() -> later() && picture(pic) != R.drawable.noimage);
        ((MenuHorizontalSliderAdapter) menu.getAdapter()).mValues.get(1).setPicCover(null);
        // Binds item 1, whose cover was just cleared, into row 0's holder as a recycled row would
        // be; later() then lets pending work run before the picture is read.
        menu.getAdapter().bindViewHolder(menu.getChildViewHolder(menu.getChildAt(0)), 1);
        later();
        assertEquals(R.drawable.noimage, picture(pic));
        // The header and footer bars hold the same 4.5; the header text adds a suffix to the
        // number.
        assertEquals(4.5f, rating(detail, R.id.header_rating_bar), 0);
        assertEquals("4.5分", text(detail, R.id.header_rating));
        assertEquals(4.5f, rating(detail, R.id.footer_rating_bar), 0);
        assertEquals("口味8.6  环境8.2  服务8.4", text(detail, R.id.footer_rating));
        assertEquals("江南小馆", text(detail, R.id.footer_shop_name));
        assertEquals("人均88元/位", text(detail, R.id.price));
        assertEquals("10:00-22:00", text(detail, R.id.open_time));
        assertEquals("浦东新区商城路300号1楼", text(detail, R.id.address));
        assertEquals("陆家嘴", text(detail, R.id.area));
        assertEquals("地道江南菜。", text(detail, R.id.description));
        // categories and dishes: four on the first row, the rest on the second
        assertEquals(4, ((ViewGroup) detail.findViewById(R.id.keywordsContainer)).getChildCount());
        // The second row starts with a dish name, so categories fill the first row and dishes
        // follow them.
        assertEquals("东坡肉", ((TextView) ((ViewGroup) detail.findViewById(R.id.keywordsContainer2)).getChildAt(0)).getText());
        // The first marker on the map is taken as the place; it is kept to compare with the
        // surroundings screen's centre.
        Marker place = markers(detail, R.id.bmapView).get(0);
        assertEquals(31.205964, place.getPosition().latitude, 1e-9);
        assertEquals(121.533496, place.getPosition().longitude, 1e-9);

        detail.findViewById(R.id.call_agent).performClick();
        // The call starts an activity whose data is a tel: URI with the place's phone number.
        assertEquals("tel:021-58880001", Shadows.shadowOf(detail).getNextStartedActivity().getDataString());

        detail.findViewById(R.id.surroundingButton).performClick();
        // The surroundings screen's first marker must sit on the same place, within 1e-9 degrees.
        Activity surroundings = follow(detail);
        assertEquals(SurroundingsActivity.class, surroundings.getClass());
        Marker center = markers(surroundings, R.id.bmapView).get(0);
        assertEquals(place.getPosition().latitude, center.getPosition().latitude, 1e-9);
        assertEquals(place.getPosition().longitude, center.getPosition().longitude, 1e-9);

        // The review URL is the stub server's base URL, a review path and the place id, opened in
        // the in-app web view.
        detail.findViewById(R.id.dianpingButton).performClick();
        Intent review = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(OtherWebviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "page/review/P101", review.getStringExtra("url"));
    }

    /**
     * Starts the detail screen with only an id extra, skipping the list, then waits as loaded
     * does.
     */
    private static Activity open(String id) {
        return loaded(launch(POIDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), POIDetailActivity.class).putExtra("id", id)));
    }

    /**
     * A place without rating, price, ratings by aspect, hours, photos, menu or phone shows the
     * fallbacks, and no call, even after another place was called.
     */
    @Test
    public void aPlaceWithoutRatingsPriceMenuOrPhoneShowsTheFallbacks() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The P102 call is consumed here by getNextStartedActivity, so the null at the end can
        // only reflect the P103 screen.
        Activity called = open("P102");
        called.findViewById(R.id.call_agent).performClick();
        assertEquals("tel:021-58880002", Shadows.shadowOf(called).getNextStartedActivity().getDataString());

        Activity detail = open("P103");

        assertEquals("街角咖啡", text(detail, R.id.room_title));
        // Without a rating, the header shows the no-rating string resource and the bar sits at 0.
        assertEquals(detail.getString(R.string.poi_no_rating), text(detail, R.id.header_rating));
        assertEquals(0f, rating(detail, R.id.header_rating_bar), 0);
        // A missing price and missing aspect ratings each fall back to a dash, while missing hours
        // give an empty string.
        assertEquals("-", text(detail, R.id.price));
        assertEquals("口味-  环境-  服务-", text(detail, R.id.footer_rating));
        assertEquals("", text(detail, R.id.open_time));
        assertEquals(View.GONE, detail.findViewById(R.id.slider).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.title_menu).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.menu_list).getVisibility());
        // Two keyword children here, against four for the first place.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.keywordsContainer)).getChildCount());
        // The call button is hidden, but performClick still runs its listener; no activity may
        // start from it.
        assertEquals(View.GONE, detail.findViewById(R.id.call_agent).getVisibility());
        detail.findViewById(R.id.call_agent).performClick();
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }
}
