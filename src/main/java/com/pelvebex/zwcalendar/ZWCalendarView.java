/*
 * Selectable variant of ZWSignCalendarView. It overrides the two factory methods the parent
 * constructor calls. Pages then get a CalendarDateChangeListener, and page changes go to
 * CalendarPageListener instead of SignCalendarPageListener. Those overrides run during the
 * superclass constructor, before this class's fields are assigned anything beyond their defaults.
 */
package com.pelvebex.zwcalendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 签到日历，并可点选日子；翻月和选中日期报给 SelectListener（月份从 1 开始）。
 */
public class ZWCalendarView extends ZWSignCalendarView {
    public interface SelectListener {
        void onMonthChange(int year, int month);

        void onDateChange(int year, int month, int day, int week);
    }

    int selectedYear;
    int selectedMonth;
    int selectedDay;

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    OnPageChangeListener createPageListener() {
        return new CalendarPageListener(this);
    }

    @Override
    ZWCalendar.OnDateSelectedListener createDateListener() {
        return new CalendarDateChangeListener(this);
    }
}
