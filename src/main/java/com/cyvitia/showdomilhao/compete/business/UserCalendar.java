/*
 * Wraps one Calendar holding a birth date and derives from it the age in whole years and a
 * formatted date string.
 */
package com.cyvitia.showdomilhao.compete.business;

import com.cyvitia.showdomilhao.compete.BirthdaySelectMVP;
import com.cyvitia.showdomilhao.core.util.SDMDateUtils;

import java.util.Calendar;
import java.util.Date;

public class UserCalendar  implements BirthdaySelectMVP.Model {
    Calendar calendar;

    public UserCalendar(Date date) {
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(date);
    }

    /**
     * Month is the zero-based Calendar month, and fields not set keep the current time of day.
     */
    public UserCalendar(int day, int month, int year) {
        this.calendar = Calendar.getInstance();
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    public UserCalendar() {
        this.calendar = Calendar.getInstance();
    }

    /**
     * Subtracts the birth year from the current year and drops one if today's day of year is still
     * before the birth one: a year difference of 20 with today at day 100 and birth at day 150
     * gives 19.
     */
    public int getAge() {
        Calendar today = Calendar.getInstance();
        int mage = today.get(Calendar.YEAR) - this.calendar.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < this.calendar.get(Calendar.DAY_OF_YEAR))
            mage--;

        return mage;
    }

    public Calendar getCalendar() {
        return this.calendar;
    }

    public String getDateFormated() {
        return SDMDateUtils.toStringDate(this.calendar.getTimeInMillis());

    }

}
