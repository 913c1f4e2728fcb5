/*
 * Returns the seven Dates of the Monday-to-Sunday week that contains the given date, each keeping
 * its time of day.
 */
package com.telmerel.magazine.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class dateToWeek {
    public static List<Date> dateToWeek(Date data) {
        int day = data.getDay();
        long firstDayMs;
        // getDay gives 0 for Sunday, so Sunday steps back 6 days; a Wednesday (3) steps back 2.
        // Each day is taken as 86,400,000 ms.
        if (day == 0) {
            firstDayMs = data.getTime() - (day + 6) * 24 * 3600 * 1000;
        } else {
            firstDayMs = data.getTime() - (day - 1) * 24 * 3600 * 1000;
        }
        List<Date> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            long thisDayMs = firstDayMs + 24 * 3600 * 1000 * i;
            Date date = new Date();
            date.setTime(thisDayMs);
            list.add(date);
        }
        return list;
    }
}
