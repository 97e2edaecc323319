/*
 * Entry point the binding library calls for the cards dialog; it only creates the matching binding
 * object for the target.
 */
package com.cyvitia.showdomilhao.cards.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardsDialogFragment_ViewBinder implements ViewBinder<CardsDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, CardsDialogFragment target, Object source) {
    return new CardsDialogFragment_ViewBinding<>(target, finder, source);
  }
}
