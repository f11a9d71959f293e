package com.landemex.android.Utils.Utility;

/** Year, month and day read from the first three numbers of a date text such as "2019-05-01 10:00:00". */
public class DateInfo {

    private final int year;
    private final int month;
    private final int day;

    public DateInfo(String date) {
        String[] parts = date.split("\\D+");
        year = AppUtils.parseInt(parts[0]);
        month = AppUtils.parseInt(parts[1]);
        day = AppUtils.parseInt(parts[2]);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean equals(DateInfo other) {
        return year == other.year && month == other.month && day == other.day;
    }
}
