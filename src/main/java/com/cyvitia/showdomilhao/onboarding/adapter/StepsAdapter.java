/*
 * Supplies the onboarding ViewPager with its step fragments: getCount reports STEPS pages, and
 * getItem maps each index to a fresh fragment for that step. OnBoardingActivityPresenter also
 * reads STEPS to decide when Next ends onboarding.
 */
package com.cyvitia.showdomilhao.onboarding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.onboarding.view.OnboardingFirstStepFragment;
import com.cyvitia.showdomilhao.onboarding.view.OnboardingForthStepFragment;
import com.cyvitia.showdomilhao.onboarding.view.OnboardingSecondStepFragment;
import com.cyvitia.showdomilhao.onboarding.view.OnboardingThirdStepFragment;

public class StepsAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared page count; the presenter's last-step check is STEPS - 1, so with 4 the last index is
     * 3.
     */
    public static Integer STEPS = 4;

    public StepsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = OnboardingFirstStepFragment.newInstance();
                break;

            case 1:
                fragment = OnboardingSecondStepFragment.newInstance();
                break;

            case 2:
                fragment = OnboardingThirdStepFragment.newInstance();
                break;

            // Any index other than 0 to 2 gets the fourth step.
            default:
                fragment = OnboardingForthStepFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return STEPS;
    }
}
