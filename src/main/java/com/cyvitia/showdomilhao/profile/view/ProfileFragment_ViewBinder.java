/*
 * Used by Butter Knife to bind ProfileFragment: bind passes the fragment, finder and source to a
 * new ProfileFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.cyvitia.showdomilhao.profile.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
    return new ProfileFragment_ViewBinding<>(target, finder, source);
  }
}
