/*
 * Contract for onboarding: the activity presenter moves through the pager steps, finishes
 * onboarding and reacts to step selection, while step fragments without actions use the empty
 * NoActionPresenter.
 */
package com.cyvitia.showdomilhao.onboarding;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.cyvitia.showdomilhao.core.base.Base;

public interface OnboardingMVP {

    interface Model {

    }

    interface Presenter extends Base.Presenter {

        void onNextButtonClick(ViewPager mSteps, Activity activity);

        void onFinishOnboardingSteps(Activity activity);

        void onStepSelected(int position);

        interface NoActionPresenter extends Base.Presenter {

        }

    }

    interface View {

    }

    interface UseCases {

    }

}
