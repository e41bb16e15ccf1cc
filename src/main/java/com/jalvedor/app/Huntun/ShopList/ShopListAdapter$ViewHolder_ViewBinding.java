/*
 * Binds the row views of a ShopListAdapter.ViewHolder and releases them again. The constructor
 * looks up each of the seven required views by id in the row layout and assigns it to the holder's
 * field with the expected type. unbind nulls those fields and the stored target.
 */
package com.jalvedor.app.Huntun.ShopList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class ShopListAdapter$ViewHolder_ViewBinding<T extends ShopListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ShopListAdapter$ViewHolder_ViewBinding(T target, View source) {
        // The holder is stored so that unbind can clear the same fields later.
        this.target = target;

        // Each lookup is required; the quoted field name is only used in the error message when a
        // view is missing or has the wrong type.
        target.item_container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addressText'", TextView.class);
        target.areaText = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'areaText'", TextView.class);
        target.floorText = Utils.findRequiredViewAsType(source, R.id.item_floor, "field 'floorText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'priceText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_container = null;
        target.imageView = null;
        target.titleText = null;
        target.addressText = null;
        target.areaText = null;
        target.floorText = null;
        target.priceText = null;

        // Clearing target is what marks this binding as used up.
        this.target = null;
    }
}
