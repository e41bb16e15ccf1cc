/*
 * Fills CommunityPanel's @BindView fields: the constructor looks up five views by id in the given
 * source view and stores them on the target, and unbind clears them again.
 */
package com.jalvedor.app.Huntun.ARDialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daprlabs.cardstack.SwipeDeck;
import com.jalvedor.app.Huntun.R;

public class CommunityPanel_ViewBinding<T extends CommunityPanel> implements Unbinder {
  /**
   * Panel whose fields are filled; null once unbind has run.
   */
  protected T target;

  @UiThread
  public CommunityPanel_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.cardStack = Utils.findRequiredViewAsType(source, R.id.swipe_deck, "field 'cardStack'", SwipeDeck.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btnPrev'", ImageButton.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ImageButton.class);
    target.scanTitle = Utils.findRequiredViewAsType(source, R.id.scan_title, "field 'scanTitle'", TextView.class);
    target.checkAllRoom = Utils.findRequiredViewAsType(source, R.id.check_all_room, "field 'checkAllRoom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardStack = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.scanTitle = null;
    target.checkAllRoom = null;

    this.target = null;
  }
}
