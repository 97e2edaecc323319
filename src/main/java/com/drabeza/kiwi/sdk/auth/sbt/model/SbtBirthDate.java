/*
 * Holds a birth date as three separate Integer parts, filled through the setters or the
 * constructor, and formats them as yyyy-MM-dd in toString. The parts are boxed, so each can be
 * null, and no check is made that they form a real date.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.util.Locale;

/**
 * A birth date as the sbt profile keeps it; its text form is yyyy-MM-dd.
 */
@KeepGettersSetters
public class SbtBirthDate {

    /**
     * Integer rather than int, so an unset part is null instead of zero.
     */
    private Integer birthDay;
    private Integer birthMonth;
    private Integer birthYear;

    public Integer getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(Integer birthDay) {
        this.birthDay = birthDay;
    }

    public Integer getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(Integer birthMonth) {
        this.birthMonth = birthMonth;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public SbtBirthDate() {
    }

    /**
     * Takes day, month, year in that order, the reverse of the text form that toString produces.
     */
    public SbtBirthDate(Integer birthDay, Integer birthMonth, Integer birthYear) {
        this.birthDay = birthDay;
        this.birthMonth = birthMonth;
        this.birthYear = birthYear;
    }

    @Override
    public String toString() {
        // Zero-pads to four, two and two digits in year, month, day order; for example day 5,
        // month 3 and year 1990 give 1990-03-05. Locale.US keeps the digits ASCII whatever the
        // device locale.
        return String.format(Locale.US, "%04d-%02d-%02d", birthYear, birthMonth, birthDay);
    }
}
