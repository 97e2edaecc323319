/*
 * Drives the onboarding flow from the activity's events. Next advances the pager one page or, on
 * the last page, finishes; finishing logs an event and opens HomeActivity. Selecting a page starts
 * or restarts the shared AppFakeTimerTicker.
 */
package com.cyvitia.showdomilhao.onboarding.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.timer.AppFakeTimerTicker;
import com.cyvitia.showdomilhao.home.view.HomeActivity;
import com.cyvitia.showdomilhao.onboarding.OnboardingMVP;
import com.cyvitia.showdomilhao.onboarding.adapter.StepsAdapter;
import com.cyvitia.showdomilhao.track.event.SimpleEvent;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class OnBoardingActivityPresenter extends BasePresenter implements OnboardingMVP.Presenter {

    private static final long HALF_SECOND = 500L;

    @Override
    public void onStepSelected(int position) {
        // Index 1 is the second step, where the timer starts half a second after the page is
        // selected; every other page restarts the timer at once.
        if (position == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppFakeTimerTicker.getInstance().startTimer();
                }
            }, HALF_SECOND);


        } else {
            AppFakeTimerTicker.getInstance().restartTimer();

        }
    }

    @Override
    public void onNextButtonClick(ViewPager viewPager, Activity activity) {
        int currentItem = viewPager.getCurrentItem();

        // With STEPS at 4, page 2 moves to page 3 with a smooth scroll, while page 3 fails 3 < 3
        // and finishes onboarding.
        if (currentItem < StepsAdapter.STEPS - 1) {
            viewPager.setCurrentItem(currentItem + 1, true);
        } else {
            onFinishOnboardingSteps(activity);

        }
    }


    @Override
    public void onFinishOnboardingSteps(Activity activity) {
        SimpleEvent.sendEvent(EventName.FINISHED_ONBOARDING);
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }


}
