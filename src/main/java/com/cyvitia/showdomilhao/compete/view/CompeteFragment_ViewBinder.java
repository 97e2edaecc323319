/*
 * Creates the CompeteFragment_ViewBinding for the fragment and view source, and returns it as the
 * Unbinder that reverses the wiring.
 */
package com.cyvitia.showdomilhao.compete.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompeteFragment_ViewBinder implements ViewBinder<CompeteFragment> {
  @Override public Unbinder bind(Finder finder, CompeteFragment target, Object source) {
    return new CompeteFragment_ViewBinding<>(target, finder, source);
  }
}
