/*
 * Creates the binding that attaches ProfileSuccessActivity's play button listener, and returns it
 * as the Unbinder that later detaches it.
 */
package com.cyvitia.showdomilhao.profilesuccess.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileSuccessActivity_ViewBinder implements ViewBinder<com.cyvitia.showdomilhao.profilesuccess.view.ProfileSuccessActivity> {
  @Override public Unbinder bind(Finder finder, final com.cyvitia.showdomilhao.profilesuccess.view.ProfileSuccessActivity target, Object source) {
    return new ProfileSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
