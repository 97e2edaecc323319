/*
 * Presenter for step fragments that take no user action; adds nothing to BasePresenter.
 */
package com.cyvitia.showdomilhao.onboarding.presenter;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.onboarding.OnboardingMVP;

public class OnboardingNoActionFragmentPresenter extends BasePresenter implements OnboardingMVP.Presenter.NoActionPresenter {
}
