/*
 * Connects SplashScreen's background image and skip button to the views sp_bg and sp_jump_btn
 * under a root view, and nulls both fields on unbind.
 */
package com.jalvedor.app.Huntun.SplashScreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class SplashScreen_ViewBinding<T extends SplashScreen> implements Unbinder {
  protected T target;

  @UiThread
  public SplashScreen_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, with the quoted field name in the error.
    target.mSpBgImage = Utils.findRequiredViewAsType(source, R.id.sp_bg, "field 'mSpBgImage'", ImageView.class);
    target.mSpJumpBtn = Utils.findRequiredViewAsType(source, R.id.sp_jump_btn, "field 'mSpJumpBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpBgImage = null;
    target.mSpJumpBtn = null;

    this.target = null;
  }
}
