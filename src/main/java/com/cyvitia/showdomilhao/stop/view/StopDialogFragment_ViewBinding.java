/*
 * Links StopDialogFragment to its dialog layout. The constructor fills each annotated view field
 * and attaches click listeners that call the close and confirm handlers. unbind nulls those fields
 * and detaches the listeners, and a second call throws.
 */
package com.cyvitia.showdomilhao.stop.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

public class StopDialogFragment_ViewBinding<T extends StopDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View icCloseView;

  private View wantJumpButtonView;

  public StopDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required finders throw if the id is missing from the layout; the description string
    // names the field in that message.
    target.progress = finder.findRequiredViewAsType(source, R.id.donut_progress_dialog, "field 'progress'", ListenableDonutProgress.class);
    view = finder.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onIcCloseClicked'");
    target.icClose = view;
    icCloseView = view;
    // Debouncing drops repeat clicks delivered before the previous one is handled, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcCloseClicked();
      }
    });
    target.jumpProgres = finder.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'jumpProgres'", SpinKitView.class);
    view = finder.findRequiredView(source, R.id.yes_want_stop_button, "field 'wantJumpButton' and method 'onYesWantJumpClicked'");
    target.wantJumpButton = view;
    wantJumpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesWantJumpClicked();
      }
    });
    target.stopPrice = finder.findRequiredViewAsType(source, R.id.stop_price, "field 'stopPrice'", TextView.class);
    target.stopContainer = finder.findRequiredView(source, R.id.stop_container, "field 'stopContainer'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.icClose = null;
    target.jumpProgres = null;
    target.wantJumpButton = null;
    target.stopPrice = null;
    target.stopContainer = null;

    // Removing the listeners drops their references to the fragment once the view is torn down.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    wantJumpButtonView.setOnClickListener(null);
    wantJumpButtonView = null;

    this.target = null;
  }
}
