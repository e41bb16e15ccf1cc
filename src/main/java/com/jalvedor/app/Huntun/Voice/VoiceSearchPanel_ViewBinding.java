/*
 * Binds a VoiceSearchPanel's four view fields to views in its layout and releases them later. The
 * constructor looks up each view by id under the given source view and casts it to the field's
 * type; unbind nulls the same fields and forgets the target.
 */
package com.jalvedor.app.Huntun.Voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvedor.app.Huntun.R;

public class VoiceSearchPanel_ViewBinding<T extends VoiceSearchPanel> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceSearchPanel_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, and the message carries the quoted field
    // name.
    target.outside = Utils.findRequiredViewAsType(source, R.id.space_out_side, "field 'outside'", RelativeLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.close_voice, "field 'btnClose'", Button.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mResultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outside = null;
    target.btnClose = null;
    target.btnStart = null;
    target.mResultText = null;

    this.target = null;
  }
}
