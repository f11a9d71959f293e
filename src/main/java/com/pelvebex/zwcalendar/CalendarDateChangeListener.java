/*
 * Stores a selected date on the view and pushes it to every calendar in the view's list. It then
 * reports the date to the outer listener in 1-based form.
 */
package com.pelvebex.zwcalendar;

import java.util.Iterator;

class CalendarDateChangeListener implements ZWCalendar.OnDateSelectedListener {
   final ZWCalendarView calendarView;

   CalendarDateChangeListener(ZWCalendarView calendarView) {
      this.calendarView = calendarView;
   }

   @Override
   public void onDateSelected(int year, int month, int day, int week) {
      this.calendarView.selectedYear = year;
      this.calendarView.selectedMonth = month;
      this.calendarView.selectedDay = day;
      Iterator iterator = this.calendarView.calendars.iterator();

      while(iterator.hasNext()) {
         ZWCalendar calendar = (ZWCalendar)iterator.next();
         calendar.setSelectedDate(this.calendarView.selectedYear, this.calendarView.selectedMonth, this.calendarView.selectedDay);
      }

      if(this.calendarView.listener != null) {
         // The month arrives 0-based and leaves 1-based, and a week value of 0 becomes 7. For
         // example, (2020, 0, 5, 0) is reported as (2020, 1, 5, 7).
         this.calendarView.listener.onDateChange(year, month + 1, day, week == 0?7:week);
      }

   }
}
