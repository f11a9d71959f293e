/*
 * Converts the selected pager position into a year and 1-based month for the view's listener;
 * scroll callbacks are ignored.
 */
package com.pelvebex.zwcalendar;

import android.support.v4.view.ViewPager;

class CalendarPageListener implements ViewPager.OnPageChangeListener {
   final ZWCalendarView calendarView;

   CalendarPageListener(ZWCalendarView calendarView) {
      this.calendarView = calendarView;
   }

   public void onPageSelected(int position) {
      // For example, position 14 gives (13/12 + 1970, 13%12 + 1) = (1971, 2). Position 0 gives
      // (1970, 0) because of Java's truncating division.
      if(this.calendarView.listener != null) {
         // Page 1 is January 1970.
         this.calendarView.listener.onMonthChange((position - 1) / 12 + 1970, (position - 1) % 12 + 1);
      }

   }

   public void onPageScrollStateChanged(int state) {
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
