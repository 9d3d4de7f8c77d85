package com.norrolor.personal.helper;

import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * ISO-8601 dates from the server (e.g. "2024-04-20T10:00:00Z", with or without milliseconds or
 * offset) turned into text in the device's time zone. Unparsable input gives "" / 0 / false.
 */
public class DateUtils2 {

	/**
	 * Now in UTC, e.g. "2024-04-20T10:00:00.000Z".
	 */
	public static String nowIsoUtc() {
		return ISODateTimeFormat.dateTime().print(new DateTime(DateTimeZone.UTC));
	}

	/**
	 * Null when the text is empty or not ISO-8601; otherwise in the default time zone.
	 */
	private static DateTime parse(String isoDate) {
		if (TextUtils.isEmpty(isoDate)) {
			return null;
		}
		String text = isoDate.trim();
		if (text.indexOf('T') < 0) {
			// "2024-04-20 10:00:00" form
			text = text.replaceFirst(" ", "T");
		}
		try {
			return ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.getDefault()).parseDateTime(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * pattern as in joda's DateTimeFormat, e.g. "yyyy-MM-dd HH:mm".
	 */
	public static String formatDateWithPattern(String isoDate, String pattern) {
		DateTime dateTime = parse(isoDate);
		return dateTime == null ? "" : DateTimeFormat.forPattern(pattern).print(dateTime);
	}

	public static String formatPattern(String isoDate, String pattern) {
		return formatDateWithPattern(isoDate, pattern);
	}

	/**
	 * The day only, "yyyy-MM-dd".
	 */
	public static String formatDate(String isoDate) {
		return formatDateWithPattern(isoDate, "yyyy-MM-dd");
	}

	/**
	 * Month and day with the given words and the time with the given separator: ("月", "日", ":")
	 * gives "4月20日 18:05".
	 */
	public static String formatMonthDayTime(String isoDate, String month, String day, String separator) {
		DateTime dateTime = parse(isoDate);
		if (dateTime == null) {
			return "";
		}
		return dateTime.getMonthOfYear() + month + dateTime.getDayOfMonth() + day + " "
				+ DateTimeFormat.forPattern("HH").print(dateTime) + separator + DateTimeFormat.forPattern("mm").print(dateTime);
	}

	/**
	 * Distance between the two instants in milliseconds, whichever comes first; 0 if either does
	 * not parse.
	 */
	public static long millisBetween(String isoDate1, String isoDate2) {
		DateTime first = parse(isoDate1);
		DateTime second = parse(isoDate2);
		if (first == null || second == null) {
			return 0;
		}
		return Math.abs(second.getMillis() - first.getMillis());
	}

	/**
	 * Same calendar day as today in the device's time zone.
	 */
	public static boolean isToday(String isoDate) {
		DateTime dateTime = parse(isoDate);
		return dateTime != null && dateTime.toLocalDate().equals(new LocalDate());
	}

	public static boolean isPast(String isoDate) {
		DateTime dateTime = parse(isoDate);
		return dateTime != null && dateTime.isBeforeNow();
	}
}
