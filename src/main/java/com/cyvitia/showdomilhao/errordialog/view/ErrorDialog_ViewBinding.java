/*
 * Connects ErrorDialog's action and dismiss buttons to its tap handlers, and keeps each button so
 * that unbind can detach their listeners. The constructor finds both views in the source view and
 * gives each a debouncing click listener. unbind clears them once, and a second call throws.
 */
package com.cyvitia.showdomilhao.errordialog.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitia.showdomilhao.R;

public class ErrorDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private com.cyvitia.showdomilhao.errordialog.view.ErrorDialog target;

  private View view7f0a0156;

  private View view7f0a0157;

  public ErrorDialog_ViewBinding(final com.cyvitia.showdomilhao.errordialog.view.ErrorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.error_dialog_action_button, "method 'onActionDidTouch'");
    view7f0a0156 = view;
    // The debouncing listener drops clicks that arrive right after one has been handled, so a
    // quick double tap calls onActionDidTouch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionDidTouch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_dialog_dismiss_button, "method 'onCancelDidTouch'");
    view7f0a0157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelDidTouch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the references to the dialog that the anonymous listeners
    // captured.
    view7f0a0156.setOnClickListener(null);
    view7f0a0156 = null;
    view7f0a0157.setOnClickListener(null);
    view7f0a0157 = null;
  }
}
