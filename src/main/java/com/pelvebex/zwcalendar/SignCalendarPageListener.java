/*
 * Uses the same position-to-month mapping as the plain calendar's pager listener, reporting to the
 * sign calendar's listener.
 */
package com.pelvebex.zwcalendar;

import android.support.v4.view.ViewPager;

class SignCalendarPageListener implements ViewPager.OnPageChangeListener {
   final ZWSignCalendarView signCalendarView;

   SignCalendarPageListener(ZWSignCalendarView signCalendarView) {
      this.signCalendarView = signCalendarView;
   }

   public void onPageSelected(int position) {
      // For example, position 25 gives year 24/12 + 1970 = 1972 and month 24%12 + 1 = 1. Nothing
      // is sent while no listener is set.
      if(this.signCalendarView.listener != null) {
         // Page 1 is January 1970.
         this.signCalendarView.listener.onMonthChange((position - 1) / 12 + 1970, (position - 1) % 12 + 1);
      }

   }

   public void onPageScrollStateChanged(int state) {
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
