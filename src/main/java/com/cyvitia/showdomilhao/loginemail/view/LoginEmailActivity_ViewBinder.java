/*
 * Gives ButterKnife a LoginEmailActivity_ViewBinding built from the activity, finder and source.
 */
package com.cyvitia.showdomilhao.loginemail.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginEmailActivity_ViewBinder implements ViewBinder<LoginEmailActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginEmailActivity target, Object source) {
    return new LoginEmailActivity_ViewBinding<>(target, finder, source);
  }
}
