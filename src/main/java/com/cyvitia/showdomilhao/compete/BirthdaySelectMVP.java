/*
 * Declares the contract for the birthday step: the view reports typed dates and button clicks to
 * the presenter, the presenter answers with age states and navigation, and the model exposes the
 * age and a formatted date.
 */
package com.cyvitia.showdomilhao.compete;

import com.cyvitia.showdomilhao.core.base.Base;

import java.util.Calendar;

public interface BirthdaySelectMVP {

    enum AgeForPrize {
        UnderAge,
        Major,
        Invalid,
    }

    interface Model {

        int getAge();

        Calendar getCalendar();

        String getDateFormated();

    }

    interface Presenter extends Base.Presenter {
        void onCreateProfileButtonClick();

        void onBirthdayEditTextChange(String textNumber);
    }

    interface View {
        void setDefaultState();

        void viewChangeForAge(AgeForPrize ageForPrize);

        void navigateToProfileScreen();

        void dismissOnCreateProfileButtonClick();

        void navigateToHomeScreen();
    }
}
