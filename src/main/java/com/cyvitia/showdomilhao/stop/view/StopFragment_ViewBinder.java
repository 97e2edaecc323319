/*
 * Lets ButterKnife bind a StopFragment by creating a StopFragment_ViewBinding from the given
 * target, finder and source.
 */
package com.cyvitia.showdomilhao.stop.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StopFragment_ViewBinder implements ViewBinder<StopFragment> {
  @Override
  public Unbinder bind(Finder finder, StopFragment target, Object source) {
    return new StopFragment_ViewBinding<>(target, finder, source);
  }
}
