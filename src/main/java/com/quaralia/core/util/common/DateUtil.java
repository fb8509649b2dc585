package com.quaralia.core.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {
    public static final String DateFormat_24 = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String convertDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * @return the date, or null when the text does not match the format
     */
    public static Date convertString2Date(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return now, as "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return convertDate(new Date(), DateFormat_24);
    }

    /**
     * @return the day of the week, e.g. "星期一"
     */
    public static String getWeekByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * @return the day of the week of today, e.g. "星期一"
     */
    public static String getWeektimeOfCurrentTime() {
        return getWeekByDate(new Date());
    }
}
