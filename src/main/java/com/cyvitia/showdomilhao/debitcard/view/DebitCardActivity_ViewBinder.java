/*
 * Lets ButterKnife bind a DebitCardActivity by building a DebitCardActivity_ViewBinding for the
 * target and source, returned as its Unbinder.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebitCardActivity_ViewBinder implements ViewBinder<DebitCardActivity> {
  @Override
  public Unbinder bind(Finder finder, DebitCardActivity target, Object source) {
    return new DebitCardActivity_ViewBinding<>(target, finder, source);
  }
}
