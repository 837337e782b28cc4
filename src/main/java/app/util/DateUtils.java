/*
 * Formats epoch milliseconds with fixed date patterns, and turns calendar fields or date strings
 * into epoch milliseconds. The shared static SimpleDateFormat fields use the device's default time
 * zone and locale. formatTimeWith locks each one while formatting because SimpleDateFormat keeps
 * mutable state. formatDate and its siblings all go through formatTimeWith with an empty fallback
 * string. The parse helpers and getDateParts build their own formatter or Calendar instead, and
 * use the GMT+8:00 zone when none is given.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Shared instances: format through formatTimeWith, or hold the instance's lock, when more than
     * one thread may use the same field.
     */
    public static final SimpleDateFormat monthOnlyCn = new SimpleDateFormat("M月");
    public static final SimpleDateFormat month2 = new SimpleDateFormat("MM");
    public static final SimpleDateFormat year = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat yearMonthCn = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat yearMonthDot = new SimpleDateFormat("yyyy.MM");
    public static final SimpleDateFormat monthDay = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat monthDayDot = new SimpleDateFormat("MM.dd");
    public static final SimpleDateFormat dateDot = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat dateSlash = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat dateCompact = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat shortDateSlash = new SimpleDateFormat("yy/MM/dd");
    public static final SimpleDateFormat shortDate = new SimpleDateFormat("yy-MM-dd");
    public static final SimpleDateFormat dateSlashMinute = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat dateHour = new SimpleDateFormat("yyyy-MM-dd-HH");
    public static final SimpleDateFormat dateCn = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat monthDayCn = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateTimeDot = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    public static final SimpleDateFormat dateMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateHourMinute = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
    public static final SimpleDateFormat dateDotMinute = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static final SimpleDateFormat dateTimeCn = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    public static final SimpleDateFormat monthDayTimeCn = new SimpleDateFormat("MM月dd日 HH:mm:ss");
    public static final SimpleDateFormat shortDateTimeCn = new SimpleDateFormat("yy年MM月dd日 HH:mm:ss");
    public static final SimpleDateFormat monthDayMinuteCn = new SimpleDateFormat("MM月dd日 HH:mm");
    public static final SimpleDateFormat dateHourMinuteCn = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
    public static final SimpleDateFormat time = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat timeCn = new SimpleDateFormat("HH点mm分");
    public static final SimpleDateFormat timeHourCn = new SimpleDateFormat("HH小时mm分钟");
    public static final SimpleDateFormat timeSeconds = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat minuteSecond = new SimpleDateFormat("mm:ss");
    public static final SimpleDateFormat timeFullCn = new SimpleDateFormat("HH小时 mm分 ss秒");
    public static final SimpleDateFormat monthDayTimeFullCn = new SimpleDateFormat("MM月dd日 HH小时 mm分 ss秒");
    public static final SimpleDateFormat monthDayMinute = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat monthDayMinuteDot = new SimpleDateFormat("MM.dd HH:mm");
    public static final SimpleDateFormat compactTimestamp = new SimpleDateFormat("yyMMddHHmmss");
    public static final SimpleDateFormat shortDateMinute = new SimpleDateFormat("yy-MM-dd HH:mm");
    public static final SimpleDateFormat monthDaySlash = new SimpleDateFormat("MM/dd");
    public static final SimpleDateFormat dateTimeMillis = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
    public static final SimpleDateFormat fileTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Same pattern as dateTime but a separate instance, so it has its own lock and internal state.
     */
    public static final SimpleDateFormat dateTimeDefault = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Local midnight of 1 January 2015 in the default zone at class-load time, computed once
     * through dateToMillis(2015, 1, 1).
     */
    public static final long year2015Start = dateToMillis(2015, 1, 1);

    /**
     * Takes a 1-based month and subtracts one for Calendar's 0-based month; clear() zeroes the
     * time fields, so (2015, 1, 1) yields 00:00:00.000 on 1 January 2015 in the default zone.
     * Calendar is lenient by default, so out-of-range values roll over: (2015, 13, 1) gives 1
     * January 2016.
     */
    public static long dateToMillis(int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime().getTime();
    }

    /**
     * Like dateToMillis with an hour from 0 to 23 and a minute; seconds and milliseconds stay zero
     * because of clear().
     */
    public static long dateTimeToMillis(int year, int month, int day, int hour, int minute) {
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime().getTime();
    }

    public static String formatDate(long millis) {
        return formatTimeWith(millis, date, "");
    }

    public static String formatCompactDate(long millis) {
        return formatTimeWith(millis, dateCompact, "");
    }

    public static String formatDateCn(long millis) {
        return formatTimeWith(millis, dateCn, "");
    }

    public static String formatDateMinute(long millis) {
        return formatTimeWith(millis, dateMinute, "");
    }

    public static String formatDateTime(long millis) {
        return formatTimeWith(millis, dateTime, "");
    }

    /**
     * Returns def when millis is below the current time counted in seconds, e.g. 0 or any negative
     * value; otherwise it formats with a fresh formatter built from pattern, so no lock is needed.
     */
    public static String formatTime(long millis, String pattern, String def) {
        if (millis < System.currentTimeMillis() / 1000L) {
            return def;
        } else {
            return new SimpleDateFormat(pattern).format(new Date(millis));
        }
    }

    /**
     * Same threshold as formatTime; the synchronized block serializes use of the shared format,
     * whose internal Calendar concurrent calls would otherwise overwrite.
     */
    public static String formatTimeWith(long millis, SimpleDateFormat format, String def) {
        if (millis < System.currentTimeMillis() / 1000L) {
            return def;
        } else {
            synchronized (format) {
                return format.format(new Date(millis));
            }
        }
    }

    // time zone of date string
    public static long parseWithZone(String dateString, String zone, String pattern) {
        // A new formatter per call, so setting its zone leaves the shared fields untouched.
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        // A null or empty zone means the string is read as GMT+8:00; TimeZone.getTimeZone falls
        // back to GMT for an ID it does not recognize.
        if (TextUtils.isEmpty(zone)) {
            zone = "GMT+8:00";
        }
        format.setTimeZone(TimeZone.getTimeZone(zone));
        try {
            final Date date = format.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input yields 0, the epoch, instead of an exception.
            return 0;
        }
    }

    public static long parseDate(String dateString, String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Parsing uses the default zone; date starts as the current time, so when parsing fails
        // the method returns the moment of the call.
        Date date = new Date();
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Splits millis into fields as seen in zone, or GMT+8:00 when zone is null or empty; e.g. 0
     * with an empty zone gives 1970, 1, 1, 8, 0, 0.
     */
    public static int[] getDateParts(long millis, String zone) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(TextUtils.isEmpty(zone) ? "GMT+8:00" : zone));
        calendar.setTimeInMillis(millis);
        // year, month, day, hour, minute, second (month from 1 to 12, hour from 0 to 23)
        return new int[] {
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
        };
    }
}
