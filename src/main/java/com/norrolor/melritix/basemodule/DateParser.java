/*
 * Turns an ISO-8601 date-time string into a Joda-Time DateTime and then a Calendar. It tries the
 * pattern with milliseconds first, then the one without, and returns null when neither matches.
 */
package com.norrolor.melritix.basemodule;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateParser {

    public static Calendar parseDate(String isoDate) {
        // All spaces are stripped first, so a space before the zone offset does not stop the
        // parse. A null argument throws NullPointerException here.
        isoDate = isoDate.replace(" ", "");
        DateTime dateTime;
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        try {
            dateTime = formatter.parseDateTime(isoDate);
        } catch (Exception e) {
            dateTime = null;
        }
        // fall back to the format without milliseconds
        if (dateTime == null) {
            formatter = ISODateTimeFormat.dateTimeNoMillis();
            try {
                dateTime = formatter.parseDateTime(isoDate);
            } catch (Exception e) {

            }
        }

        if (dateTime != null) {
            return dateTime.toCalendar(Locale.US);
        } else {
            return null;
        }
    }
}
