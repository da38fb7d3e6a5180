/*
 * Formats dates as UTC strings in a compact API layout and reads dates back from strings. The
 * field getters cut fixed character ranges, so their input must follow the dashed "yyyy-MM-dd HH"
 * layout; the day-of-week, week and Calendar methods build on them.
 */
package com.dalrivan.aldes.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarHelper {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss'Z'";
    private static final String DATE_FORMAT_API = "yyyyMMddHHmmss'Z'";

    public static String getFormattedStringForAPI(Calendar calendar) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // Locale.US keeps ASCII digits.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_API, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(calendar.getTime());
    }

    public static String getFormattedStringForAPI(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_API, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static int getHourFromString(String dateFormattedWithApiFormat) {
        // Characters 11 and 12 are read as the hour; input shorter than 13 characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        return Integer.parseInt(dateFormattedWithApiFormat.substring(11, 13));
    }

    public static int getDayFromString(String dateFormattedWithApiFormat) {
        return Integer.parseInt(dateFormattedWithApiFormat.substring(8, 10));
    }

    public static int getMonthFromString(String dateFormattedWithApiFormat) {
        // Characters 5 and 6 are read as the month, so the separator sits at index 4.
        return Integer.parseInt(dateFormattedWithApiFormat.substring(5, 7));
    }

    public static int getYearFromString(String dateFormattedWithApiFormat) {
        return Integer.parseInt(dateFormattedWithApiFormat.substring(0, 4));
    }

    public static int getDayOfTheWeekFromString(String dateFormattedWithApiFormat) {
        int day = getDayFromString(dateFormattedWithApiFormat);
        int month = getMonthFromString(dateFormattedWithApiFormat);
        int year = getYearFromString(dateFormattedWithApiFormat);

        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1; this Calendar uses the device's time zone.
        c.set(year, month - 1, day);
        // Calendar numbers Sunday as 1 through Saturday as 7; adding 5 modulo 7 makes Monday 0 and
        // Sunday 6, for example Saturday gives (7 + 5) % 7 = 5.
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static int getNumberOfTheWeekFromString(String dateFormattedWithApiFormat) {
        int day = getDayFromString(dateFormattedWithApiFormat);
        int month = getMonthFromString(dateFormattedWithApiFormat);
        int year = getYearFromString(dateFormattedWithApiFormat);

        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        // The week number depends on the default locale's first day of the week and its minimal
        // days in the first week.
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    public static Calendar getCalendarFromString(String scheduleEntryDate) {
        int day = getDayFromString(scheduleEntryDate);
        int month = getMonthFromString(scheduleEntryDate);
        int year = getYearFromString(scheduleEntryDate);
        int hour = getHourFromString(scheduleEntryDate);

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes are set to 0, but seconds and milliseconds keep the values from the moment
        // getInstance was called.
        c.set(year, month - 1, day, hour, 0);

        return c;
    }

    public static Date getDateFromString(String creationDateString) {
        // The 'Z' is matched as a literal character, and the UTC zone supplies the offset; input
        // that does not match returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return sdf.parse(creationDateString);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getSecondsBetweenDates(Date from, Date to) {
        Date validFrom = (from == null) ? new Date() : from;
        Date validTo = (to == null) ? new Date() : to;
        // A null date stands for now; integer division truncates toward zero, so 90500 ms gives 90
        // and the result is negative when to is before from.
        return (validTo.getTime() - validFrom.getTime()) / 1000L;
    }
}
