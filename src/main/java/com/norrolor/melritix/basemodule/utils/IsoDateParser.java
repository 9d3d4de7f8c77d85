/*
 * Parses an ISO-8601 date-time string with Joda-Time into a Calendar. It accepts text with or
 * without milliseconds and returns null if both patterns reject it.
 */
package com.norrolor.melritix.basemodule.utils;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class IsoDateParser {

    public static Calendar parseIsoDate(String isoDate) {
        // Removing every space lets a value with a space before its offset parse; null input fails
        // here with NullPointerException instead of yielding null.
        isoDate= isoDate.replace(" ", "");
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
            // The Calendar keeps the parsed value's zone and instant; Locale.US only sets
            // locale-dependent fields such as the first day of the week.
            return dateTime.toCalendar(Locale.US);
        } else {
            return null;
        }
    }
}
