/*
 * Static helpers that format and parse dd/MM/yyyy and yyyy-MM-dd dates with a Brazilian Portuguese
 * locale, compute minute differences and read calendar fields in the default time zone. Each call
 * builds its own SimpleDateFormat or Calendar, so nothing is shared between calls.
 */
package com.cyvitia.showdomilhao.core.util;

import com.cyvitia.showdomilhao.track.dito.DitoDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SDMDateUtils {
    private static int    SECONDS_TO_MILLIS_MULTIPLIER = 1000;
    private static String DEFAULT_PATTERN_DATE         = "dd/MM/yyyy";
    private static String KIWI_PATTERN_DATE = "yyyy-MM-dd";

    public static String epochToStringDate(Long epochDate) {
        // The input is in seconds; e.g. 1500000000 becomes 1500000000000 ms, computed in long
        // arithmetic, and a null input throws NullPointerException on unboxing.
        Date date = new Date(epochDate * SECONDS_TO_MILLIS_MULTIPLIER);
        DateFormat df = new SimpleDateFormat(DEFAULT_PATTERN_DATE, new Locale("pt", "BR"));
        return df.format(date);
    }

    public static String toStringDate(Long milliseconds)
    {
        DateFormat df = new SimpleDateFormat(DEFAULT_PATTERN_DATE, new Locale("pt", "BR"));
        // Takes milliseconds; DateFormat.format accepts a Number and treats it as epoch millis.
        return df.format(milliseconds);
    }

    public static String toStringDate(Date date)
    {
        DateFormat df = new SimpleDateFormat(DEFAULT_PATTERN_DATE, new Locale("pt", "BR"));
        return df.format(date);
    }

    public static DitoDate nowAsDitoDate() {
        Date now = new Date();

        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(now);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", new Locale("pt", "BR"));
        String date = df.format(now);
        // Hour of day in 0 to 23, so 3 PM yields "15".
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return new DitoDate(date, Integer.toString(hour));
    }

    public static int getDiffInMinutes(Date initialDate, Date finalDate) {
        // Truncates toward zero: a 90-second gap gives 1, and a final date earlier than the
        // initial one gives a negative result.
        return (int) TimeUnit.MILLISECONDS.toMinutes(finalDate.getTime() - initialDate.getTime());
    }

    public static Date convertStringToDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_PATTERN_DATE, new Locale("pt", "BR"));
        // Lenient by default, so out-of-range fields roll over, e.g. 31/02/2020 parses to 2 March
        // 2020.
        return formatter.parse(date);
    }

    public static Date convertStringToDateByKiwi(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(KIWI_PATTERN_DATE, new Locale("pt", "BR"));
        return formatter.parse(date);
    }

    public static Date convertStringToDateWithOutLeniet(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_PATTERN_DATE, new Locale("pt", "BR"));
        // Non-lenient, so 31/02/2020 throws ParseException instead of rolling over.
        formatter.setLenient(false);
        return formatter.parse(date);
    }

    public static boolean dateIsBeforeDate(Calendar beforeDate, Calendar afterDate) {
        // Strict comparison: equal instants return false.
        return beforeDate.before(afterDate);

    }

    public static int getMonthForDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Zero-based: January is 0.
        return cal.get(Calendar.MONTH);
    }

    public static int getDayForDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DATE);
    }

    public static int getYearForDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }
}
