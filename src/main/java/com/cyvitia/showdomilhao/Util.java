/*
 * Groups stateless static helpers for the screens: an adult check on a birth date, hiding the soft
 * keyboard, asking the package manager whether an app is installed, and e-mail syntax validation,
 * plus the AsyncView pair of loading and done callbacks. The string form of the age check parses
 * first and hands the Date to the other overload, so both forms apply one rule.
 */
package com.cyvitia.showdomilhao;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvitia.showdomilhao.core.util.SDMDateUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Small helpers shared by the screens.
 */
public class Util {

    /**
     * A view that shows when the work it started is running and when it is done.
     */
    public interface AsyncView {

        void setOnLoadingState();

        void setOnCompleteState();
    }

    public static class DateUtils {

        private static final int LEGAL_AGE = 18;

        /**
         * Takes a date written as dd/MM/yyyy; a date that does not exist throws.
         */
        public static boolean checkOfLegalAgeByDate(@NonNull String birthDate) throws ParseException {
            // Parsing happens before any age logic, so a malformed string surfaces as
            // ParseException rather than false.
            return checkOfLegalAgeByDate(SDMDateUtils.convertStringToDateWithOutLeniet(birthDate));
        }

        public static boolean checkOfLegalAgeByDate(@NonNull Date birthDate) {
            // Adds 18 years to the birth instant and accepts when that moment is not after now, so
            // the 18th birthday itself counts. Calendar clamps the day, so 29/02/2000 plus 18
            // years becomes 28/02/2018.
            Calendar legalAgeDate = Calendar.getInstance();
            legalAgeDate.setTime(birthDate);
            legalAgeDate.add(Calendar.YEAR, LEGAL_AGE);
            return !legalAgeDate.getTime().after(new Date());
        }
    }

    public static class Keyboard {

        public static void hideSoftKeyBoard(@NonNull Activity activity) {
            // getCurrentFocus returns null when no view has focus, and the two-argument overload
            // then does nothing.
            hideSoftKeyBoard(activity, activity.getCurrentFocus());
        }

        public static void hideSoftKeyBoard(@Nullable Activity activity, @Nullable View view) {
            if (activity == null || view == null) {
                return;
            }
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static class ApplicationUtilities {

        public static boolean appInstalledOrNot(@NonNull Context context, @NonNull String packageName) {
            try {
                // Only whether the lookup throws matters; the returned package info is discarded.
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public static boolean isEmailValid(@Nullable String email) {
            // matches() requires the whole string to fit the platform e-mail pattern, so null and
            // empty input both give false.
            return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }
}
