/*
 * A callback fired when a tutorial dialog is dismissed.
 */
package com.jalvedor.app.Huntun.CustomViews;

public interface OnTapListener {
    void onTutorialTap();
}
