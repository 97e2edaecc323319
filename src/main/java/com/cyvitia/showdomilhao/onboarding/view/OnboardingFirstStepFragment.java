/*
 * Shows the first onboarding step as a static layout with no user actions, backed by the no-action
 * presenter. The view is inflated and bound in onCreateView, and the binding is released in
 * onDestroyView.
 */
package com.cyvitia.showdomilhao.onboarding.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.onboarding.OnboardingMVP;
import com.cyvitia.showdomilhao.onboarding.presenter.OnboardingNoActionFragmentPresenter;

public class OnboardingFirstStepFragment extends BaseFragment<OnboardingMVP.Presenter.NoActionPresenter> implements OnboardingMVP.View {

    private Unbinder mUnbinder;
    private View rootView;

    public static OnboardingFirstStepFragment newInstance() {
        return new OnboardingFirstStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the ViewPager adds the page view to the container itself.
        rootView = inflater.inflate(
                R.layout.fragment_onboarding_first_step,
                container,
                false);

        // The Unbinder is kept so onDestroyView can release the bindings when the view goes away.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public OnboardingMVP.Presenter.NoActionPresenter createPresenter(Activity activity) {
        return new OnboardingNoActionFragmentPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
