package com.bratalin.app.tools;

import java.util.Calendar;

/**
 * Date tests for grouping feed rows under Today, This week and Previous Week, in the device's time
 * zone and its locale's first day of the week.
 */
public class DateUtils {

    /**
     * Half-open range: midnight today counts as today, midnight tomorrow does not.
     */
    public static boolean isToday(Calendar date) {
        Calendar start = startOfToday();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, 1);
        return !date.before(start) && date.before(end);
    }

    public static boolean isDateInCurrentWeek(Calendar date) {
        return isInWeek(date, 0);
    }

    public static boolean isDateInPreviousWeek(Calendar date) {
        return isInWeek(date, -1);
    }

    private static boolean isInWeek(Calendar date, int weeksFromNow) {
        Calendar start = startOfToday();
        // Steps back day by day to the locale's first weekday. On that day itself no step is
        // taken. In a Sunday-first locale, a Wednesday goes back three days.
        while (start.get(Calendar.DAY_OF_WEEK) != start.getFirstDayOfWeek())
            start.add(Calendar.DAY_OF_YEAR, -1);
        // A value of -1 moves the start to the week before. The weekday stays the same.
        start.add(Calendar.WEEK_OF_YEAR, weeksFromNow);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.WEEK_OF_YEAR, 1);
        return !date.before(start) && date.before(end);
    }

    /**
     * Midnight today in the default time zone.
     */
    private static Calendar startOfToday() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }
}
