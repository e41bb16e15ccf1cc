/*
 * Inflates a result screen with the final image and back, home, share and save controls, and
 * exposes each one as a public field. It sets neither listeners nor the image, so the owning
 * ARCamActivity must fill imageView and attach click handling after construction.
 */
package com.jalvedor.app.Huntun.ARAround;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvedor.app.Huntun.ARCamActivity;
import com.jalvedor.app.Huntun.R;

public class ARShareAndSaveView extends LinearLayout {
    private static String TAG = ARShareAndSaveView.class.getSimpleName();
    ARCamActivity content;
    public TextView backText;
    public TextView homeText;

    public ImageView imageView;

    public RelativeLayout shareLayout;
    public RelativeLayout saveLayout;

    public ARShareAndSaveView(ARCamActivity context) {
        super(context);
        this.content = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.arimg_share_save_layout, this);
        // The children are then looked up with findViewById, because this class declares no bound
        // fields.
        ButterKnife.bind(rootView);
        backText = (TextView) findViewById(R.id.back_text);
        homeText = (TextView) findViewById(R.id.home_text);
        imageView = (ImageView) findViewById(R.id.final_image_view);

        shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        saveLayout = (RelativeLayout) findViewById(R.id.save_layout);
    }
}
