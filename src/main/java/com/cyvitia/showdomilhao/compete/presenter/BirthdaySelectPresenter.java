/*
 * Turns a typed birthday into an age verdict and the create-profile click into navigation. Each
 * text change replaces or clears the stored UserCalendar, and the button handler reads whatever
 * that last change left.
 */
package com.cyvitia.showdomilhao.compete.presenter;

import com.cyvitia.showdomilhao.compete.BirthdaySelectMVP;
import com.cyvitia.showdomilhao.compete.business.UserCalendar;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.util.SDMDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdaySelectPresenter extends BasePresenter implements BirthdaySelectMVP.Presenter {

    /**
     * Ages at or above this count as Major; ages below it count as UnderAge.
     */
    private static int majorAge = 18;
    private UserCalendar userCalendar;
    private BirthdaySelectMVP.View view;


    public BirthdaySelectPresenter(BirthdaySelectMVP.View view) {
        this.view = view;
    }

    /**
     * With no stored date it goes home; a stored date giving age 18 or more dismisses, and a
     * younger one opens the profile screen.
     */
    @Override
    public void onCreateProfileButtonClick() {
        if (userCalendar != null) {
            if (userCalendar.getAge() >= majorAge) {
                view.dismissOnCreateProfileButtonClick();
            } else {
                view.navigateToProfileScreen();
            }
        } else {
            view.navigateToHomeScreen();
        }
    }

    @Override
    public void onBirthdayEditTextChange(String textNumber) {

        try {
            // A complete "dd/MM/yyyy" entry has exactly 10 characters
            boolean dateTextComplete = textNumber.length() == 10;
            // Text that is too short or too long resets the view and clears userCalendar from the
            // last complete entry.
            if (!dateTextComplete) {
                userCalendar = null;
                view.setDefaultState();
                return;
            }
            // Assigned before the date checks, so a future date still stays in userCalendar and
            // reaches onCreateProfileButtonClick.
            Date birthDate = parseBirthDate(textNumber);
            userCalendar = new UserCalendar(birthDate);
            // A date not before now, such as one typed for next year, is reported as Invalid
            // rather than as an age.
            if (!SDMDateUtils.dateIsBeforeDate(userCalendar.getCalendar(), Calendar.getInstance())) {
                view.viewChangeForAge(BirthdaySelectMVP.AgeForPrize.Invalid);
                return;
            }
            if (userCalendar.getAge() < majorAge) {
                view.viewChangeForAge(BirthdaySelectMVP.AgeForPrize.UnderAge);
            } else {
                view.viewChangeForAge(BirthdaySelectMVP.AgeForPrize.Major);
            }
        } catch (ParseException e) {
            // A ten-character text that does not parse keeps the previous userCalendar, since the
            // assignment above is skipped.
            view.viewChangeForAge(BirthdaySelectMVP.AgeForPrize.Invalid);
        }
    }


    private Date parseBirthDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        // Strict parsing rejects impossible dates: "31/02/2000" has ten characters but throws
        // ParseException, so the view shows Invalid.
        formatter.setLenient(false);
        return formatter.parse(date.toString());
    }
}
