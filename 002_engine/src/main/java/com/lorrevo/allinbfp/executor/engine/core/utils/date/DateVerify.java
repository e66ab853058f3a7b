/*
 * Checks whether a date string falls on the last day of a week, month, year or quarter.
 */
package com.lorrevo.allinbfp.executor.engine.core.utils.date;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * 日期校验工具
 */
public class DateVerify {

    /**
     * 是否为周期末日：1-周末（周日），2-月末，3-年末，4-季末；日期格式 yyyyMMdd（忽略“-”），非法日期返回 false
     */
    public static boolean isDateTail(String date, int type) {
        LocalDate day;
        try {
            // Dashes are removed first, so yyyy-MM-dd and yyyyMMdd input parse alike. A null date
            // throws NullPointerException, which is caught as a RuntimeException, so it also
            // returns false.
            day = LocalDate.parse(date.replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        LocalDate next = day.plusDays(1);
        switch (type) {
            case 1:
                return day.getDayOfWeek() == DayOfWeek.SUNDAY;
            case 2:
                return next.getDayOfMonth() == 1;
            case 3:
                return next.getDayOfYear() == 1;
            case 4:
                // A quarter ends when tomorrow is the first of a month and today is in month 3, 6,
                // 9 or 12.
                return next.getDayOfMonth() == 1 && day.getMonthValue() % 3 == 0;
            default:
                return false;
        }
    }
}
