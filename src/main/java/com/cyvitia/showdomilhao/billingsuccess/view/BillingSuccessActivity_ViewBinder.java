/*
 * Entry point the binding library calls for this activity; it only creates the binding object that
 * wires the continue button.
 */
package com.cyvitia.showdomilhao.billingsuccess.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillingSuccessActivity_ViewBinder implements ViewBinder<BillingSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, BillingSuccessActivity target, Object source) {
    return new BillingSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
