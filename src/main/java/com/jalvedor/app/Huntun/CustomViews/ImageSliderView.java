package com.jalvedor.app.Huntun.CustomViews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide that is only its picture: no description bar and no loading spinner.
 */
public class ImageSliderView extends BaseSliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(getContext());
        // The image is both the clickable slide and the target the picture loads into.
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
