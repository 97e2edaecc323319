/*
 * Creates the binding for StopDialogFragment; the returned Unbinder is what the fragment stores
 * and later calls in onDestroyView.
 */
package com.cyvitia.showdomilhao.stop.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StopDialogFragment_ViewBinder implements ViewBinder<StopDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, StopDialogFragment target, Object source) {
    return new StopDialogFragment_ViewBinding<>(target, finder, source);
  }
}
