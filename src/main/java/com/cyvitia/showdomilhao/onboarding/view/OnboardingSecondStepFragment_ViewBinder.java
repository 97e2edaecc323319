/*
 * Binds an OnboardingSecondStepFragment by creating its ViewBinding, which fills the fragment's
 * progress field and is returned as the Unbinder.
 */
package com.cyvitia.showdomilhao.onboarding.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnboardingSecondStepFragment_ViewBinder implements ViewBinder<OnboardingSecondStepFragment> {
  @Override public Unbinder bind(Finder finder, OnboardingSecondStepFragment target, Object source) {
    return new OnboardingSecondStepFragment_ViewBinding<>(target, finder, source);
  }
}
