package com.bralevo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the requests and the screens' comparisons need them.
 */
public class TimeUtil {

	/** The request's time_stamp: seconds since the epoch. */
	public static String getTimeDifference() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** Now as yyyyMMddHHmm, the layout of a teaching day joined to a slot's HHmm. */
	public static String getSystemTimeTeachingH() {
		return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
	}

	/** Now as yyyyMMddHHmm, the layout of "yyyy.MM.dd HH:mm" with '.', ' ' and ':' removed. */
	public static String getSystemTimeTeachingHH() {
		return getSystemTimeTeachingH();
	}
}
