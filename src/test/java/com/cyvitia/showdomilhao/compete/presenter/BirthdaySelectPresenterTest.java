/*
 * Each test drives a real presenter through a fake view that records every view call as a short
 * word in the calls list. The test then compares the whole list as a string, so both the order and
 * the number of calls are checked. Dates are built relative to the current day with yearsAgo, so
 * the results do not depend on when the tests run.
 */
package com.cyvitia.showdomilhao.compete.presenter;

import static org.junit.Assert.assertEquals;

import com.cyvitia.showdomilhao.compete.BirthdaySelectMVP;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The age check before paying: 18 or older goes on, younger goes to the profile, no date cancels. */
public class BirthdaySelectPresenterTest {

    /**
     * JUnit 4 creates a new instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    private final BirthdaySelectPresenter presenter = new BirthdaySelectPresenter(new BirthdaySelectMVP.View() {
        @Override public void setDefaultState() { calls.add("default"); }
        @Override public void viewChangeForAge(BirthdaySelectMVP.AgeForPrize age) { calls.add(age.name()); }
        @Override public void navigateToProfileScreen() { calls.add("profile"); }
        @Override public void dismissOnCreateProfileButtonClick() { calls.add("continue"); }
        @Override public void navigateToHomeScreen() { calls.add("cancel"); }
    });

    private static String yearsAgo(int years) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -years);
        // The extra day back puts the birthday in the past: yearsAgo(18) is eighteen years and one
        // day ago, giving an age of exactly 18.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // dd/MM/yyyy with a fixed locale always yields a ten-character date with ASCII digits.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime());
    }

    @Test
    public void adultContinues() {
        presenter.onBirthdayEditTextChange(yearsAgo(18));
        presenter.onCreateProfileButtonClick();
        assertEquals("[Major, continue]", calls.toString());
    }

    @Test
    public void minorGoesToTheProfile() {
        presenter.onBirthdayEditTextChange(yearsAgo(17));
        presenter.onCreateProfileButtonClick();
        assertEquals("[UnderAge, profile]", calls.toString());
    }

    @Test
    public void shortenedDateCancelsInsteadOfUsingTheLastAge() {
        presenter.onBirthdayEditTextChange(yearsAgo(17));
        // Cutting the last character leaves a nine-character date such as 01/02/200. This must
        // reset to the default state instead of keeping the earlier UnderAge result.
        presenter.onBirthdayEditTextChange(yearsAgo(17).substring(0, 9));
        presenter.onCreateProfileButtonClick();
        assertEquals("[UnderAge, default, cancel]", calls.toString());
    }

    @Test
    public void unfinishedOrImpossibleDateIsNotAnAge() {
        presenter.onBirthdayEditTextChange("01/01");
        // 31 February does not exist, so this complete but impossible date gives Invalid, while
        // the unfinished 01/01 only gives default.
        presenter.onBirthdayEditTextChange("31/02/2000");
        presenter.onCreateProfileButtonClick();
        assertEquals("[default, Invalid, cancel]", calls.toString());
    }
}
