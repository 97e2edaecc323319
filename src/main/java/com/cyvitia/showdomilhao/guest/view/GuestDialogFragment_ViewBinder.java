/*
 * Creates the GuestDialogFragment_ViewBinding that finds the target's views in source through the
 * finder, and returns it as the Unbinder.
 */
package com.cyvitia.showdomilhao.guest.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuestDialogFragment_ViewBinder implements ViewBinder<GuestDialogFragment> {
  @Override public Unbinder bind(Finder finder, GuestDialogFragment target, Object source) {
    return new GuestDialogFragment_ViewBinding<>(target, finder, source);
  }
}
