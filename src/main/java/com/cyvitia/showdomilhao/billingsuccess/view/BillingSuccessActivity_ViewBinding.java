/*
 * Wires the continue button of the billing success layout to the activity's click handler and
 * removes that wiring again on unbind.
 */
package com.cyvitia.showdomilhao.billingsuccess.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class BillingSuccessActivity_ViewBinding<T extends BillingSuccessActivity> implements Unbinder {
  protected T target;

  private View view2131689653;

  public BillingSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the button; the text names the handler method
    // for that error message.
    view = finder.findRequiredView(source, R.id.billing_success_continue_button, "method 'onContinueBtClick'");
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueBtClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the button's reference to the activity.
    view2131689653.setOnClickListener(null);
    view2131689653 = null;

    this.target = null;
  }
}
