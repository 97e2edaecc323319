/*
 * Binds an OnboardingActivity by creating an OnboardingActivity_ViewBinding, which does the view
 * lookups and is returned as the Unbinder.
 */
package com.cyvitia.showdomilhao.onboarding.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnboardingActivity_ViewBinder implements ViewBinder<OnboardingActivity> {
  @Override public Unbinder bind(Finder finder, OnboardingActivity target, Object source) {
    return new OnboardingActivity_ViewBinding<>(target, finder, source);
  }
}
