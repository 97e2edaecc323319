/*
 * Lets ButterKnife bind a DebitAuthorizationWarningActivity by building its
 * DebitAuthorizationWarningActivity_ViewBinding for the target and source, returned as the
 * Unbinder used to release it.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebitAuthorizationWarningActivity_ViewBinder
    implements ViewBinder<DebitAuthorizationWarningActivity> {
  @Override
  public Unbinder bind(Finder finder, DebitAuthorizationWarningActivity target, Object source) {
    return new DebitAuthorizationWarningActivity_ViewBinding<>(target, finder, source);
  }
}
