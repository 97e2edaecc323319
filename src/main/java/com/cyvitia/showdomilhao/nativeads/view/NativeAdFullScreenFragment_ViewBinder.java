/*
 * Connects ButterKnife to this fragment: bind creates a NativeAdFullScreenFragment_ViewBinding for
 * the target and source and returns it as the Unbinder.
 */
package com.cyvitia.showdomilhao.nativeads.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NativeAdFullScreenFragment_ViewBinder implements ViewBinder<NativeAdFullScreenFragment> {
  @Override
  public Unbinder bind(Finder finder, NativeAdFullScreenFragment target, Object source) {
    return new NativeAdFullScreenFragment_ViewBinding<>(target, finder, source);
  }
}
