/*
 * Connects OnboardingActivity to its layout. The constructor looks up the pager and indicator by
 * id and stores them in the activity's fields. It also attaches debounced click listeners to the
 * Next and Jump buttons, and these listeners call the activity's handlers. unbind reverses all of
 * this and may run only once.
 */
package com.cyvitia.showdomilhao.onboarding.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.cyvitia.showdomilhao.R;

public class OnboardingActivity_ViewBinding<T extends OnboardingActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept so unbind can detach their listeners.
   */
  private View view2131689922;

  private View view2131689921;

  public OnboardingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail if a view is missing or of another type, naming the field in the
    // message.
    target.mSteps = finder.findRequiredViewAsType(source, R.id.onboarding_steps, "field 'mSteps'", ViewPager.class);
    target.mStepIndicator = finder.findRequiredViewAsType(source, R.id.onboarding_step_indicator, "field 'mStepIndicator'", FlycoPageIndicaor.class);
    view = finder.findRequiredView(source, R.id.onboarding_next_button, "method 'onBoardingNextButtonClicked'");
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoardingNextButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.onboarding_jumpp_button, "method 'onBoardingJumpButtonClicked'");
    view2131689921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoardingJumpButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSteps = null;
    target.mStepIndicator = null;

    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689921.setOnClickListener(null);
    view2131689921 = null;

    this.target = null;
  }
}
