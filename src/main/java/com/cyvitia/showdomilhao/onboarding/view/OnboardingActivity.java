/*
 * Hosts the onboarding pager, its page indicator and the Next and Jump buttons, and hands each
 * button click and page change to OnBoardingActivityPresenter. Views are bound in onCreate, while
 * the presenter, adapter and page listener are set up in onPostCreate. Resume and pause are
 * forwarded to the application-wide event handler.
 */
package com.cyvitia.showdomilhao.onboarding.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.baseActivity.AppEventHandler;
import com.cyvitia.showdomilhao.onboarding.adapter.StepsAdapter;
import com.cyvitia.showdomilhao.onboarding.presenter.OnBoardingActivityPresenter;

public class OnboardingActivity extends AppCompatActivity {

    /**
     * Set in onPostCreate; the button handlers and the page listener rely on it being set first.
     */
    OnBoardingActivityPresenter mPresenter;


    @BindView(R.id.onboarding_steps)
    ViewPager mSteps;

    @BindView(R.id.onboarding_step_indicator)
    FlycoPageIndicaor mStepIndicator;

    private AppEventHandler appEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);
        ButterKnife.bind(this);
        // The application instance serves as the handler for resume and pause.
        appEventHandler = AppApplication.getInstance();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter must exist before the listener that calls it is registered.
        createPresenter();
        loadOnboardingSteps();
        configureStepListeners();

    }

    private void configureStepListeners() {
        // Registered after the adapter is set, so only later page selections reach the presenter.
        mSteps.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPresenter.onStepSelected(position);
            }
        });
    }

    private void createPresenter() {
        mPresenter = new OnBoardingActivityPresenter();
    }

    private void loadOnboardingSteps() {
        mSteps.setAdapter(new StepsAdapter(getSupportFragmentManager()));
        mStepIndicator.setViewPager(mSteps);
    }

    @OnClick(R.id.onboarding_next_button)
    void onBoardingNextButtonClicked() {
        mPresenter.onNextButtonClick(mSteps, this);
    }

    @OnClick(R.id.onboarding_jumpp_button)
    void onBoardingJumpButtonClicked() {
        // Jump ends onboarding from any page, skipping the remaining steps.
        mPresenter.onFinishOnboardingSteps(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appEventHandler.handleOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        appEventHandler.handleOnPause();
    }
}
