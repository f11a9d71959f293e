/*
 * Deferred month notification that captures a year and a 0-based month, then reports them with the
 * month made 1-based when run.
 */
package com.pelvebex.zwcalendar;

class SignCalendarPageUpdater implements Runnable {
   final int year;
   final int month;
   final ZWSignCalendarView signCalendarView;

   SignCalendarPageUpdater(ZWSignCalendarView signCalendarView, int year, int month) {
      this.signCalendarView = signCalendarView;
      this.year = year;
      this.month = month;
   }

   public void run() {
      // The listener is checked when run, not when built, so a listener set in between is still
      // used.
      if(this.signCalendarView.listener != null) {
         this.signCalendarView.listener.onMonthChange(this.year, this.month + 1);
      }

   }
}
