/*
 * Shows a one-time tutorial image in a MaterialDialog, keyed by a type string. create() skips
 * types already marked done, sizes the dialog view to six sevenths of the screen, picks the image
 * for the type, and closes when the image is tapped. Dismissal marks the type done and notifies
 * the listener. The last dialog shown is kept in a static field so that dismiss() can close it
 * from elsewhere.
 */
package com.jalvedor.app.Huntun.CustomViews;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Utils.Util;

public class Tutorial {

    /**
     * Holds only the latest dialog, so a second create() replaces the reference to the first.
     */
    private static MaterialDialog dialog;

    public static void create(final Activity ctx, final String type, final OnTapListener onTapListener) {
        if (Util.isTutorialDone(ctx, type)) {
            return;
        }
        dialog = new MaterialDialog.Builder(ctx)
                .customView(R.layout.tutorial, false)
                .show();

        View view = dialog.getCustomView();
        Display display = ctx.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The math is integer: on a 1080x1920 display the view gets 925x1645 pixels.
        view.setLayoutParams(new FrameLayout.LayoutParams(size.x * 6 / 7, size.y * 6 / 7));

        ImageView content = (ImageView) view.findViewById(R.id.tutorial_content);
        // An unmatched type leaves the image as the layout defines it.
        switch (type) {
            case "TUTORIAL_AR":
                content.setImageResource(R.drawable.tutorial_ar1);
                break;
            case "TUTORIAL_AR2":
                content.setImageResource(R.drawable.tutorial_ar2);
                break;
            case "TUTORIAL_AR3":
                content.setImageResource(R.drawable.tutorial_ar3);
                break;
            case "TUTORIAL_AR4":
                content.setImageResource(R.drawable.tutorial_ar4);
                break;
            case "TUTORIAL_AR5":
                content.setImageResource(R.drawable.tutorial_ar5);
                break;
            case "TUTORIAL_AR6":
                content.setImageResource(R.drawable.tutorial_ar6);
                break;
            case "TUTORIAL_AR7":
                content.setImageResource(R.drawable.tutorial_ar7);
                break;
            case "TUTORIAL_AR8":
                content.setImageResource(R.drawable.tutorial_ar8);
                break;
            case "TUTORIAL_DETAIL":
                content.setImageResource(R.drawable.tutorial_radar);
                break;
        }

        // This fires on every dismissal, whether from the image tap, from dismiss() or otherwise,
        // so any close marks the tutorial done.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Util.setTutorialDone(ctx, type);
                if (onTapListener != null) {
                    onTapListener.onTutorialTap();
                }
            }
        });

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Closes only the most recent tutorial dialog, whose dismiss listener then still runs; before
     * the first create() it does nothing.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
