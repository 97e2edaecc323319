/*
 * Supplies ButterKnife with a binder for HomeFragment: each bind call builds a new
 * HomeFragment_ViewBinding that wires the fragment's buttons from the given source and returns it
 * as the Unbinder.
 */
package com.cyvitia.showdomilhao.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
