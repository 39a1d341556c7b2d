/*
 * Holds a schedule and renders it for the device locale. Days are stored as numbers 0 to 6 and
 * hours as strings in the US "hh:mm:ss a" form. The expiration time is in epoch seconds, and the
 * time zone is a display name. Each localized getter returns an empty string or list when its
 * backing field is null, and reads the locale from the given Context on every call.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Schedule implements Serializable {
	private static final String LOG_TAG = "Schedule";
	private static final Long MILIS_FACTOR = 1000L;

	private List<Integer> mDaysRange;
	private Long mExpirationDate;
	private List<String> mHourRange;
	private String mTimeZoneIdentifier;

	/**
	 * The demo covers all seven days from 10 AM to 2 PM and has an expiration of 0. It uses the
	 * default zone's short name, taking the daylight-time name when today falls in daylight time.
	 */
	public static Schedule getDemoSchedule() {
		TimeZone currentTimeZone = TimeZone.getDefault();
		Date today = new Date();
		Schedule schedule = new Schedule();
		schedule.mHourRange = new ArrayList<>();
		schedule.mHourRange.add("10:00:00 AM");
		schedule.mHourRange.add("2:00:00 PM");
		schedule.mDaysRange = new ArrayList<>();
		for (int dayPosition = 0; dayPosition < 7; dayPosition++) {
			schedule.mDaysRange.add(dayPosition);
		}
		schedule.mExpirationDate = 0L;
		schedule.mTimeZoneIdentifier = currentTimeZone.getDisplayName(currentTimeZone.inDaylightTime(today), TimeZone.SHORT);

		return schedule;
	}

	public List<Integer> getDaysRange() {
		return mDaysRange;
	}

	public long getExpirationDate() {
		return mExpirationDate;
	}

	public List<String> getHourRange() {
		return mHourRange;
	}

	/**
	 * Day numbers are shifted by one because getWeekdays() leaves index 0 empty and puts Sunday at
	 * 1, so 0 maps to Sunday and each number must be 0 to 6. divider is a string resource id
	 * placed only before the last name, so [1,2,3] gives "Monday, Tuesday" + divider +
	 * "Wednesday". An empty list yields an empty string.
	 */
	public String getLocalizedDayListWithSeparator(Context context, int divider) {
		if (mDaysRange != null) {
			Locale currentLocale = context.getResources().getConfiguration().locale;
			DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(currentLocale);
			String[] daysOfWeek = dateFormatSymbols.getWeekdays();
			int daysListSize = mDaysRange.size();
			if (daysListSize == 1) {
				// Return day
				return daysOfWeek[mDaysRange.get(0) + 1];
			} else {
				// Concatenate day names
				StringBuilder days = new StringBuilder();
				for (int favSize = 0; favSize < mDaysRange.size(); favSize++) {
					int dayOrdinal = mDaysRange.get(favSize) + 1;
					if (days.length() > 0) {
						if (favSize + 1 == mDaysRange.size()) {
							days.append(context.getResources().getString(divider));
						} else {
							days.append(", ");
						}
					}
					days.append(daysOfWeek[dayOrdinal]);
				}
				return days.toString();
			}
		}
		return "";
	}

	public String getLocalizedExpirationDate(Context context) {
		if (mExpirationDate != null) {
			Locale currentLocale = context.getResources().getConfiguration().locale;
			DateFormat formatter = DateFormat.getDateInstance(DateFormat.SHORT, currentLocale);
			// The stored value is in seconds, so it is scaled by 1000 to milliseconds before
			// formatting; the demo value 0 formats as the epoch date.
			return formatter.format(mExpirationDate * MILIS_FACTOR);
		}
		return "";
	}

	/**
	 * Each hour string is parsed with a fixed US pattern and then reformatted in the locale's
	 * short time style, so "2:00:00 PM" becomes "14:00" where a 24-hour clock is used. One
	 * unparsable entry discards the whole list, and an empty list is returned.
	 */
	public List<String> getLocalizedRangeHours(Context context) {
		if (mHourRange != null) {
			Locale currentLocale = context.getResources().getConfiguration().locale;

			SimpleDateFormat myDateFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
			DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, currentLocale);
			List<String> listOfHours = new ArrayList<>();

			try {
				for (int extractedHourPosition = 0; extractedHourPosition < mHourRange.size(); extractedHourPosition++) {
					System.out.println("mHourRange[" + extractedHourPosition + "]: " + mHourRange.get(extractedHourPosition));
					// Convert hour string into Date
					listOfHours.add(timeFormat.format(myDateFormat.parse(mHourRange.get(extractedHourPosition))));
				}
				return listOfHours;
			} catch (ParseException e) {
				Log.e(LOG_TAG, "Error parsing the hour", e);
			}
		}
		return new ArrayList<>();
	}

	public String getmTimeZoneIdentifier() {
		return mTimeZoneIdentifier;
	}

	public void setDaysRange(List<Integer> mDaysRange) {
		this.mDaysRange = mDaysRange;
	}

	public void setExpirationDate(long expirationDate) {
		mExpirationDate = expirationDate;
	}

	public void setHourRange(List<String> mHourRange) {
		this.mHourRange = mHourRange;
	}

	public void setmTimeZoneIdentifier(String mTimeZoneIdentifier) {
		this.mTimeZoneIdentifier = mTimeZoneIdentifier;
	}
}
