package com.tormetec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Re-formats a date string, e.g. "2020-03-05 14:30:00" from "yyyy-MM-dd HH:mm:ss" to
     * "MMM dd, yyyy hh:mm a" gives "Mar 05, 2020 02:30 PM". A value that does not parse is
     * returned unchanged. English is used both ways so the server's dates parse whatever the
     * app language.
     */
    public static String changeDateFormat(String fromPattern, String toPattern, String value) {
        if (value == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * Formats the current time with the pattern, e.g. "yyyy" gives "2020". Digits in a pattern are
     * copied as they are, so passing a result back in (getCurrentDateTime(getCurrentDateTime("yyyy")))
     * gives the same digits again.
     */
    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
