package com.bralevo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens.
 */
public class Utils {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五", "六", "日"};

	/** The lower-case hex MD5 of the UTF-8 text. */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A mainland mobile number: 11 digits starting 13 to 19. */
	public static boolean isMobile(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static void callPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String getDeVciedId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getHandSetInfo() {
		return Build.MODEL + "," + Build.VERSION.RELEASE;
	}

	/** The app's version code, compared with the server's version_id. */
	public static int getPageName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** The weekday name of the i-th day from a Monday. */
	public static String numToDay(int i) {
		return WEEK_DAYS[i % 7];
	}

	public static String printDay(Calendar calendar) {
		return format("dd", calendar);
	}

	/** The date label of a day, as 2026年12月17日. */
	public static String printDay1(Calendar calendar) {
		return format("yyyy年MM月dd日", calendar);
	}

	public static String printDay2(Calendar calendar) {
		return format("yyyy-MM-dd", calendar);
	}

	/** Moves the calendar back to the Monday of its week. */
	public static void setUpWeek(Calendar calendar) {
		int sinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		calendar.add(Calendar.DAY_OF_MONTH, -sinceMonday);
	}

	private static String format(String pattern, Calendar calendar) {
		return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
	}
}
