/*
 * Lets ButterKnife bind a DebitAuthorizationActivity by building a
 * DebitAuthorizationActivity_ViewBinding for the given target and source, returned as the Unbinder
 * the caller releases later.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebitAuthorizationActivity_ViewBinder
    implements ViewBinder<DebitAuthorizationActivity> {
  @Override
  public Unbinder bind(Finder finder, DebitAuthorizationActivity target, Object source) {
    return new DebitAuthorizationActivity_ViewBinding<>(target, finder, source);
  }
}
