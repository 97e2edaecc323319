/*
 * Creates a BirthdaySelectDialog_ViewBinding for the given dialog and view source, and returns it
 * as the Unbinder that later undoes the wiring.
 */
package com.cyvitia.showdomilhao.compete.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BirthdaySelectDialog_ViewBinder implements ViewBinder<BirthdaySelectDialog> {
  @Override public Unbinder bind(Finder finder, BirthdaySelectDialog target, Object source) {
    return new BirthdaySelectDialog_ViewBinding<>(target, finder, source);
  }
}
