/*
 * Fills the mProgress field of OnboardingSecondStepFragment with the donut_progress_top view,
 * checking that it is a ListenableDonutProgress, and clears the field again on unbind.
 */
package com.cyvitia.showdomilhao.onboarding.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

public class OnboardingSecondStepFragment_ViewBinding<T extends OnboardingSecondStepFragment> implements Unbinder {
  protected T target;

  public OnboardingSecondStepFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mProgress = finder.findRequiredViewAsType(source, R.id.donut_progress_top, "field 'mProgress'", ListenableDonutProgress.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgress = null;

    this.target = null;
  }
}
