/*
 * Inflates the second onboarding page, binds its donut clock with ButterKnife, and registers the
 * clock with the shared AppFakeTimerTicker instance. The clock's starting value is set before it
 * is registered. The bindings live from onCreateView until onDestroyView. createPresenter returns
 * a new OnboardingNoActionFragmentPresenter.
 */
package com.cyvitia.showdomilhao.onboarding.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.timer.AppFakeTimerTicker;
import com.cyvitia.showdomilhao.onboarding.OnboardingMVP;
import com.cyvitia.showdomilhao.onboarding.presenter.OnboardingNoActionFragmentPresenter;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

/**
 * Second onboarding page: shows the question clock, driven by the demo timer that the activity's
 * presenter starts when this page is selected.
 */
public class OnboardingSecondStepFragment extends BaseFragment<OnboardingMVP.Presenter.NoActionPresenter> implements OnboardingMVP.View {

    @BindView(R.id.donut_progress_top)
    ListenableDonutProgress mProgress;

    private Unbinder mUnbinder;

    public static OnboardingSecondStepFragment newInstance() {
        return new OnboardingSecondStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_onboarding_second_step,
                container,
                false);

        mUnbinder = ButterKnife.bind(this, rootView);
        // The ring starts at the value of the integer resource, set before the ticker receives the
        // view.
        mProgress.setProgress(getResources().getInteger(R.integer.fale_timer_controller_time_in_seconds));
        // Handed to the ticker's single shared instance once its starting value is in place.
        AppFakeTimerTicker.getInstance().addView(mProgress);
        return rootView;
    }

    @Override
    public OnboardingMVP.Presenter.NoActionPresenter createPresenter(Activity activity) {
        return new OnboardingNoActionFragmentPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings set in onCreateView, after the base teardown.
        mUnbinder.unbind();
    }
}
