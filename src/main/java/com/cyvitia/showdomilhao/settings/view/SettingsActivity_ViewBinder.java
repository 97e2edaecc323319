/*
 * Lets ButterKnife bind a SettingsActivity by creating a SettingsActivity_ViewBinding that
 * receives the target, the view finder and the source object.
 */
package com.cyvitia.showdomilhao.settings.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivity_ViewBinding<>(target, finder, source);
  }
}
